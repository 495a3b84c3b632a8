package com.ralbetec.swss;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and is responsible for instantiating, injecting and binding objects.
 *
 * @generated
 */
@SuppressWarnings("unchecked")
public final class App$Scoring$$ModuleAdapter extends ModuleAdapter<com.ralbetec.swss.App.Scoring> {
  private static final String[] INJECTS = { "members/com.ralbetec.swss.screens.ScoringView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public App$Scoring$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override protected com.ralbetec.swss.App.Scoring newModule() {
    return new com.ralbetec.swss.App.Scoring();
  }
}
