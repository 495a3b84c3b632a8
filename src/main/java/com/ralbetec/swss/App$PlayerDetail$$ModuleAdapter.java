package com.ralbetec.swss;

import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.models.GidInt;
import com.ralbetec.swss.models.PlayerDetailModel;
import com.ralbetec.swss.models.StagePerformance;
import com.ralbetec.swss.models.WonderPerformance;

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
public final class App$PlayerDetail$$ModuleAdapter extends ModuleAdapter<com.ralbetec.swss.App.PlayerDetail> {
  private static final String[] INJECTS = { "members/com.ralbetec.swss.screens.PlayerDetailView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public App$PlayerDetail$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override public void getBindings(Map<String, Binding<?>> map) {
    map.put("com.ralbetec.swss.models.PlayerDetailModel", new ProvidePlayerProvidesAdapter(module));
    map.put("@com.ralbetec.swss.screens.annotations.BestGame()/com.ralbetec.swss.models.GidInt", new ProvideBestGameProvidesAdapter(module));
    map.put("@com.ralbetec.swss.screens.annotations.WorstGame()/com.ralbetec.swss.models.GidInt", new ProvideWorstGameProvidesAdapter(module));
    map.put("@com.ralbetec.swss.screens.annotations.GamesWon()/java.lang.Integer", new ProvideWinsProvidesAdapter(module));
    map.put("@com.ralbetec.swss.screens.annotations.GamesPlayed()/java.lang.Integer", new ProvidePlaysProvidesAdapter(module));
    map.put("@com.ralbetec.swss.screens.annotations.AverageScore()/java.lang.Float", new ProvideAverageProvidesAdapter(module));
    map.put("@com.ralbetec.swss.screens.annotations.LatestGame()/java.lang.Integer", new ProvideLatestProvidesAdapter(module));
    map.put("java.util.Map<com.ralbetec.swss.enums.Stage, com.ralbetec.swss.models.StagePerformance>", new ProvideStagesProvidesAdapter(module));
    map.put("java.util.Map<com.ralbetec.swss.enums.Wonder, com.ralbetec.swss.models.WonderPerformance>", new ProvideWonderProvidesAdapter(module));
  }

  public static final class ProvideWonderProvidesAdapter extends Binding<Map<Wonder, WonderPerformance>> implements Provider<Map<Wonder, WonderPerformance>> {
    private final com.ralbetec.swss.App.PlayerDetail module;
    private Binding<com.ralbetec.swss.database.DatabaseManager> databaseManager;

    public ProvideWonderProvidesAdapter(com.ralbetec.swss.App.PlayerDetail module) {
      super("java.util.Map<com.ralbetec.swss.enums.Wonder, com.ralbetec.swss.models.WonderPerformance>", null, false, "com.ralbetec.swss.App.PlayerDetail.provideWonder()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      databaseManager = (Binding<com.ralbetec.swss.database.DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", com.ralbetec.swss.App.PlayerDetail.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseManager);
    }

    @Override public Map<Wonder, WonderPerformance> get() {
      return module.provideWonder(databaseManager.get());
    }
  }

  public static final class ProvideStagesProvidesAdapter extends Binding<Map<Stage, StagePerformance>> implements Provider<Map<Stage, StagePerformance>> {
    private final com.ralbetec.swss.App.PlayerDetail module;
    private Binding<com.ralbetec.swss.database.DatabaseManager> databaseManager;

    public ProvideStagesProvidesAdapter(com.ralbetec.swss.App.PlayerDetail module) {
      super("java.util.Map<com.ralbetec.swss.enums.Stage, com.ralbetec.swss.models.StagePerformance>", null, false, "com.ralbetec.swss.App.PlayerDetail.provideStages()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      databaseManager = (Binding<com.ralbetec.swss.database.DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", com.ralbetec.swss.App.PlayerDetail.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseManager);
    }

    @Override public Map<Stage, StagePerformance> get() {
      return module.provideStages(databaseManager.get());
    }
  }

  public static final class ProvideLatestProvidesAdapter extends Binding<Integer> implements Provider<Integer> {
    private final com.ralbetec.swss.App.PlayerDetail module;
    private Binding<com.ralbetec.swss.database.DatabaseManager> databaseManager;

    public ProvideLatestProvidesAdapter(com.ralbetec.swss.App.PlayerDetail module) {
      super("@com.ralbetec.swss.screens.annotations.LatestGame()/java.lang.Integer", null, false, "com.ralbetec.swss.App.PlayerDetail.provideLatest()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      databaseManager = (Binding<com.ralbetec.swss.database.DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", com.ralbetec.swss.App.PlayerDetail.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseManager);
    }

    @Override public Integer get() {
      return module.provideLatest(databaseManager.get());
    }
  }

  public static final class ProvideAverageProvidesAdapter extends Binding<Float> implements Provider<Float> {
    private final com.ralbetec.swss.App.PlayerDetail module;
    private Binding<com.ralbetec.swss.database.DatabaseManager> databaseManager;

    public ProvideAverageProvidesAdapter(com.ralbetec.swss.App.PlayerDetail module) {
      super("@com.ralbetec.swss.screens.annotations.AverageScore()/java.lang.Float", null, false, "com.ralbetec.swss.App.PlayerDetail.provideAverage()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      databaseManager = (Binding<com.ralbetec.swss.database.DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", com.ralbetec.swss.App.PlayerDetail.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseManager);
    }

    @Override public Float get() {
      return module.provideAverage(databaseManager.get());
    }
  }

  public static final class ProvidePlaysProvidesAdapter extends Binding<Integer> implements Provider<Integer> {
    private final com.ralbetec.swss.App.PlayerDetail module;
    private Binding<com.ralbetec.swss.database.DatabaseManager> databaseManager;

    public ProvidePlaysProvidesAdapter(com.ralbetec.swss.App.PlayerDetail module) {
      super("@com.ralbetec.swss.screens.annotations.GamesPlayed()/java.lang.Integer", null, false, "com.ralbetec.swss.App.PlayerDetail.providePlays()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      databaseManager = (Binding<com.ralbetec.swss.database.DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", com.ralbetec.swss.App.PlayerDetail.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseManager);
    }

    @Override public Integer get() {
      return module.providePlays(databaseManager.get());
    }
  }

  public static final class ProvideWinsProvidesAdapter extends Binding<Integer> implements Provider<Integer> {
    private final com.ralbetec.swss.App.PlayerDetail module;
    private Binding<com.ralbetec.swss.database.DatabaseManager> databaseManager;

    public ProvideWinsProvidesAdapter(com.ralbetec.swss.App.PlayerDetail module) {
      super("@com.ralbetec.swss.screens.annotations.GamesWon()/java.lang.Integer", null, false, "com.ralbetec.swss.App.PlayerDetail.provideWins()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      databaseManager = (Binding<com.ralbetec.swss.database.DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", com.ralbetec.swss.App.PlayerDetail.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseManager);
    }

    @Override public Integer get() {
      return module.provideWins(databaseManager.get());
    }
  }

  public static final class ProvideWorstGameProvidesAdapter extends Binding<GidInt> implements Provider<GidInt> {
    private final com.ralbetec.swss.App.PlayerDetail module;
    private Binding<com.ralbetec.swss.database.DatabaseManager> databaseManager;

    public ProvideWorstGameProvidesAdapter(com.ralbetec.swss.App.PlayerDetail module) {
      super("@com.ralbetec.swss.screens.annotations.WorstGame()/com.ralbetec.swss.models.GidInt", null, false, "com.ralbetec.swss.App.PlayerDetail.provideWorstGame()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      databaseManager = (Binding<com.ralbetec.swss.database.DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", com.ralbetec.swss.App.PlayerDetail.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseManager);
    }

    @Override public GidInt get() {
      return module.provideWorstGame(databaseManager.get());
    }
  }

  public static final class ProvideBestGameProvidesAdapter extends Binding<GidInt> implements Provider<GidInt> {
    private final com.ralbetec.swss.App.PlayerDetail module;
    private Binding<com.ralbetec.swss.database.DatabaseManager> databaseManager;

    public ProvideBestGameProvidesAdapter(com.ralbetec.swss.App.PlayerDetail module) {
      super("@com.ralbetec.swss.screens.annotations.BestGame()/com.ralbetec.swss.models.GidInt", null, false, "com.ralbetec.swss.App.PlayerDetail.provideBestGame()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      databaseManager = (Binding<com.ralbetec.swss.database.DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", com.ralbetec.swss.App.PlayerDetail.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseManager);
    }

    @Override public GidInt get() {
      return module.provideBestGame(databaseManager.get());
    }
  }

  public static final class ProvidePlayerProvidesAdapter extends Binding<PlayerDetailModel> implements Provider<PlayerDetailModel> {
    private final com.ralbetec.swss.App.PlayerDetail module;
    private Binding<com.ralbetec.swss.database.DatabaseManager> databaseManager;

    public ProvidePlayerProvidesAdapter(com.ralbetec.swss.App.PlayerDetail module) {
      super("com.ralbetec.swss.models.PlayerDetailModel", null, false, "com.ralbetec.swss.App.PlayerDetail.providePlayer()");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      databaseManager = (Binding<com.ralbetec.swss.database.DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", com.ralbetec.swss.App.PlayerDetail.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseManager);
    }

    @Override public PlayerDetailModel get() {
      return module.providePlayer(databaseManager.get());
    }
  }
}
