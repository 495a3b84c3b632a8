/*
 * Fills the three @Inject fields of an existing RowPlayer from the Dagger object graph. attach
 * looks up one binding per field by a type-name key, and getDependencies reports those bindings
 * for graph validation. injectMembers copies each binding's current instance into the view. attach
 * must run before injectMembers, which reads the bindings that attach sets.
 */
package com.ralbetec.swss.widgets;

import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger Adapter for com.ralbetec.swss.widgets.RowPlayer:
 * Injects its members.
 */
public final class RowPlayer$$InjectAdapter extends Binding<RowPlayer>
    implements MembersInjector<RowPlayer>
{
  private Binding<SettingsManager> settingsManager;
  private Binding<ScoreManager> scoreManager;
  private Binding<Bus> bus;

  public RowPlayer$$InjectAdapter() {
    // A null provide key with a members key means this binding only injects fields of a RowPlayer
    // built elsewhere; false marks it as not a singleton.
    super(null, "members/com.ralbetec.swss.widgets.RowPlayer", false, RowPlayer.class);
  }

  @Override
  public void attach(Linker linker) {
    settingsManager = (Binding<SettingsManager>) linker.requestBinding(
        "com.ralbetec.swss.settings.SettingsManager", RowPlayer.class);
    scoreManager = (Binding<ScoreManager>) linker.requestBinding(
        "com.ralbetec.swss.score.ScoreManager", RowPlayer.class);
    bus = (Binding<Bus>) linker.requestBinding(
        "com.squareup.otto.Bus", RowPlayer.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settingsManager);
    injectMembersBindings.add(scoreManager);
    injectMembersBindings.add(bus);
  }

  @Override
  public void injectMembers(RowPlayer object) {
    object.settingsManager = settingsManager.get();
    object.scoreManager = scoreManager.get();
    object.bus = bus.get();
  }
}
