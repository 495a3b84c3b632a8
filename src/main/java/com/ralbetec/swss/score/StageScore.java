/*
 * Holds one stage's score for a player in one of three modes chosen by the constructor: computed
 * from science symbol counts, fixed as given, or derived from a coin count at three coins per
 * point. getScore works out the science or money score on demand from the public counts, so those
 * fields can be edited after construction.
 */
package com.ralbetec.swss.score;

import com.ralbetec.swss.enums.Stage;

import java.util.LinkedList;

public class StageScore {

    public final Stage stage;
    private int score;
    public int cogCount, compassCount, tabletCount, wildCount, coinCount;
    private boolean calculatedScienceAlready;
    private boolean calculatedScienceScoring;
    private boolean calculatedMoneyScoring;

    public StageScore(Stage stage, int cogCount, int compassCount, int tabletCount, int wildCount) {
        this.cogCount = cogCount;
        this.compassCount = compassCount;
        this.tabletCount = tabletCount;
        this.wildCount = wildCount;
        this.stage = stage;
        this.score = 0;
        this.coinCount = 0;
        calculatedScienceAlready = false;
        // Marks this instance as a science-symbol score, so getScore computes points from the
        // counts instead of returning the stored score.
        calculatedScienceScoring = true;
        calculatedMoneyScoring = false;
    }

    public StageScore(Stage stage, int score) {
        this.stage = stage;
        this.score = score;
        this.cogCount = this.compassCount = this.tabletCount = this.wildCount = 0;
        // Keeps the coin count consistent with a given money score, such as 4 points becoming 12
        // coins.
        if (stage == Stage.MONEY)
            coinCount = score * 3;
        else
            coinCount = 0;
        calculatedScienceScoring = false;
        calculatedMoneyScoring = false;
    }

    public StageScore(int coinCount) {
        stage = Stage.MONEY;
        // Integer division drops spare coins; 10 coins give 3 points.
        this.score = coinCount / 3;
        this.cogCount = this.compassCount = this.tabletCount = this.wildCount = 0;
        this.coinCount = coinCount;
        calculatedScienceScoring = false;
        calculatedMoneyScoring = true;
    }

    public int getScore() {
        // Science points are computed only on the first call; later edits to the symbol counts
        // change the result only if getSciencePoints is called directly, since that is what resets
        // the stored score.
        if (calculatedScienceScoring && stage == Stage.SCIENCE && !calculatedScienceAlready)
            score = getSciencePoints();
        // Money is recomputed on every call, so edits to coinCount always show up in the score.
        if (calculatedMoneyScoring && stage == Stage.MONEY)
            score = coinCount / 3;
        return score;
    }

    public int getSciencePoints() {
        // returns the max points of the different possible sciences you could make
        LinkedList<int[]> scores = new LinkedList<int[]>();
        scores.add(new int[] { tabletCount, cogCount, compassCount });
        // Each wild symbol can become a tablet, cog or compass; each round removes the 3^level
        // queued outcomes and queues three variants of each, so 2 wilds leave 9 candidates, and
        // the best one is kept.
        for (int wild_lvl = 0; wild_lvl < wildCount; wild_lvl++) {
            int num_to_pop = (int) Math.pow(3, wild_lvl);
            for (int popped = 0; popped < num_to_pop; popped++) {
                int[] values = scores.remove();
                int tablet = values[0];
                int cog = values[1];
                int compass = values[2];
                scores.add(new int[] { tablet + 1, cog, compass });
                scores.add(new int[] { tablet, cog + 1, compass });
                scores.add(new int[] { tablet, cog, compass + 1 });
            }
        }
        int scienceScore = 0;
        for (int[] v : scores) {
            int val = getSciencePointsHelper(v);
            if (val > scienceScore) scienceScore = val;
        }
        calculatedScienceAlready = true;
        return scienceScore;
    }

    public int getSciencePointsHelper(int[] outcome) {
        int sciencePoints = 0;
        // Each full set of three different symbols is worth 7, and each symbol type adds its count
        // squared; counts 2, 2, 1 give 7 + 4 + 4 + 1 = 16.
        int leastSymbol = Math.min(Math.min(outcome[0], outcome[1]), outcome[2]);
        sciencePoints += leastSymbol * 7;
        sciencePoints += Math.pow(outcome[0], 2);
        sciencePoints += Math.pow(outcome[1], 2);
        sciencePoints += Math.pow(outcome[2], 2);

        return sciencePoints;
    }
}
