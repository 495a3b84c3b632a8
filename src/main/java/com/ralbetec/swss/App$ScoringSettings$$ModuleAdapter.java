package com.ralbetec.swss;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and is responsible for instantiating, injecting and binding objects.
 *
 * @generated
 */
@SuppressWarnings("unchecked")
public final class App$ScoringSettings$$ModuleAdapter extends ModuleAdapter<com.ralbetec.swss.App.ScoringSettings> {
  private static final String[] INJECTS = { "members/com.ralbetec.swss.screens.ScoringSettingsView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public App$ScoringSettings$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override protected com.ralbetec.swss.App.ScoringSettings newModule() {
    return new com.ralbetec.swss.App.ScoringSettings();
  }
}
