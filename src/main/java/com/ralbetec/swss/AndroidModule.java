/*
 * Supplies the application object as the qualified Context, plus one private SharedPreferences
 * file opened from it, for ScoreSheetActivity and PanelPlayers.
 */
package com.ralbetec.swss;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.swss.widgets.PanelPlayers;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(injects = {
        ScoreSheetActivity.class,
        PanelPlayers.class
}, complete = false, library = true)
public class AndroidModule {
    private static final String SHARED_PREF_KEY = "SHARED_PREF_KEY_KASJQSFDSDG";
    private final ScoreSheetApplication application;
    // Filled on the first request and reused on every later call.
    private SharedPreferences sharedPreferences;

    public AndroidModule(ScoreSheetApplication application) {
        this.application = application;
    }

    @ForApplication
    @Provides
    @Singleton
    Context provideApplicationContext() {
        // The application object itself serves as the Context, so it stays valid for the whole
        // process.
        return application;
    }

    @ForApplication
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        if (sharedPreferences == null) {
            // MODE_PRIVATE restricts the preferences file to this app.
            sharedPreferences = application.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }
}
