package com.ralbetec.swss;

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
public final class App$GameDetail$$ModuleAdapter extends ModuleAdapter<com.ralbetec.swss.App.GameDetail> {
  private static final String[] INJECTS = { "members/com.ralbetec.swss.screens.GameDetailView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public App$GameDetail$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override public void getBindings(Map<String, Binding<?>> map) {
    map.put("com.ralbetec.swss.models.GameDetailModel", new ProvideGameDetailModeProvidesAdapter(module));
  }

  public static final class ProvideGameDetailModeProvidesAdapter extends Binding<com.ralbetec.swss.models.GameDetailModel> implements Provider<com.ralbetec.swss.models.GameDetailModel> {
    private final com.ralbetec.swss.App.GameDetail module;
    private Binding<com.ralbetec.swss.database.DatabaseManager> databaseManager;

    public ProvideGameDetailModeProvidesAdapter(com.ralbetec.swss.App.GameDetail module) {
      super("com.ralbetec.swss.models.GameDetailModel", null, false, "com.ralbetec.swss.App.GameDetail.provideGameDetailModel()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      databaseManager = (Binding<com.ralbetec.swss.database.DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", com.ralbetec.swss.App.GameDetail.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseManager);
    }

    @Override public com.ralbetec.swss.models.GameDetailModel get() {
      return module.provideGameDetailModel(databaseManager.get());
    }
  }
}
