/*
 * Dagger binding that fills the four @Inject fields of ScoringView. The linker calls attach first,
 * which resolves each dependency by its key and keeps the resulting binding. getDependencies
 * reports those bindings, and injectMembers copies each one's current value into the view. Calling
 * injectMembers before attach would dereference null binding fields.
 */
package com.ralbetec.swss.screens;

import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ScoringView$$InjectAdapter
    extends Binding<ScoringView>
    implements MembersInjector<ScoringView> {
  private Binding<SettingsManager> settingsManager;
  private Binding<ScoreManager> scoreManager;
  private Binding<DatabaseManager> databaseManager;
  private Binding<Bus> bus;

  public ScoringView$$InjectAdapter() {
    // A null provide key means this binding cannot construct ScoringView and only serves the
    // members key. False marks it as not singleton-scoped.
    super(null, "members/com.ralbetec.swss.screens.ScoringView", false, ScoringView.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    settingsManager = (Binding<SettingsManager>) linker.requestBinding("com.ralbetec.swss.settings.SettingsManager", ScoringView.class);
    scoreManager = (Binding<ScoreManager>) linker.requestBinding("com.ralbetec.swss.score.ScoreManager", ScoringView.class);
    databaseManager = (Binding<DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", ScoringView.class);
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ScoringView.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These are listed as members-injection dependencies rather than get dependencies because the
    // view is built elsewhere and only its fields are set here.
    injectMembersBindings.add(settingsManager);
    injectMembersBindings.add(scoreManager);
    injectMembersBindings.add(databaseManager);
    injectMembersBindings.add(bus);
  }

  @Override public void injectMembers(ScoringView object) {
    object.settingsManager = settingsManager.get();
    object.scoreManager = scoreManager.get();
    object.databaseManager = databaseManager.get();
    object.bus = bus.get();
  }
}
