/*
 * Registers the provider methods of ScoreSheetModule with the Dagger 1 object graph: one Binding
 * subclass per method, keyed by the string form of the type it provides. getBindings puts each
 * adapter into the graph's map. The linker then calls attach on each adapter to request the
 * bindings its method's parameters need, and uses getDependencies to validate the graph. Finally
 * get fetches each dependency and forwards it to the shared module instance. Whether a result is
 * reused is set by the singleton flag each adapter passes to its Binding constructor.
 */
package com.ralbetec.swss;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.dialogs.PopUpManager;
import com.ralbetec.swss.score.Player;
import com.ralbetec.swss.score.ResultRenderer;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import flow.Parcer;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Module adapter that registers the bindings of {@link ScoreSheetModule}.
 */
public final class ScoreSheetModule$$ModuleAdapter extends ModuleAdapter<com.ralbetec.swss.ScoreSheetModule> {
  /**
   * Members-injection keys take the form "members/" plus the class name. Each entry is a class the
   * module declares it can inject, and the list matches the injects array on ScoreSheetModule.
   */
  private static final String[] INJECTS = new String[] {
      "members/com.ralbetec.swss.ScoreSheetActivity",
      "members/com.ralbetec.swss.adapters.ColoredPagerAdapter",
      "members/com.ralbetec.swss.widgets.Scrim",
      "members/com.ralbetec.swss.screens.ScoringSettingsView",
      "members/com.ralbetec.swss.widgets.AddPlayerContent",
      "members/com.ralbetec.swss.score.StageScore",
      "members/com.ralbetec.swss.dialogs.DialogPopUp",
      "members/com.ralbetec.swss.widgets.PanelPlayers",
      "members/com.ralbetec.swss.widgets.PanelEntry",
      "members/com.ralbetec.swss.widgets.PanelResults",
      "members/com.ralbetec.swss.widgets.RowEntry",
      "members/com.ralbetec.swss.widgets.RowEntryPicker",
      "members/com.ralbetec.swss.widgets.RowEntryButtons",
      "members/com.ralbetec.swss.widgets.RowResultGrid",
      "members/com.ralbetec.swss.widgets.RowPlayer",
      "members/com.ralbetec.swss.widgets.SexyRootView",
  };

  /**
   * Both arrays are empty: the module requests no static injection and includes no other modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class[] {
  };

  private static final Class<?>[] INCLUDES = new Class[] {
  };

  public ScoreSheetModule$$ModuleAdapter() {
    // The flags match the annotation. Overrides is false. Complete is false because the
    // @ForApplication Context and SharedPreferences are requested but not bound by this module.
    // Library is true so bindings nobody injects are not reported as errors.
    super(INJECTS, STATIC_INJECTIONS, false /*overrides*/,
        INCLUDES, false /*complete*/, true /*library*/);
  }

  /**
   * Creates a new instance of the module.
   */
  @Override protected com.ralbetec.swss.ScoreSheetModule newModule() {
    // One instance is created and reaches every adapter through the inherited module field, so all
    // provider calls run on the same object.
    return new com.ralbetec.swss.ScoreSheetModule();
  }

  /**
   * Adds an entry to the map for each of the {@code @Provides} methods in the module.
   */
  @Override public void getBindings(Map<String, Binding<?>> bindings) {
    // Map keys are plain type strings, and qualified keys take the form "@Qualifier()/type". A key
    // here must match exactly what the adapters pass to requestBinding; for example,
    // ScoreManager's adapter requests the SettingsManager key put on this line.
    bindings.put("com.ralbetec.swss.settings.SettingsManager", new ProvideLocalSettingsManagerProvidesAdapter(module));
    bindings.put("com.ralbetec.swss.score.ScoreManager", new ProvideLocalScoreManagerProvidesAdapter(module));
    bindings.put("com.ralbetec.swss.database.DatabaseManager", new ProvideLocalDatabaseManagerProvidesAdapter(module));
    bindings.put("com.ralbetec.swss.dialogs.PopUpManager", new ProvidePopUpManagerProvidesAdapter(module));
    bindings.put("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    bindings.put("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    // The generic key is spelled out in full, so only requests for BundleKey of List of Player
    // match it; a BundleKey with another type argument has a different key and is not bound here.
    bindings.put("com.ralbetec.swss.BundleKey<java.util.List<com.ralbetec.swss.score.Player>>", new ProvidePlayerListKeyProvidesAdapter(module));
    bindings.put("flow.Parcer<java.lang.Object>", new ProvideParcerProvidesAdapter(module));
    bindings.put("com.ralbetec.swss.score.ResultRenderer", new ProvideRenderProvidesAdapter(module));
  }

  /**
   * Provides Dagger a module's provider method that provides values for
   * {@link com.ralbetec.swss.score.ResultRenderer}.
   */
  public static final class ProvideRenderProvidesAdapter extends Binding<ResultRenderer>
      implements Provider<ResultRenderer> {
    private final ScoreSheetModule module;
    private Binding<Context> context;

    public ProvideRenderProvidesAdapter(ScoreSheetModule module) {
      // The arguments are the provide key, no members key because only get is supported, the
      // singleton flag (true, matching @Singleton on provideRender), and the method name used in
      // linking error messages.
      super("com.ralbetec.swss.score.ResultRenderer", null, true, "com.ralbetec.swss.ScoreSheetModule.provideRender()");
      this.module = module;
      // Marks the binding as library, so the graph does not report it when nothing injects it.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the Context qualified with @ForApplication; an unqualified Context binding would
      // not satisfy this key. The class argument names the requester in linking errors.
      context = (Binding<Context>) linker.requestBinding("@com.ralbetec.swss.ForApplication()/android.content.Context", ScoreSheetModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring the Context binding lets graph validation follow the path from ResultRenderer to
      // it.
      getBindings.add(context);
    }

    @Override
    public ResultRenderer get() {
      // attach must have run first; until then context is null and this call throws.
      return module.provideRender(context.get());
    }
  }

  /**
   * Provides Dagger a module's provider method that provides values for
   * {@link flow.Parcer}.
   */
  public static final class ProvideParcerProvidesAdapter extends Binding<Parcer<Object>>
      implements Provider<Parcer<Object>> {
    private final ScoreSheetModule module;
    private Binding<Gson> gson;

    public ProvideParcerProvidesAdapter(ScoreSheetModule module) {
      // The singleton flag is true, so one Parcer is built and reused even though the Gson binding
      // it consumes is unscoped.
      super("flow.Parcer<java.lang.Object>", null, true, "com.ralbetec.swss.ScoreSheetModule.provideParcer()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ScoreSheetModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gson);
    }

    @Override
    public Parcer<Object> get() {
      // The Gson binding is unscoped, so this get calls provideGson again. Because the Parcer is a
      // singleton, that happens only on its first creation.
      return module.provideParcer(gson.get());
    }
  }

  /**
   * Provides Dagger a module's provider method that provides values for
   * {@link com.ralbetec.swss.BundleKey}.
   */
  public static final class ProvidePlayerListKeyProvidesAdapter extends Binding<BundleKey<List<Player>>>
      implements Provider<BundleKey<List<Player>>> {
    private final ScoreSheetModule module;
    private Binding<Gson> gson;

    public ProvidePlayerListKeyProvidesAdapter(ScoreSheetModule module) {
      // The singleton flag is false, matching the unscoped providePlayerListKey, so every
      // injection gets a newly built key.
      super("com.ralbetec.swss.BundleKey<java.util.List<com.ralbetec.swss.score.Player>>", null, false, "com.ralbetec.swss.ScoreSheetModule.providePlayerListKey()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ScoreSheetModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gson);
    }

    @Override
    public BundleKey<List<Player>> get() {
      // Each call fetches a Gson and builds a new key from it.
      return module.providePlayerListKey(gson.get());
    }
  }

  /**
   * Provides Dagger a module's provider method that provides values for
   * {@link com.google.gson.Gson}.
   */
  public static final class ProvideGsonProvidesAdapter extends Binding<Gson>
      implements Provider<Gson> {
    private final ScoreSheetModule module;

    public ProvideGsonProvidesAdapter(ScoreSheetModule module) {
      // This binding is unscoped and has no dependencies, so it overrides neither attach nor
      // getDependencies. Each injection calls provideGson again.
      super("com.google.gson.Gson", null, false, "com.ralbetec.swss.ScoreSheetModule.provideGson()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Gson get() {
      return module.provideGson();
    }
  }

  /**
   * Provides Dagger a module's provider method that provides values for
   * {@link com.squareup.otto.Bus}.
   */
  public static final class ProvideBusProvidesAdapter extends Binding<Bus>
      implements Provider<Bus> {
    private final ScoreSheetModule module;

    public ProvideBusProvidesAdapter(ScoreSheetModule module) {
      // The singleton flag is true, and the module also returns one static Bus, so a single
      // instance results either way.
      super("com.squareup.otto.Bus", null, true, "com.ralbetec.swss.ScoreSheetModule.provideBus()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Bus get() {
      return module.provideBus();
    }
  }

  /**
   * Provides Dagger a module's provider method that provides values for
   * {@link com.ralbetec.swss.dialogs.PopUpManager}.
   */
  public static final class ProvidePopUpManagerProvidesAdapter extends Binding<PopUpManager>
      implements Provider<PopUpManager> {
    private final ScoreSheetModule module;

    public ProvidePopUpManagerProvidesAdapter(ScoreSheetModule module) {
      // PopUpManager is a singleton, so SettingsManager and ScoreManager, which both request it,
      // receive the same instance within the graph.
      super("com.ralbetec.swss.dialogs.PopUpManager", null, true, "com.ralbetec.swss.ScoreSheetModule.providePopUpManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PopUpManager get() {
      return module.providePopUpManager();
    }
  }

  /**
   * Provides Dagger a module's provider method that provides values for
   * {@link com.ralbetec.swss.database.DatabaseManager}.
   */
  public static final class ProvideLocalDatabaseManagerProvidesAdapter extends Binding<DatabaseManager>
      implements Provider<DatabaseManager> {
    private final ScoreSheetModule module;
    private Binding<Context> context;

    public ProvideLocalDatabaseManagerProvidesAdapter(ScoreSheetModule module) {
      // DatabaseManager is a singleton whose only dependency is the @ForApplication Context.
      super("com.ralbetec.swss.database.DatabaseManager", null, true, "com.ralbetec.swss.ScoreSheetModule.provideLocalDatabaseManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.ralbetec.swss.ForApplication()/android.content.Context", ScoreSheetModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public DatabaseManager get() {
      return module.provideLocalDatabaseManager(context.get());
    }
  }

  /**
   * Provides Dagger a module's provider method that provides values for
   * {@link com.ralbetec.swss.score.ScoreManager}.
   */
  public static final class ProvideLocalScoreManagerProvidesAdapter extends Binding<ScoreManager>
      implements Provider<ScoreManager> {
    private final ScoreSheetModule module;
    private Binding<SettingsManager> settingsManager;
    private Binding<DatabaseManager> databaseManager;
    private Binding<PopUpManager> popUpManager;
    private Binding<Bus> bus;

    public ProvideLocalScoreManagerProvidesAdapter(ScoreSheetModule module) {
      // Each of the four dependencies resolves through a key registered in getBindings.
      // SettingsManager itself also needs PopUpManager, and since PopUpManager is a singleton, the
      // instance handed here is the same one.
      super("com.ralbetec.swss.score.ScoreManager", null, true, "com.ralbetec.swss.ScoreSheetModule.provideLocalScoreManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The order of these requests does not matter for linking. What matters is that get passes
      // the values in provideLocalScoreManager's parameter order: settings, database, pop-ups,
      // bus.
      settingsManager = (Binding<SettingsManager>) linker.requestBinding("com.ralbetec.swss.settings.SettingsManager", ScoreSheetModule.class);
      databaseManager = (Binding<DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", ScoreSheetModule.class);
      popUpManager = (Binding<PopUpManager>) linker.requestBinding("com.ralbetec.swss.dialogs.PopUpManager", ScoreSheetModule.class);
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ScoreSheetModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All four must be reported here, or graph validation would not treat them as needed by
      // ScoreManager.
      getBindings.add(settingsManager);
      getBindings.add(databaseManager);
      getBindings.add(popUpManager);
      getBindings.add(bus);
    }

    @Override
    public ScoreManager get() {
      // Each dependency's get returns its scoped instance, so the ScoreManager built here shares
      // its DatabaseManager, PopUpManager and Bus with every other class that injects them.
      return module.provideLocalScoreManager(settingsManager.get(), databaseManager.get(), popUpManager.get(), bus.get());
    }
  }

  /**
   * Provides Dagger a module's provider method that provides values for
   * {@link com.ralbetec.swss.settings.SettingsManager}.
   */
  public static final class ProvideLocalSettingsManagerProvidesAdapter extends Binding<SettingsManager>
      implements Provider<SettingsManager> {
    private final ScoreSheetModule module;
    private Binding<Context> context;
    private Binding<SharedPreferences> prefs;
    private Binding<PopUpManager> popUpManager;

    public ProvideLocalSettingsManagerProvidesAdapter(ScoreSheetModule module) {
      // SettingsManager is a singleton. It depends on two @ForApplication-qualified bindings that
      // this module does not provide, plus PopUpManager.
      super("com.ralbetec.swss.settings.SettingsManager", null, true, "com.ralbetec.swss.ScoreSheetModule.provideLocalSettingsManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.ralbetec.swss.ForApplication()/android.content.Context", ScoreSheetModule.class);
      // SharedPreferences uses the same qualifier prefix as Context, and the string must exactly
      // match the key under which another module registers it.
      prefs = (Binding<SharedPreferences>) linker.requestBinding("@com.ralbetec.swss.ForApplication()/android.content.SharedPreferences", ScoreSheetModule.class);
      popUpManager = (Binding<PopUpManager>) linker.requestBinding("com.ralbetec.swss.dialogs.PopUpManager", ScoreSheetModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(prefs);
      getBindings.add(popUpManager);
    }

    @Override
    public SettingsManager get() {
      // Arguments follow provideLocalSettingsManager's parameter order: context, prefs, pop-up
      // manager.
      return module.provideLocalSettingsManager(context.get(), prefs.get(), popUpManager.get());
    }
  }
}
