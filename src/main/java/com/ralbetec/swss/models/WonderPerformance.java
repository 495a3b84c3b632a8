/*
 * Mutable summary for one wonder: the average and best score, bestGid for the game holding that
 * best, and counts of wins and losses.
 */
package com.ralbetec.swss.models;

import com.ralbetec.swss.enums.Wonder;

public class WonderPerformance {

    public float average;
    public int best;
    public int bestGid;
    public int wins;
    public int loss;
    public Wonder wonder;

    public WonderPerformance(float average, int best, int bestGid, int wins, int loss, Wonder wonder) {
        this.average = average;
        this.best = best;
        this.bestGid = bestGid;
        this.wins = wins;
        this.loss = loss;
        this.wonder = wonder;
    }
}
