/*
 * Supplies Dagger with members injection for Panel. attach resolves the ScoreManager,
 * SettingsManager and Bus bindings through the linker, and getDependencies reports them as members
 * dependencies. injectMembers then copies each bound instance into the matching package-visible
 * Panel field. attach has to run before injectMembers, because the binding fields stay null until
 * then.
 */
package com.ralbetec.swss.widgets;

import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class Panel$$InjectAdapter extends Binding<Panel> implements MembersInjector<Panel> {
  private Binding<ScoreManager> scoreManager;
  private Binding<SettingsManager> settingsManager;
  private Binding<Bus> bus;

  public Panel$$InjectAdapter() {
    // Gives no provide key, only the members key, and marks the binding as not a singleton, so it
    // fills fields of an existing Panel rather than constructing one.
    super(null, "members/com.ralbetec.swss.widgets.Panel", false, Panel.class);
  }

  @Override
  public void attach(Linker linker) {
    scoreManager = (Binding<ScoreManager>)linker.requestBinding("com.ralbetec.swss.score.ScoreManager", Panel.class);
    settingsManager = (Binding<SettingsManager>)linker.requestBinding("com.ralbetec.swss.settings.SettingsManager", Panel.class);
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", Panel.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(scoreManager);
    injectMembersBindings.add(settingsManager);
    injectMembersBindings.add(bus);
  }

  @Override
  public void injectMembers(Panel object) {
    object.scoreManager = scoreManager.get();
    object.settingsManager = settingsManager.get();
    object.bus = bus.get();
  }
}
