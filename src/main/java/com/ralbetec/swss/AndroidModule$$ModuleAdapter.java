/*
 * Registers AndroidModule's two provider methods with Dagger's object graph under keys of the form
 * "@qualifier()/type". It also lists the "members/" keys of the classes this module may inject.
 * The graph picks up the bindings through getBindings, and each binding's get calls the matching
 * module method.
 */
package com.ralbetec.swss;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

import java.util.Map;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  private static final String[] INJECTS = { "members/com.ralbetec.swss.ScoreSheetActivity", "members/com.ralbetec.swss.widgets.PanelPlayers" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public AndroidModule$$ModuleAdapter() {
    // These flags match the module annotation: the module does not override other bindings, it is
    // incomplete, and it is a library, so bindings that nothing uses are allowed.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(Map<String, Binding<?>> result) {
    result.put("@com.ralbetec.swss.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    result.put("@com.ralbetec.swss.ForApplication()/android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
  }

  public static final class ProvideSharedPreferencesProvidesAdapter extends Binding<SharedPreferences> implements Provider<SharedPreferences> {
    private final AndroidModule module;

    public ProvideSharedPreferencesProvidesAdapter(AndroidModule module) {
      // The third argument marks the binding as a singleton, and the last one names the method
      // that supplies the value.
      super("@com.ralbetec.swss.ForApplication()/android.content.SharedPreferences", null, true, "com.ralbetec.swss.AndroidModule.provideSharedPreferences()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SharedPreferences get() {
      // Calls the module on every request; the module itself caches the preferences instance.
      return module.provideSharedPreferences();
    }
  }

  public static final class ProvideApplicationContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final AndroidModule module;

    public ProvideApplicationContextProvidesAdapter(AndroidModule module) {
      // Uses the same singleton and library settings as the preferences binding; only the key and
      // the source method differ.
      super("@com.ralbetec.swss.ForApplication()/android.content.Context", null, true, "com.ralbetec.swss.AndroidModule.provideApplicationContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideApplicationContext();
    }
  }
}
