package com.ralbetec.swss;

import android.database.Cursor;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and is responsible for instantiating, injecting and binding objects.
 *
 * @generated
 */
@SuppressWarnings("unchecked")
public final class App$GameList$$ModuleAdapter extends ModuleAdapter<com.ralbetec.swss.App.GameList> {
  private static final String[] INJECTS = { "members/com.ralbetec.swss.screens.GameListView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public App$GameList$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override protected com.ralbetec.swss.App.GameList newModule() {
    return new com.ralbetec.swss.App.GameList();
  }

  @Override public void getBindings(Map<String, Binding<?>> map) {
    map.put("android.database.Cursor", new ProvideGameListProvidesAdapter(module));
  }

  public static final class ProvideGameListProvidesAdapter extends Binding<Cursor> implements Provider<Cursor> {
    private final com.ralbetec.swss.App.GameList module;
    private Binding<com.ralbetec.swss.database.DatabaseManager> databaseManager;

    public ProvideGameListProvidesAdapter(com.ralbetec.swss.App.GameList module) {
      super("android.database.Cursor", null, false, "com.ralbetec.swss.App.GameList.provideGameList()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      databaseManager = (Binding<com.ralbetec.swss.database.DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", com.ralbetec.swss.App.GameList.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseManager);
    }

    @Override public Cursor get() {
      return module.provideGameList(databaseManager.get());
    }
  }
}
