/*
 * Describes the activity module to Dagger 1: it injects ScoreSheetActivity, has no static
 * injections or includes, and contributes a single binding under the key flow.Flow that calls the
 * module's provideAppFlow.
 */
package com.ralbetec.swss;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

import flow.Flow;

import java.util.Map;

import javax.inject.Provider;

/**
 * A manifest of {@link dagger.Module}s loaded by {@link dagger.ObjectGraph}s.
 */
public final class ScoreSheetActivity$ScoreSheetActivityModule$$ModuleAdapter extends ModuleAdapter<ScoreSheetActivity.ScoreSheetActivityModule> {
  private static final String[] INJECTS = { "members/com.ralbetec.swss.ScoreSheetActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ScoreSheetActivity$ScoreSheetActivityModule$$ModuleAdapter() {
    // The flags mean: does not override, not complete, library module, which matches the settings
    // on the module annotation.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false,  true);
  }

  @Override
  public void getBindings(Map<String, Binding<?>> map) {
    map.put("flow.Flow", new ProvideAppFlowProvidesAdapter(module));
  }

  public static final class ProvideAppFlowProvidesAdapter extends Binding<Flow> implements Provider<Flow> {
    private final ScoreSheetActivity.ScoreSheetActivityModule module;

    public ProvideAppFlowProvidesAdapter(ScoreSheetActivity.ScoreSheetActivityModule module) {
      super("flow.Flow", null, false, "com.ralbetec.swss.ScoreSheetActivity.ScoreSheetActivityModule.provideAppFlow()");
      this.module = module;
      // Library bindings are exempt from Dagger's unused-binding check, so a graph where nothing
      // requests Flow raises no error.
      setLibrary(true);
    }

    @Override
    public Flow get() {
      // Nothing is cached, so each call returns whatever Flow the module hands out at that moment.
      return module.provideAppFlow();
    }
  }
}
