/*
 * Holds one game's detail in final fields: its id, time, expansion flags, per-player scores and
 * per-stage totals. The constructor derives the stage list from the four expansion flags, and
 * getHighestScoringStage picks the stage with the largest total from the map passed in.
 * PlayerScores holds one player's row.
 */
package com.ralbetec.swss.models;

import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class GameDetailModel {
    public final int gid;
    public final long time;
    public final List<PlayerScores> players;
    public final List<Stage> stages;
    public final boolean cities;
    public final boolean leaders;
    public final boolean babel;
    public final boolean projects;
    public final boolean calculateMoney;
    public final boolean calculateScience;
    /**
     * Total score per stage for the game; only getHighestScoringStage reads it, and toString
     * leaves it out.
     */
    private final Map<Stage, Integer> stageTotals;

    public GameDetailModel(long time, boolean calculateMoney, boolean calculateScience, int gid,
                           List<PlayerScores> players,
                           boolean cities, boolean leaders, boolean babel, boolean projects, Map<Stage, Integer> stageTotals) {
        this.time = time;
        this.calculateMoney = calculateMoney;
        this.calculateScience = calculateScience;
        this.gid = gid;
        this.players = players;
        this.cities = cities;
        this.leaders = leaders;
        this.babel = babel;
        this.projects = projects;
        this.stageTotals = stageTotals;
        // Derived rather than passed in, so stages always follows the leaders, cities, babel and
        // projects flags given here.
        this.stages = Stage.getStages(leaders, cities, babel, projects);
    }

    /**
     * Returns MILITARY when stageTotals is empty. Because the comparison uses >=, a tie goes to
     * the tied stage the map yields last; for totals MILITARY=10 then SCIENCE=10 in that iteration
     * order, the result is SCIENCE.
     */
    public Stage getHighestScoringStage() {
        // Starts far below zero so the first entry replaces it unless that total is under
        // -99999999.
        int maxValue = -99999999;
        Stage maxStage = Stage.MILITARY;
        for (Stage stage : stageTotals.keySet()) {
            int value = stageTotals.get(stage);
            if (value >= maxValue) {
                maxStage = stage;
                maxValue = value;
            }
        }
        return maxStage;
    }

    @Override
    public String toString() {
        return "GameDetailModel{" +
                "gid=" + gid +
                ", players=" + players +
                ", stages=" + stages +
                ", cities=" + cities +
                ", leaders=" + leaders +
                ", babel=" + babel +
                ", projects=" + projects +
                ", calculateMoney=" + calculateMoney +
                ", calculateScience=" + calculateScience +
                '}';
    }

    /**
     * One player's result in the game: per-stage scores in a TreeMap and medals in a TreeSet, both
     * ordered by Stage, plus place, total and wonder.
     */
    public static class PlayerScores {
        public final int pid;
        public final String name;
        public final TreeMap<Stage, Integer> scores;
        public final TreeSet<Stage> medals;
        public final int place;
        public final int total;
        public final Wonder wonder;
        public final boolean enabled;

        public PlayerScores(int pid, String name, TreeMap<Stage, Integer> scores,
                            TreeSet<Stage> medals, int place, int total, Wonder wonder, boolean enabled) {
            this.pid = pid;
            this.name = name;
            this.scores = scores;
            this.medals = medals;
            this.place = place;
            this.total = total;
            this.wonder = wonder;
            this.enabled = enabled;
        }

        @Override
        public String toString() {
            return "PlayerScores{" +
                    "pid=" + pid +
                    ", name='" + name + '\'' +
                    ", scores=" + scores +
                    ", place=" + place +
                    ", total=" + total +
                    ", wonder=" + wonder +
                    '}';
        }
    }
}
