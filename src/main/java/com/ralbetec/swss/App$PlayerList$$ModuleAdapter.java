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
public final class App$PlayerList$$ModuleAdapter extends ModuleAdapter<com.ralbetec.swss.App.PlayerList> {
  private static final String[] INJECTS = { "members/com.ralbetec.swss.screens.PlayerListView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public App$PlayerList$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override protected com.ralbetec.swss.App.PlayerList newModule() {
    return new com.ralbetec.swss.App.PlayerList();
  }

  @Override public void getBindings(Map<String, Binding<?>> map) {
    map.put("android.database.Cursor", new ProvidePlayerListProvidesAdapter(module));
  }

  public static final class ProvidePlayerListProvidesAdapter extends Binding<Cursor> implements Provider<Cursor> {
    private final com.ralbetec.swss.App.PlayerList module;
    private Binding<com.ralbetec.swss.database.DatabaseManager> databaseManager;

    public ProvidePlayerListProvidesAdapter(com.ralbetec.swss.App.PlayerList module) {
      super("android.database.Cursor", null, false, "com.ralbetec.swss.App.PlayerList.providePlayerList()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      databaseManager = (Binding<com.ralbetec.swss.database.DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", com.ralbetec.swss.App.PlayerList.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseManager);
    }

    @Override public Cursor get() {
      return module.providePlayerList(databaseManager.get());
    }
  }
}
