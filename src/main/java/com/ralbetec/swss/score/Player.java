/*
 * Holds one player's name, wonder, database pid and a score per stage, plus data set from outside:
 * the cached total, the finish place and the set of stages where the player won a medal. setStages
 * shapes the score map to the current stage order, computeTotal sums it into the cached total, and
 * LocalScoreManager reads that total and the MONEY coin count to assign places.
 */
package com.ralbetec.swss.score;

import android.content.Context;

import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.utils.GameUtils;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A player has an associated score for each scoring stage.  The sum is kept
 * separately so as to rank the player in the standings list.
 */
public final class Player {
  public final int pid;
  public int rid;
  String name;
  Wonder wonder;

  private int totalScore;
  /**
   * Insertion-ordered, so iteration follows the order in which stages were first added by
   * setStages or setScore.
   */
  private Map<Stage, StageScore> stageScores;

  private int finishPlace;

  /**
   * A TreeSet, so medals come back sorted in the Stage enum's declaration order.
   */
  private TreeSet<Stage> stageMedals;

  Player(String name, Wonder wonder, int pid) {
    this.name = name;
    this.wonder = wonder;
    this.pid = pid;

    stageScores = new LinkedHashMap<>();
    stageMedals = new TreeSet<>();
  }

  public Player(int pid, String name) {
    this.pid = pid;
    this.name = name;

    stageScores = new LinkedHashMap<>();
    stageMedals = new TreeSet<>();
  }

  public Wonder getWonder() {
    return wonder;
  }

  public String getName() {
    return name;
  }

  public void setWonder(Wonder wonder) {
    this.wonder = wonder;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setScore(Stage stage, int score) {
    this.stageScores.put(stage, new StageScore(stage, score));
  }

  public void setScore(Stage stage, StageScore stageScore) {
    this.stageScores.put(stage, stageScore);
  }

  public int getScore(Stage stage) {
    return stageScores.get(stage).getScore();
  }

  public StageScore getStageScore(Stage stage) {
    return stageScores.get(stage);
  }

  public int computeTotal() {
    int total = 0;
    for (Stage stage : stageScores.keySet()) {
      total += getScore(stage);
    }
    // Stores the sum as a side effect; getTotalScore returns only this cached value.
    return totalScore = total;
  }

  public void clearScores() {
    stageScores = new LinkedHashMap<>();
  }

  public int getTotalScore() {
    return totalScore;
  }

  public void setFinishPlace(int place) {
    finishPlace = place;
  }

  public int getFinishPlace() {
    return finishPlace;
  }

  public void awardStageMedal(Stage stage) {
    stageMedals.add(stage);
  }

  public TreeSet<Stage> getStageMedals() {
    return stageMedals;
  }

  public Map<Stage, Integer> getStageScores() {
    Map<Stage, Integer> stageScoresInteger = new LinkedHashMap<Stage, Integer>();

    for (Stage stage : stageScores.keySet()) {
      stageScoresInteger.put(stage, stageScores.get(stage).getScore());
    }
    // RESULTS and PLAYERS are dropped from the returned copy only; the stored map keeps them.
    stageScoresInteger.remove(Stage.RESULTS);
    stageScoresInteger.remove(Stage.PLAYERS);
    return stageScoresInteger;
  }

  public void setStages(List<Stage> newStages) {
    // Keys are copied first because removing entries while iterating the live key set would throw
    // ConcurrentModificationException. Kept stages retain their score and position, and new ones
    // are appended with 0: existing A, B with new B, C leaves B then C.
    Set<Stage> existingStages = new LinkedHashSet<>(stageScores.keySet());

    // Add missing stages, keep current ones, remove ones no longer used.
    for (Stage newStage : newStages) {
      if (!stageScores.containsKey(newStage)) {
        stageScores.put(newStage, new StageScore(newStage, 0));
      }
    }
    for (Stage existingStage : existingStages) {
      if (!newStages.contains(existingStage)) {
        stageScores.remove(existingStage);
      }
    }

    // Medals are always reset here, so awardStageMedals must run again after a stage change.
    stageMedals = new TreeSet<>();
  }

  public String getFinishPlaceString(Context context) {
    // Place 0 means unplaced and shows as a dash; otherwise the number is followed by the suffix
    // from GameUtils.
    return finishPlace == 0 ? "-" : Integer.toString(finishPlace) + GameUtils.getPlaceSuffix(finishPlace, context);
  }

  public void clearMedals() {
    stageMedals = new TreeSet<>();
  }
}
