/*
 * Fills the settingsManager and bus fields of an AboutView. attach looks both bindings up in the
 * linker by key, getDependencies reports them as members-injection dependencies, and injectMembers
 * copies each binding's current value into the view. attach has to run before injectMembers,
 * because both binding fields start out null.
 */
package com.ralbetec.swss.screens;

import com.ralbetec.swss.settings.SettingsManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AboutView$$InjectAdapter extends Binding<AboutView>
    implements MembersInjector<AboutView> {
  private Binding<SettingsManager> settingsManager;
  private Binding<Bus> bus;

  public AboutView$$InjectAdapter() {
    // The null provide key means this binding only injects members of an AboutView that already
    // exists and never creates one.
    super(null, "members/com.ralbetec.swss.screens.AboutView", NOT_SINGLETON, AboutView.class);
  }

  @Override public void attach(Linker linker) {
    settingsManager = (Binding<SettingsManager>) linker.requestBinding("com.ralbetec.swss.settings.SettingsManager", AboutView.class);
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AboutView.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settingsManager);
    injectMembersBindings.add(bus);
  }

  @Override public void injectMembers(AboutView object) {
    object.settingsManager = settingsManager.get();
    object.bus = bus.get();
  }
}
