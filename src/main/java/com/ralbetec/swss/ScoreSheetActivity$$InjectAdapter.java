/*
 * Supplies and field-injects ScoreSheetActivity instances for a Dagger 1 object graph. attach asks
 * the Linker for one binding per injected field plus the members binding of
 * ScoreSheetBaseActivity. getDependencies reports all of them as members-injection dependencies.
 * injectMembers copies each binding's value into the matching activity field, then delegates to
 * the supertype binding. attach must run before get or injectMembers, because the binding fields
 * stay null until then.
 */
package com.ralbetec.swss;

import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.dialogs.PopUpManager;
import com.ralbetec.swss.score.Player;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Parcer;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class ScoreSheetActivity$$InjectAdapter extends Binding<ScoreSheetActivity> implements Provider<ScoreSheetActivity>, MembersInjector<ScoreSheetActivity> {
  private Binding<Parcer<Object>> parcer;
  private Binding<SettingsManager> settingsManager;
  private Binding<DatabaseManager> databaseManager;
  private Binding<ScoreManager> scoreManager;
  private Binding<PopUpManager> popUpManager;
  private Binding<Bus> bus;
  private Binding<BundleKey<List<Player>>> bundleKey;
  private Binding<ScoreSheetBaseActivity> supertype;

  public ScoreSheetActivity$$InjectAdapter() {
    // Registers under both the provide key and the members key of the activity; the false flag
    // makes it a non-singleton, so each get call constructs a fresh activity.
    super("com.ralbetec.swss.ScoreSheetActivity", "members/com.ralbetec.swss.ScoreSheetActivity", false, ScoreSheetActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    parcer = (Binding<Parcer<Object>>) linker.requestBinding("flow.Parcer<java.lang.Object>", ScoreSheetActivity.class);
    settingsManager = (Binding<SettingsManager>) linker.requestBinding("com.ralbetec.swss.settings.SettingsManager", ScoreSheetActivity.class);
    databaseManager = (Binding<DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", ScoreSheetActivity.class);
    scoreManager = (Binding<ScoreManager>) linker.requestBinding("com.ralbetec.swss.score.ScoreManager", ScoreSheetActivity.class);
    popUpManager = (Binding<PopUpManager>) linker.requestBinding("com.ralbetec.swss.dialogs.PopUpManager", ScoreSheetActivity.class);
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ScoreSheetActivity.class);
    bundleKey = (Binding<BundleKey<List<Player>>>) linker.requestBinding("com.ralbetec.swss.BundleKey<java.util.List<com.ralbetec.swss.score.Player>>", ScoreSheetActivity.class);
    // The base class is requested by its members key only, and the extra flags let it resolve even
    // when the base class has no injectable members of its own.
    supertype = (Binding<ScoreSheetBaseActivity>) linker.requestBinding("members/com.ralbetec.swss.ScoreSheetBaseActivity", ScoreSheetActivity.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a field injection, so nothing goes into getBindings.
    injectMembersBindings.add(parcer);
    injectMembersBindings.add(settingsManager);
    injectMembersBindings.add(databaseManager);
    injectMembersBindings.add(scoreManager);
    injectMembersBindings.add(popUpManager);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(bundleKey);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ScoreSheetActivity get() {
    ScoreSheetActivity result = new ScoreSheetActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScoreSheetActivity object) {
    object.parcer = parcer.get();
    object.settingsManager = settingsManager.get();
    object.databaseManager = databaseManager.get();
    object.scoreManager = scoreManager.get();
    object.popUpManager = popUpManager.get();
    object.bus = bus.get();
    object.bundleKey = bundleKey.get();
    // Fields declared on the subclass are filled first, then the base class members injector runs
    // on the same object.
    supertype.injectMembers(object);
  }

}
