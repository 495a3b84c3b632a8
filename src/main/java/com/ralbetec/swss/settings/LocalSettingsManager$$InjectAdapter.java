/*
 * Dagger provider binding that builds LocalSettingsManager through its constructor. attach
 * resolves the application-qualified Context and SharedPreferences, plus the PopUpManager.
 * getDependencies reports them as constructor dependencies, and get passes their values to the
 * constructor in that order.
 */
package com.ralbetec.swss.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.swss.dialogs.PopUpManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LocalSettingsManager$$InjectAdapter extends Binding<LocalSettingsManager> implements Provider<LocalSettingsManager> {
  private Binding<Context> context;
  private Binding<SharedPreferences> prefs;
  private Binding<PopUpManager> popUpManager;

  public LocalSettingsManager$$InjectAdapter() {
    // Because it has a provide key, this adapter can create the object, and true marks it as
    // singleton-scoped.
    super("com.ralbetec.swss.settings.LocalSettingsManager", "members/com.ralbetec.swss.settings.LocalSettingsManager", true, LocalSettingsManager.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The ForApplication qualifier is part of the key string, so only bindings that carry that
    // qualifier satisfy these requests.
    context = (Binding<Context>) linker.requestBinding("@com.ralbetec.swss.ForApplication()/android.content.Context", LocalSettingsManager.class);
    prefs = (Binding<SharedPreferences>) linker.requestBinding("@com.ralbetec.swss.ForApplication()/android.content.SharedPreferences", LocalSettingsManager.class);
    popUpManager = (Binding<PopUpManager>) linker.requestBinding("com.ralbetec.swss.dialogs.PopUpManager", LocalSettingsManager.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(prefs);
    getBindings.add(popUpManager);
  }

  /**
   * Each call constructs a new instance, and sharing one instance depends on the singleton flag
   * given to the superclass.
   */
  @Override public LocalSettingsManager get() {
    LocalSettingsManager result = new LocalSettingsManager(context.get(), prefs.get(), popUpManager.get());
    return result;
  }
}
