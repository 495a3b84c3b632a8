/*
 * Fills the ten @Inject fields of a PlayerDetailView from the object graph. attach asks the Linker
 * for one binding per field, keyed by type name and, for the six qualified fields, by qualifier
 * annotation as well. getDependencies reports those bindings as members-injection dependencies,
 * and injectMembers then copies each binding's current value into the matching field. attach has
 * to run before injectMembers, because every binding field is null until then.
 */
package com.ralbetec.swss.screens;

import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.models.GidInt;
import com.ralbetec.swss.models.PlayerDetailModel;
import com.ralbetec.swss.models.StagePerformance;
import com.ralbetec.swss.models.WonderPerformance;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Map;
import java.util.Set;

public final class PlayerDetailView$$InjectAdapter
    extends Binding<PlayerDetailView>
    implements MembersInjector<PlayerDetailView> {
  /**
   * Each Binding field stays null until attach runs, and injectMembers dereferences all of them
   * without a check.
   */
  private Binding<Flow> flow;
  private Binding<PlayerDetailModel> playerDetailModel;
  private Binding<GidInt> worstGame;
  private Binding<GidInt> bestGame;
  private Binding<Integer> gamesWon;
  private Binding<Integer> latestGame;
  private Binding<Integer> gamesPlayed;
  private Binding<Float> averageScore;
  private Binding<Map<Stage, StagePerformance>> stagePerformances;
  private Binding<Map<Wonder, WonderPerformance>> wonderPerformances;

  public PlayerDetailView$$InjectAdapter() {
    // The null provide key and the members/ key mean this binding only injects into an existing
    // PlayerDetailView and never constructs one. The false flag marks it as not a singleton, and
    // PlayerDetailView.class is recorded as the requiring type.
    super(null, "members/com.ralbetec.swss.screens.PlayerDetailView",
        false, PlayerDetailView.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow",
        PlayerDetailView.class);
    playerDetailModel = (Binding<PlayerDetailModel>) linker.requestBinding(
        "com.ralbetec.swss.models.PlayerDetailModel",
        PlayerDetailView.class);
    // The qualifier prefix keeps the WorstGame and BestGame keys distinct even though both resolve
    // GidInt. The three Integer keys below stay apart the same way.
    worstGame = (Binding<GidInt>) linker.requestBinding(
        "@com.ralbetec.swss.screens.annotations.WorstGame()/com.ralbetec.swss.models.GidInt",
        PlayerDetailView.class);
    bestGame = (Binding<GidInt>) linker.requestBinding(
        "@com.ralbetec.swss.screens.annotations.BestGame()/com.ralbetec.swss.models.GidInt",
        PlayerDetailView.class);
    gamesWon = (Binding<Integer>) linker.requestBinding(
        "@com.ralbetec.swss.screens.annotations.GamesWon()/java.lang.Integer",
        PlayerDetailView.class);
    latestGame = (Binding<Integer>) linker.requestBinding(
        "@com.ralbetec.swss.screens.annotations.LatestGame()/java.lang.Integer",
        PlayerDetailView.class);
    gamesPlayed = (Binding<Integer>) linker.requestBinding(
        "@com.ralbetec.swss.screens.annotations.GamesPlayed()/java.lang.Integer",
        PlayerDetailView.class);
    averageScore = (Binding<Float>) linker.requestBinding(
        "@com.ralbetec.swss.screens.annotations.AverageScore()/java.lang.Float",
        PlayerDetailView.class);
    // The key includes the generic type arguments, so only a binding for exactly Map<Stage,
    // StagePerformance> satisfies this request.
    stagePerformances = (Binding<Map<Stage, StagePerformance>>) linker.requestBinding(
        "java.util.Map<com.ralbetec.swss.enums.Stage, com.ralbetec.swss.models.StagePerformance>",
        PlayerDetailView.class);
    wonderPerformances = (Binding<Map<Wonder, WonderPerformance>>) linker.requestBinding(
        "java.util.Map<com.ralbetec.swss.enums.Wonder, com.ralbetec.swss.models.WonderPerformance>",
        PlayerDetailView.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // All ten bindings go into injectMembersBindings and none into getBindings, since this adapter
    // never supplies a constructed instance.
    injectMembersBindings.add(flow);
    injectMembersBindings.add(playerDetailModel);
    injectMembersBindings.add(worstGame);
    injectMembersBindings.add(bestGame);
    injectMembersBindings.add(gamesWon);
    injectMembersBindings.add(latestGame);
    injectMembersBindings.add(gamesPlayed);
    injectMembersBindings.add(averageScore);
    injectMembersBindings.add(stagePerformances);
    injectMembersBindings.add(wonderPerformances);
  }

  @Override public void injectMembers(PlayerDetailView object) {
    // Each get() is read once per injection, so the view receives whatever each binding provides
    // at this moment.
    object.flow = flow.get();
    object.playerDetailModel = playerDetailModel.get();
    object.worstGame = worstGame.get();
    object.bestGame = bestGame.get();
    object.gamesWon = gamesWon.get();
    object.latestGame = latestGame.get();
    object.gamesPlayed = gamesPlayed.get();
    object.averageScore = averageScore.get();
    object.stagePerformances = stagePerformances.get();
    object.wonderPerformances = wonderPerformances.get();
  }
}
