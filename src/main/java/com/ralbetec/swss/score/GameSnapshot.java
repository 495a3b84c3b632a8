/*
 * Holds the data for one saved game: the players, the scoring stages that were in use, and which
 * expansions, wonders and calculated-scoring options were enabled.
 * LocalScoreManager.buildGameModel fills it for the database layer, and gid is set afterwards only
 * when an already stored game is being overwritten.
 */
package com.ralbetec.swss.score;

import com.ralbetec.swss.enums.Stage;

import java.util.List;

/**
 * A snapshot of all current scoring data, to be stored in the database
 */
public class GameSnapshot {
    // Game id correlating this snapshot to a saved game listing.
    public int gid;

    public final List<Player> players;
    public final List<Stage> stages;

    public final boolean cities;
    public final boolean leaders;
    public final boolean babel;
    public final boolean projects;
    public final boolean calculateMoney;
    public final boolean calculateScience;
    public final boolean catan;
    public final boolean mannekenPis;
    public final boolean wonderPack;

    public GameSnapshot(
            List<Player> players,
            List<Stage> stages,
            boolean cities,
            boolean leaders,
            boolean babel,
            boolean projects,
            boolean calculateMoney,
            boolean calculateScience,
            boolean catan,
            boolean mannekenPis,
            boolean wonderPack) {
        // Both lists are kept by reference, so later changes to them or to the players show
        // through this snapshot.
        this.players = players;
        this.stages = stages;

        this.cities = cities;
        this.leaders = leaders;
        this.babel = babel;
        this.projects = projects;
        this.calculateMoney = calculateMoney;
        this.calculateScience = calculateScience;
        this.catan = catan;
        this.mannekenPis = mannekenPis;
        this.wonderPack = wonderPack;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }
}
