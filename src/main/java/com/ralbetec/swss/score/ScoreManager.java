package com.ralbetec.swss.score;

import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.widgets.Scrim;

import java.util.List;

/**
 * Owns the players and stages of the game in progress, their order, finish places and medals, and
 * saving the game.
 */
public interface ScoreManager {

    /**
     * New game, clear out the data.
     */
    void newGame();

    /**
     * @return A snapshot of the current game.
     */
    GameSnapshot buildGameModel();

    /**
     * @return the current pager panel.
     */
    int getCurrentPagerPanelIndex();

    void setCurrentStagePanelIndex(int newCurrentIndex);

    /**
     * Get the stages in sequential order.
     *
     * @return a list of the stages, in order.
     */
    List<Stage> getStagesInOrder();

    /**
     * Get the next stage.
     */
    Stage getNextStage(Stage currStage);

    /**
     * Get the index of the next stage.
     */
    int getNextStageIndex(Stage currStage);

    /**
     * Save the game.
     *
     * @param name name of the game
     */
    void saveGame(String name);

    /**
     * @return the id of the game that is being saved to
     */
    int retrieveGid();

    /**
     * @param gid the id of the game that is being saved to
     */
    void restoreGid(int gid);

    /**
     * @return true if the current game has something interesting, false if we shouldn't save.
     */
    boolean hasInterestingScore();

    /**
     * Randomize the wonders.
     */
    void randomizePlayerWonders();

    void addPlayer(String name, Wonder wonder);

    /**
     * Delete a user from our list.
     *
     * @param player The player to delete.
     */
    void removePlayer(Player player);

    /**
     * Pull the add player screen up with the given context.
     * @param context The context used to display the add player screen.
     * @param parent The parent of the add player screen.
     * @param scrim The scrim used with the add player screen.
     * @param showKeyboard If the keyboard should be shown.
     */
    void showAddPlayerScreen(Context context, ViewGroup parent, Scrim scrim, boolean showKeyboard);

    /**
     * @return The count of players in the game.
     */
    int getPlayerCount();

    /**
     * @param index The index of the player.
     * @return The player at the given index.
     */
    Player getPlayer(int index);

    /**
     * @param index The index of the stage
     * @return The stage at the given index.
     */
    Stage getStage(int index);

    /**
     * Reinitialize the stages of the players.
     */
    void reinitializePlayerStages();

    /**
     * Order the players according to their current finish position.
     */
    void orderPlayersByFinishPosition();

    /**
     * Finish places come from computeFinishPositions, so call that first for this order to be
     * current.
     */
    List<Player> getPlayersOrderedByFinishPosition();

    /**
     * Shuffle the players.
     */
    boolean shufflePlayers();

    /**
     * Move a player to a new index.
     */
    boolean reorderPlayer(int playerIndex, int newIndex);

    /**
     * compute the finish positions of each player. postcondition: Player.getFinishPlace() contains correct
     * finishing positions.
     */
    public void computeFinishPositions();

    /**
     * award the stage medals to the players.
     */
    public void awardStageMedals();

}
