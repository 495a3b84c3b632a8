/*
 * Declares the Dagger 1 bindings for the score sheet: settings, scores, storage, pop-ups, an event
 * bus, JSON handling and result rendering, plus the activity and view classes allowed to be
 * injected. Most providers are singletons built from other bindings; for example, ScoreManager
 * receives the SettingsManager, DatabaseManager, PopUpManager and Bus. Gson and the player-list
 * key are unscoped and rebuilt on each request. The @ForApplication Context and SharedPreferences
 * are consumed but not bound here, hence complete = false.
 */
package com.ralbetec.swss;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.swss.adapters.ColoredPagerAdapter;
import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.database.LocalDatabaseManager;
import com.ralbetec.swss.dialogs.DialogPopUp;
import com.ralbetec.swss.dialogs.PopUpManager;
import com.ralbetec.swss.score.LocalScoreManager;
import com.ralbetec.swss.score.Player;
import com.ralbetec.swss.score.ResultRenderer;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.score.StageScore;
import com.ralbetec.swss.screens.ScoringSettingsView;
import com.ralbetec.swss.settings.LocalSettingsManager;
import com.ralbetec.swss.settings.SettingsManager;
import com.ralbetec.swss.widgets.AddPlayerContent;
import com.ralbetec.swss.widgets.PanelEntry;
import com.ralbetec.swss.widgets.PanelPlayers;
import com.ralbetec.swss.widgets.PanelResults;
import com.ralbetec.swss.widgets.RowEntry;
import com.ralbetec.swss.widgets.RowEntryButtons;
import com.ralbetec.swss.widgets.RowEntryPicker;
import com.ralbetec.swss.widgets.RowPlayer;
import com.ralbetec.swss.widgets.RowResultGrid;
import com.ralbetec.swss.widgets.Scrim;
import com.ralbetec.swss.widgets.SexyRootView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;

import dagger.Provides;

import flow.Parcer;

import java.util.List;

import javax.inject.Singleton;

/**
 * library = true lets these bindings exist without each one being injected somewhere. A class
 * added to injects also needs a matching entry in the adapter's INJECTS list.
 */
@dagger.Module(
        complete = false,
        injects = {
                ScoreSheetActivity.class,

                ColoredPagerAdapter.class,

                Scrim.class,

                ScoringSettingsView.class,
                AddPlayerContent.class,

                StageScore.class,

                DialogPopUp.class,

                PanelPlayers.class,
                PanelEntry.class,
                PanelResults.class,
                RowEntry.class,
                RowEntryPicker.class,
                RowEntryButtons.class,
                RowResultGrid.class,
                RowPlayer.class,

                SexyRootView.class
        },
        library = true
)
public class ScoreSheetModule {

    // The field is static, so every module instance, and every graph built from one, hands out
    // this same Bus. Events posted through one graph therefore reach subscribers registered
    // through another.
    private static final Bus BUS = new Bus();

    @Provides
    @Singleton
    SettingsManager provideLocalSettingsManager(@ForApplication Context context, @ForApplication SharedPreferences prefs, PopUpManager popUpManager) {
        return new LocalSettingsManager(context, prefs, popUpManager);
    }

    @Provides
    @Singleton
    ScoreManager provideLocalScoreManager(SettingsManager settingsManager, DatabaseManager databaseManager, PopUpManager popUpManager, Bus bus) {
        return new LocalScoreManager(settingsManager, databaseManager, popUpManager, bus);
    }

    @Provides
    @Singleton
    DatabaseManager provideLocalDatabaseManager(@ForApplication Context context) {
        return new LocalDatabaseManager(context);
    }

    @Provides
    @Singleton
    PopUpManager providePopUpManager() {
        return new PopUpManager();
    }

    @Provides
    @Singleton
    public Bus provideBus() {
        return BUS;
    }

    @Provides
    Gson provideGson() {
        // This provider is unscoped, so each request calls GsonProvider.gson() again.
        return GsonProvider.gson();
    }

    @Provides
    BundleKey<List<Player>> providePlayerListKey(Gson gson) {
        // The anonymous TypeToken subclass keeps the List<Player> type argument, which erasure
        // would drop from a plain List.class. The string names the bundle entry.
        return BundleKey.json(gson, "PLAYERS_BUNDLE_KEY", new TypeToken<List<Player>>(){}.getType());
    }

    @Provides
    @Singleton
    Parcer<Object> provideParcer(Gson gson) {
        // The Parcer is a singleton, so it is built once, with the Gson obtained on that first
        // call.
        return new GsonParcer<>(gson);
    }

    @Provides
    @Singleton
    ResultRenderer provideRender(@ForApplication Context context) {
        // ResultRenderer is built once per graph from the @ForApplication Context.
        return new ResultRenderer(context);
    }
}
