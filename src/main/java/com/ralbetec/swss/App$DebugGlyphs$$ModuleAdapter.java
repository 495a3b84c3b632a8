package com.ralbetec.swss;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and is responsible for instantiating, injecting and binding objects.
 *
 * @generated
 */
@SuppressWarnings("unchecked")
public final class App$DebugGlyphs$$ModuleAdapter extends ModuleAdapter<com.ralbetec.swss.App.DebugGlyphs> {
  private static final String[] INJECTS = { "members/com.ralbetec.swss.screens.GlyphList", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public App$DebugGlyphs$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override protected com.ralbetec.swss.App.DebugGlyphs newModule() {
    return new com.ralbetec.swss.App.DebugGlyphs();
  }
}
