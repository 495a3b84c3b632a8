/*
 * Lets Dagger fill the settingsManager and scoreManager fields of a RowEntry. attach looks up both
 * bindings from the linker by class-name key, and getDependencies reports them as
 * members-injection dependencies. injectMembers then copies their values into the row, so attach
 * must run before it.
 */
package com.ralbetec.swss.widgets;

import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class RowEntry$$InjectAdapter extends Binding<RowEntry> implements MembersInjector<RowEntry> {
  private Binding<SettingsManager> settingsManager;
  private Binding<ScoreManager> scoreManager;

  public RowEntry$$InjectAdapter() {
    // With no provide key, this binding only injects the members of an existing RowEntry, and the
    // false flag marks it as not a singleton.
    super(null, "members/com.ralbetec.swss.widgets.RowEntry", false, RowEntry.class);
  }

  @Override
  public void attach(Linker linker) {
    settingsManager = (Binding<SettingsManager>) linker.requestBinding("com.ralbetec.swss.settings.SettingsManager", RowEntry.class);
    scoreManager = (Binding<ScoreManager>) linker.requestBinding("com.ralbetec.swss.score.ScoreManager", RowEntry.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settingsManager);
    injectMembersBindings.add(scoreManager);
  }

  @Override
  public void injectMembers(RowEntry object) {
    object.settingsManager = settingsManager.get();
    object.scoreManager = scoreManager.get();
  }
}
