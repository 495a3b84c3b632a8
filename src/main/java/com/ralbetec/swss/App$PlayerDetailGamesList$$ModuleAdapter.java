package com.ralbetec.swss;

import com.ralbetec.swss.models.PlayerDetailGameListModel;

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
public final class App$PlayerDetailGamesList$$ModuleAdapter extends ModuleAdapter<com.ralbetec.swss.App.PlayerDetailGamesList> {
  private static final String[] INJECTS = { "members/com.ralbetec.swss.screens.PlayerDetailGamesListView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public App$PlayerDetailGamesList$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override public void getBindings(Map<String, Binding<?>> map) {
    map.put("com.ralbetec.swss.models.PlayerDetailGameListModel", new ProvidePlayerProvidesAdapter(module));
  }

  public static final class ProvidePlayerProvidesAdapter extends Binding<PlayerDetailGameListModel> implements Provider<PlayerDetailGameListModel> {
    private final com.ralbetec.swss.App.PlayerDetailGamesList module;
    private Binding<com.ralbetec.swss.database.DatabaseManager> databaseManager;

    public ProvidePlayerProvidesAdapter(com.ralbetec.swss.App.PlayerDetailGamesList module) {
      super("com.ralbetec.swss.models.PlayerDetailGameListModel", null, false, "com.ralbetec.swss.App.PlayerDetailGamesList.providePlayer()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      databaseManager = (Binding<com.ralbetec.swss.database.DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", com.ralbetec.swss.App.PlayerDetailGamesList.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseManager);
    }

    @Override public PlayerDetailGameListModel get() {
      return module.providePlayer(databaseManager.get());
    }
  }
}
