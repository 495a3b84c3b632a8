/*
 * Fills the four @Inject fields of PopUp through Dagger's binding API. attach looks up each
 * dependency's binding by its fully qualified type name, and getDependencies reports those
 * bindings as members-injection dependencies. injectMembers then copies each binding's instance
 * into the matching package-private field. attach must run before injectMembers, because the
 * binding fields stay null until then.
 */
package com.ralbetec.swss.dialogs;

import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for {@link PopUp}.
 */
public final class PopUp$$InjectAdapter extends Binding<PopUp>
        implements MembersInjector<PopUp> {
    private Binding<SettingsManager> settingsManager;
    private Binding<PopUpManager> popUpManager;
    private Binding<ScoreManager> scoreManager;
    private Binding<Bus> bus;

    public PopUp$$InjectAdapter() {
        // The null provide key and the members key mean this binding only injects into existing
        // PopUp objects and never constructs one; false marks it as not a singleton.
        super(null, "members/com.ralbetec.swss.dialogs.PopUp", false, PopUp.class);
    }

    @Override
    public void attach(Linker linker) {
        settingsManager = (Binding<SettingsManager>) linker.requestBinding("com.ralbetec.swss.settings.SettingsManager",
                PopUp.class);
        popUpManager = (Binding<PopUpManager>) linker.requestBinding("com.ralbetec.swss.dialogs.PopUpManager",
                PopUp.class);
        scoreManager = (Binding<ScoreManager>) linker.requestBinding("com.ralbetec.swss.score.ScoreManager",
                PopUp.class);
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PopUp.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(settingsManager);
        injectMembersBindings.add(popUpManager);
        injectMembersBindings.add(scoreManager);
        injectMembersBindings.add(bus);
    }

    @Override
    public void injectMembers(PopUp object) {
        object.settingsManager = settingsManager.get();
        object.popUpManager = popUpManager.get();
        object.scoreManager = scoreManager.get();
        object.bus = bus.get();
    }

}
