/*
 * Lets the Dagger object graph build the singleton LocalScoreManager. attach asks the linker for
 * bindings of its four constructor dependencies, getDependencies reports them so the graph can
 * link them, and get pulls an instance from each binding and passes them to the constructor.
 */
package com.ralbetec.swss.score;

import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.dialogs.PopUpManager;
import com.ralbetec.swss.settings.SettingsManager;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LocalScoreManager$$InjectAdapter extends Binding<LocalScoreManager> implements Provider<LocalScoreManager> {
  private Binding<SettingsManager> settingsManager;
  private Binding<DatabaseManager> databaseManager;
  private Binding<PopUpManager> popUpManager;
  private Binding<Bus> bus;

  public LocalScoreManager$$InjectAdapter() {
    // Registers the provider key and members key for LocalScoreManager; the true flag marks the
    // binding as a singleton, which matches the @Singleton on the class.
    super("com.ralbetec.swss.score.LocalScoreManager", "members/com.ralbetec.swss.score.LocalScoreManager", true, LocalScoreManager.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    settingsManager = (Binding<SettingsManager>) linker.requestBinding("com.ralbetec.swss.settings.SettingsManager", LocalScoreManager.class);
    databaseManager = (Binding<DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", LocalScoreManager.class);
    popUpManager = (Binding<PopUpManager>) linker.requestBinding("com.ralbetec.swss.dialogs.PopUpManager", LocalScoreManager.class);
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", LocalScoreManager.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(settingsManager);
    getBindings.add(databaseManager);
    getBindings.add(popUpManager);
    getBindings.add(bus);
  }

  /**
   * attach must have run first, or the binding fields are still null; each dependency is fetched
   * from its own binding at call time.
   */
  @Override public LocalScoreManager get() {
    LocalScoreManager result = new LocalScoreManager(settingsManager.get(), databaseManager.get(), popUpManager.get(), bus.get());
    return result;
  }
}
