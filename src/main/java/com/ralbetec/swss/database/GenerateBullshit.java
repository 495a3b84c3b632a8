/*
 * Fills a DatabaseManager with random sample data: a fixed set of named players, then gameCount
 * games of three to seven players each. Each game is built as a GameSnapshot with random expansion
 * flags, a distinct random wonder per player and random stage scores. computeFinishPositions then
 * ranks the players before insertGame stores the game. Every draw uses a fresh java.util.Random,
 * so runs are not repeatable.
 */
package com.ralbetec.swss.database;

import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.score.GameSnapshot;
import com.ralbetec.swss.score.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class GenerateBullshit {
    static List<String> names = new ArrayList<>(Arrays.asList(
            "Alder",
            "Brisk",
            "Corin",
            "Dunmore",
            "Elspeth",
            "Farrow",
            "Galen",
            "Hollis",
            "Ivo",
            "Jessamy",
            "Kestrel",
            "Lorne",
            "Merrit"
    ));

    /**
     * Ids drawn into games; a game's player with id p gets the name at index p - 1, so 13 pairs
     * with "Merrit", and 11 is not in the list.
     */
    static List<Integer> pids = new ArrayList<>(Arrays.asList(1,2,3,4,5,6,7,8,9,10,12,13));

    public static void buildABunchOfShit(DatabaseManager manager, int playerCount, int gameCount)
    {

        /* Add players */
        for(String name : names) {
            manager.addPlayerName(name);
        }



        /* Add game */
        for(int i = 0; i < gameCount; ++i) {
            /* Randomize the players so we don't get the same players each game */
            List<Integer> rPids = new ArrayList<>(pids);
            Collections.shuffle(rPids);
            // getScore(5) yields 0 to 4, so each game has 3 to 7 players, which the 12 shuffled
            // ids always cover.
            int results_count = getScore(5) + 3;
            List<Player> random_players = new ArrayList<>(results_count);
            for (int j = 0; j < results_count; ++j) {
                random_players.add(new Player(rPids.get(j), names.get(rPids.get(j) - 1)));
            }
            // The loop index becomes the snapshot's gid, and "Game %d" is handed over as the
            // default name.
            manager.insertGame(buildGameModel(i,random_players), "Game %d");
        }


    }
    public static boolean randomBool()
    {
        Random r = new Random();
        return r.nextBoolean();
    }
    public static GameSnapshot buildGameModel(int gid, List<Player> players) {

        /* Build flags */
        boolean cities = randomBool();
        boolean leaders = randomBool();
        boolean babel = randomBool();
        boolean projects = randomBool();
        boolean calculateMoney = randomBool();
        boolean calculateScience = randomBool();
        boolean catan = randomBool();
        boolean mannekenPis = randomBool();
        boolean wonderPack = randomBool();


        /* Get wonders and stages */
        List<Wonder> wonders = Wonder.getWonders(leaders, cities, wonderPack, catan, mannekenPis);
        List<Stage> stages   = Stage.getStages(leaders, cities, babel, projects);

        for(Player player : players) {
            Collections.shuffle(wonders);
            // Removing the drawn wonder keeps wonders distinct within a game; the list must hold
            // at least as many wonders as players, since nextInt(0) throws.
            player.setWonder(wonders.remove(new Random().nextInt(wonders.size())));
            randomPlayerScores(player, stages);
        }

        /* Computes the finish places for each player */
        computeFinishPositions(players, stages);

        // Removed only after computeFinishPositions, so the medal pass still visits them;
        // List.remove leaves the list as it was when the stage is absent.
        stages.remove(Stage.PLAYERS);
        stages.remove(Stage.RESULTS);

        GameSnapshot game = new GameSnapshot(players, stages, cities, leaders, babel, projects, calculateMoney, calculateScience, catan, mannekenPis, wonderPack);
        game.setGid(gid);

        return game;

    }
    private static void randomPlayerScores(Player player, List<Stage> stages) {
        for (Stage stage : stages) {

            /* Special case for negative debt values */
            if(stage == Stage.DEBT) {
                // nextInt(10) - 10 gives -10 to -1, so debt always costs points; every other stage
                // gets 0 to 20.
                player.setScore(Stage.DEBT, new Random().nextInt(10) - 10);
            }
            else {
                player.setScore(stage, getScore(21));
            }

        }
    }


    public static int getScore(int max) {

        /* Generates a score between 0 and max - 1 */
        Random rand = new Random();
        int rV = rand.nextInt(max);
        return rV;
    }


    /**
     * Ranks players by total and awards stage medals, writing the results into the Player objects
     * rather than returning them.
     */
    public static void computeFinishPositions(List<Player> playerList, List<Stage> stagesInOrder) {
        int maxScore = -99999999;

        /*
         * Check if all totals scores are zero. If so, set all the positions to zero, so no
         * player gets a medal for having zero points.
         */
        boolean hasNonZeroScore = false;
        for (Player player : playerList) {
            player.computeTotal();
            hasNonZeroScore |= player.getTotalScore() != 0;
            maxScore = Math.max(player.getTotalScore(), maxScore);
        }


        // With every total at zero, all places become 0 and medals are neither cleared nor
        // awarded.
        if( ! hasNonZeroScore) {
            for (Player player : playerList) {
                player.setFinishPlace(0);
            }
        }
        else {
            /* Sort list in descending order by total scores */
            ArrayList<Player> sortedPlayerList = new ArrayList<>(playerList);
            Collections.sort(sortedPlayerList, new Comparator<Player>() {
                @Override
                public int compare(Player lhs, Player rhs) {
                    // Subtracting left from right orders the copy from highest total to lowest;
                    // playerList itself keeps its order.
                    return rhs.getTotalScore() - lhs.getTotalScore();
                }
            });

            /* Assign finish places to each player */
            int previousTotal = -99999999;
            int previousPlace = 0;
            // Ties share a place and the next distinct total takes the following number: totals
            // 30, 30, 25 give places 1, 1, 2.
            for (Player player : sortedPlayerList) {
                if (previousTotal == player.getTotalScore()) {
                    player.setFinishPlace(previousPlace);
                } else {
                    player.setFinishPlace(++previousPlace);
                    previousTotal = player.getTotalScore();
                }
            }


            /* Clear the medals */
            for (Player player : playerList) {
                player.clearMedals();
            }

            /* Determine the stage winners */
            for (Stage stage : stagesInOrder) {
                int stageMaxScore = -9999999;
                /* Set or increment medal count for each step winner */
                ArrayList<Player> stageWinners = new ArrayList<>();
                for (Player player : playerList) {

                    int stagePlayerScore = player.getScore(stage);

                    // A higher score restarts the winner list and an equal one joins it, so every
                    // player tied at the top of a stage gets a medal.
                    if (stageMaxScore < stagePlayerScore) {
                        stageMaxScore = stagePlayerScore;
                        stageWinners.clear();
                        stageWinners.add(player);
                    } else if (stageMaxScore == stagePlayerScore) {
                        stageWinners.add(player);
                    }
                }

                /* Prevent stage winners from being those with a score of zero */
                if (stageMaxScore == 0) {
                    // Only an exact zero maximum is cleared; a stage whose best score is negative,
                    // such as debt at -2, still awards a medal.
                    stageWinners.clear();
                }

                for (Player step_winning_player : stageWinners) {
                    step_winning_player.awardStageMedal(stage);
                }

            }
        }
    }


}
