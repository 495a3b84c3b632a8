/*
 * Injects the SettingsManager and Bus fields of a ScoringSettingsView. attach resolves both
 * bindings by type name, getDependencies declares them for members injection, and injectMembers
 * writes their current values into the view, which requires attach to have run first.
 */
package com.ralbetec.swss.screens;

import com.ralbetec.swss.settings.SettingsManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ScoringSettingsView$$InjectAdapter
    extends Binding<ScoringSettingsView>
    implements MembersInjector<ScoringSettingsView> {
  private Binding<SettingsManager> settingsManager;
  private Binding<Bus> bus;

  public ScoringSettingsView$$InjectAdapter() {
    // The null provide key and false singleton flag mean this binding only fills the fields of an
    // existing view.
    super(null, "members/com.ralbetec.swss.screens.ScoringSettingsView",
        false, ScoringSettingsView.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    settingsManager = (Binding<SettingsManager>) linker.requestBinding(
        "com.ralbetec.swss.settings.SettingsManager",
        ScoringSettingsView.class);
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus",
        ScoringSettingsView.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settingsManager);
    injectMembersBindings.add(bus);
  }

  @Override public void injectMembers(ScoringSettingsView object) {
    object.settingsManager = settingsManager.get();
    object.bus = bus.get();
  }
}
