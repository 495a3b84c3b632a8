/*
 * Declares the storage operations the app works through: creating, renaming, disabling and listing
 * players; inserting, listing, renaming, modifying and deleting games; writing per-player stage
 * results; and reading per-player statistics. Players are addressed by an int pid and games by an
 * int gid. List queries come back as Android Cursors, and the rest as plain values or models.
 */
package com.ralbetec.swss.database;

import android.content.res.Resources;
import android.database.Cursor;

import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.models.GameDetailModel;
import com.ralbetec.swss.models.GidInt;
import com.ralbetec.swss.models.StagePerformance;
import com.ralbetec.swss.models.WonderPerformance;
import com.ralbetec.swss.score.GameSnapshot;
import com.ralbetec.swss.score.Player;

import java.util.List;
import java.util.Map;

public interface DatabaseManager {

    /* Players */
    int insertPlayer(String name);
    List<String> getAutocompletePlayerNames();
    void changePlayerName(int pid, String newName);
    String getPlayerName(int pid);
    int addPlayerName(String playerName);
    boolean checkPlayerNameExists(String name);
    void disablePlayer(int pid);
    /**
     * Returns a Cursor, which under Android's contract the caller closes when done.
     */
    Cursor getPlayerListCursor();

    /* Game Detail */
    int insertGame(GameSnapshot game, String defaultName);
    String getGameName(int gid, Resources res);
    Cursor getGameListCursor();
    void deleteGame(int gid);
    void changeGameName(int gid, String gameName);
    GameDetailModel getGameDetail(int gid);
    void modifyGame(GameSnapshot snapshot);

    /* Results */
    void insertPlayerResults(Player player, List<Stage> stages, int gid, long order);

    /* Player Statistics */
    Cursor getGamesForPlayer(int pid);
    int getGamesPlayedForPlayer(int pid);
    int getGamesWonForPlayer(int pid);
    float getAverageScoreForPlayer(int pid);
    GidInt getLowestScoringGameForPlayer(int pid);
    GidInt getHighestScoringGameForPlayer(int pid);
    Map<Wonder, WonderPerformance> getWonderPerformanceForPlayer(int pid);
    Map<Stage, StagePerformance> getStagePerformanceForPlayer(int pid);
    public int getLatestGameForPlayer(int pid);

    /**
     * Takes the same player, stage list and game id as insertPlayerResults, with a long time
     * argument in place of the order.
     */
    void updateResult(Player player, List<Stage> stages, int gid, long time);

    void HOLYSHITNUKEITALL();
}
