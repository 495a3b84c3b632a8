/*
 * Supplies Dagger members injection for RowResultGrid. attach looks up two bindings through the
 * Linker: the SettingsManager binding and the IcsLinearLayout members binding. getDependencies
 * reports both of them as members-injection dependencies. injectMembers sets the settingsManager
 * field and then passes the same object to the supertype binding. attach must run before
 * injectMembers, because both binding fields stay null until it does.
 */
package com.ralbetec.swss.widgets;

import com.ralbetec.swss.settings.SettingsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects {@link RowResultGrid}.
 */
public final class RowResultGrid$$InjectAdapter extends Binding<RowResultGrid> implements MembersInjector<RowResultGrid> {
  private Binding<SettingsManager> settingsManager;
  private Binding<IcsLinearLayout> supertype;

  public RowResultGrid$$InjectAdapter() {
    // The null provide key and the "members/" key mean this binding only injects members into
    // existing instances and cannot construct one; false marks it as not a singleton.
    super(null, "members/com.ralbetec.swss.widgets.RowResultGrid", false, com.ralbetec.swss.widgets.RowResultGrid.class);
  }

  @Override public void attach(Linker linker) {
    settingsManager = (Binding<SettingsManager>) linker.requestBinding(
        "com.ralbetec.swss.settings.SettingsManager", com.ralbetec.swss.widgets.RowResultGrid.class);
    supertype = (Binding<IcsLinearLayout>) linker.requestBinding(
        "members/com.ralbetec.swss.widgets.IcsLinearLayout", com.ralbetec.swss.widgets.RowResultGrid.class,
        false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settingsManager);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(RowResultGrid object) {
    object.settingsManager = settingsManager.get();
    // The supertype binding fills any injectable members declared on IcsLinearLayout after this
    // class's own field.
    supertype.injectMembers(object);
  }
}
