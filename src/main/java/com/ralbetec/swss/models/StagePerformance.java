/*
 * Mutable summary for one stage: the average score, the best score and bestGid for the game
 * holding that best.
 */
package com.ralbetec.swss.models;

import com.ralbetec.swss.enums.Stage;

public class StagePerformance {

    public float average;
    public int best;
    public int bestGid;
    public Stage stage;

    public StagePerformance(float average, int best, int bestGid, Stage stage) {
        this.average = average;
        this.best = best;
        this.bestGid = bestGid;
        this.stage = stage;
    }
}
