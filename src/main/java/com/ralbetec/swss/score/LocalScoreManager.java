/*
 * Keeps the current game's players and the stage order taken from settings, and derives standings
 * and medals from their stage scores. Players enter through addPlayer, which gets a pid from the
 * database, gives the player a zero score for each current stage and posts a NewPlayerAdded event
 * on the bus. computeFinishPositions must run before any ordering by finish place, because the
 * sorts only read places already stored on each player. saveGame turns the state into a
 * GameSnapshot and uses gid to choose between inserting a new game and overwriting the stored one.
 */
package com.ralbetec.swss.score;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralbetec.swss.R;
import com.ralbetec.swss.ScoreSheetActivity;
import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.dialogs.DialogPopUp;
import com.ralbetec.swss.dialogs.PopUpManager;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.glyphs.Symbol;
import com.ralbetec.swss.settings.SettingsManager;
import com.ralbetec.swss.utils.Utils;
import com.ralbetec.swss.widgets.AddPlayerContent;
import com.ralbetec.swss.widgets.Scrim;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the players event registered in a single {@link java.util.ArrayList} for quick referencing.
 * Stores the integer score awarded on each stage for each player as a LinkedHashMap in each
 * {@link Player}.  The stages (and score keys) losely depend on project settings
 * which can be toggled by the user.
 */
@Singleton
public class LocalScoreManager implements ScoreManager {
  /**
   * Start value for the previous total; it lies below any real total, so the first sorted player
   * never matches it and always gets place 1.
   */
  private static final int INITIAL_MIN_SCORE = -999999;

  private final SettingsManager settingsManager;
  private final DatabaseManager databaseManager;
  private final PopUpManager popUpManager;
  private final Bus bus;

  /**
   * Cached stage order from settings; reinitializePlayerStages re-reads it, and newGame and
   * addPlayer build each player's score map from it.
   */
  private List<Stage> stagesInOrder;
  private int currentStagePanelIndex;
  private List<Player> playerList;
  /**
   * -1 means this game has not been stored yet; saveGame replaces it with the id the database
   * returns.
   */
  private int gid = -1;

  @Inject
  public LocalScoreManager(SettingsManager settingsManager, DatabaseManager databaseManager, PopUpManager popUpManager, Bus bus) {
    this.settingsManager = settingsManager;
    this.databaseManager = databaseManager;
    this.popUpManager = popUpManager;
    this.bus = bus;
    stagesInOrder = settingsManager.getStagesInOrder();
    playerList = new ArrayList<>();
  }

  @Override
  public void reinitializePlayerStages() {
    // Re-reads the order after a settings change; setStages then keeps each player's scores for
    // stages still in use, adds zero entries for new ones and drops the rest.
    stagesInOrder = settingsManager.getStagesInOrder();

    for (Player player : playerList) {
      player.setStages(stagesInOrder);
    }
  }

  @Override
  public int getPlayerCount() {
    return playerList.size();
  }

  @Override
  public Player getPlayer(int index) {
    return playerList.get(index);
  }

  @Override
  public void removePlayer(Player player) {
    playerList.remove(player);
  }

  @Override
  public void computeFinishPositions() {
    int maxScore = INITIAL_MIN_SCORE;
    boolean hasNonZeroScore = false;


    for (Player player : playerList) {
      // Totals are recomputed here because getTotalScore only returns the value cached by the last
      // computeTotal.
      player.computeTotal();
      hasNonZeroScore = hasNonZeroScore || player.getTotalScore() != 0;
      maxScore = Math.max(player.getTotalScore(), maxScore);
    }

    // All scores are zero, so nobody gets a place
    if (!hasNonZeroScore) {
      for (Player player : playerList) {
        player.setFinishPlace(0);
      }

      return;
    }

    //FINISH PLACE TIE BREAKERS:
    //Greatest Sum of Score, then, Greatest Number of Coins
    ArrayList<Player> sortedPlayerList = new ArrayList<>(playerList); //clone to preserve
    // Sorts a copy so the seating order in playerList is untouched: higher total first, and on
    // equal totals more coins first.
    Collections.sort(sortedPlayerList, new Comparator<Player>() {
      @Override
      public int compare(Player lhs, Player rhs) {
        int difference;
        if ((difference = rhs.getTotalScore() - lhs.getTotalScore()) == 0) {
          difference = rhs.getStageScore(Stage.MONEY).coinCount - lhs.getStageScore(Stage.MONEY).coinCount;
        }
        return difference;
      }
    });

    int previousTotal = INITIAL_MIN_SCORE; // lower than any realistic score
    int previousPlace = 0;
    int previousCoinCount = 0;

    for (Player player : sortedPlayerList) {
      int currentCoinCount = player.getStageScore(Stage.MONEY).coinCount;
      int currentScore = player.getTotalScore();
      int currentPlace = previousPlace;

      // Players level on both total and coins share a place, and the next player gets the
      // following place with no gap: totals 50, 50 and 40 with equal coins give places 1, 1 and 2.
      if (previousTotal == currentScore && previousCoinCount == currentCoinCount) {
        player.setFinishPlace(previousPlace);
      } else {
        currentPlace++;
        previousTotal = currentScore;
        previousCoinCount = currentCoinCount;

        player.setFinishPlace(currentPlace);
        previousPlace = currentPlace;
      }
    }
  }

  @Override
  public void orderPlayersByFinishPosition() {
    // Reorders the live playerList, unlike getPlayersOrderedByFinishPosition, which sorts a copy.
    sortByFinishPosition(playerList);
  }

  /**
   * Sorts the given list in place by ascending finish place, so unplaced players with place 0 come
   * first; it recomputes totals but not places.
   */
  private static List<Player> sortByFinishPosition(List<Player> players) {
    for (Player player : players)
      player.computeTotal();

    Collections.sort(players, new Comparator<Player>() {
      @Override
      public int compare(Player lhs, Player rhs) {
        return lhs.getFinishPlace() - rhs.getFinishPlace();
      }
    });

    return players;
  }

  @Override
  public List<Player> getPlayersOrderedByFinishPosition() {
    return sortByFinishPosition(new ArrayList<>(playerList));
  }

  @Override
  public Stage getStage(int position) {
    return stagesInOrder.get(position);
  }

  @Override
  public List<Stage> getStagesInOrder() {
    return stagesInOrder;
  }

  @Override
  public Stage getNextStage(Stage currentStage) {
    // indexOf gives -1 for a stage missing from the current order, which the first check rejects;
    // RESULTS is refused as the stage with nothing after it.
    int indexOfCurrentStage = stagesInOrder.indexOf(currentStage);
    if (indexOfCurrentStage < 0 || indexOfCurrentStage >= stagesInOrder.size())
      throw new IllegalArgumentException("Current stage does not exist, can't get a next one!");

    if (currentStage == Stage.RESULTS)
      throw new IllegalArgumentException("Already on the RESULTS stage, there is no NEXT stage!");

    return stagesInOrder.get(indexOfCurrentStage + 1);
  }

  @Override
  public int getNextStageIndex(Stage currentStage) {
    // Same checks as getNextStage, returning the position instead of the stage.
    int indexOfCurrentStage = stagesInOrder.indexOf(currentStage);
    if (indexOfCurrentStage < 0 || indexOfCurrentStage >= stagesInOrder.size())
      throw new IllegalArgumentException("Current stage does not exist, can't get a next one!");

    if (currentStage == Stage.RESULTS)
      throw new IllegalArgumentException("Already on the RESULTS stage, there is no NEXT stage!");

    return indexOfCurrentStage + 1;
  }

  @Override
  public void newGame() {
    gid = -1; //new game means new state AND new id.
    for (Player player : playerList) {
      // Scores are wiped and then rebuilt by setStages as zero entries, one per stage, in the
      // current stage order.
      player.clearScores();
      player.clearMedals();
      player.setStages(stagesInOrder); //initialize scores for new game.
    }
  }

  @Override
  public void showAddPlayerScreen(final Context context, final ViewGroup popupParent, final Scrim scrim, boolean showScrim) {
    final AddPlayerContent content = new AddPlayerContent(context);
    Runnable onShowRunnable = new Runnable() {
      @Override
      public void run() {
        // Runs when the popup is shown, so the keyboard comes up as soon as the dialog is visible.
        content.popKeyboard();
      }
    };

    DialogPopUp.OnPopupButtonClickListener successListener = new DialogPopUp.OnPopupButtonClickListener() {
      @Override
      public boolean onPopupButtonClicked() {
        // Returns true only when the player was actually added; name and wonder are both checked
        // before returning, so every invalid field is flagged at once.
        boolean success = false;
        AddPlayerContent.PlayerSetup setup = content.getPlayerSetup();

        boolean validName = true;
        if (Utils.isBlank(setup.name)) {
          content.indicateNameError();
          validName = false;
        }

        boolean validWonder = true;
        if (setup.wonder == null) {
          content.indicateWonderError();
          validWonder = false;
        }

        if (validName && validWonder) {
          for (Player player : playerList) {
            // Names are compared case-insensitively, so a name differing from an existing player
            // only in case is refused with a toast naming that player.
            if (player.name.toLowerCase().equals(setup.name.toLowerCase())) {
              content.indicateNameError();
              Toast toast = Toast.makeText(context, String.format(
                  content.getResources().getString(R.string.pattern_add_player_exists_game),
                  player.name), Toast.LENGTH_LONG);
              toast.setGravity(Gravity.CENTER, 0, 0);
              toast.show();

              return success;
            }
          }

          success = true;
          addPlayer(setup.name, setup.wonder);
        }

        return success;
      }
    };

    DialogPopUp addPlayerPopup = new DialogPopUp.PopupBuilder(context, popupParent)
        .animations(R.anim.slide_in_from_left, R.anim.slide_out_to_left)
        .title(context.getString(R.string.add_player_title), Symbol.Glyph.PERSON_PLUS)
        .cancelButton(context.getString(R.string.uppercase_cancel), Symbol.Glyph.X, null)
        .successButton(context.getString(R.string.uppercase_add), Symbol.Glyph.PLUS, successListener)
        .onShowRunnable(onShowRunnable)
        .content(content)
        .build();

    popUpManager.show(addPlayerPopup, popupParent, scrim, showScrim);
  }

  @Override
  public int getCurrentPagerPanelIndex() {
    return currentStagePanelIndex;
  }

  @Override
  public void setCurrentStagePanelIndex(int currentStagePanelIndex) {
    this.currentStagePanelIndex = currentStagePanelIndex;
  }

  @Override
  public void addPlayer(String name, Wonder wonder) {
    // The database returns the pid for this name, which the Player keeps as its final id.
    int pid = databaseManager.addPlayerName(name);

    Player player = new Player(name, wonder, pid);
    player.setStages(stagesInOrder);
    playerList.add(player);
    // The event is posted only after the player is in the list, so subscribers that read the list
    // see the new player.
    bus.post(new ScoreSheetActivity.NewPlayerAdded());
  }

  @Override
  public boolean reorderPlayer(int from, int to) {
    boolean valid;

    // Returns false for a negative from or a to past the end; equal positions leave the list as it
    // is and return true.
    if (!(valid = (from >= 0 && to < playerList.size()))) {
      return valid;
    }

    Player player = playerList.get(from);
    if (to > from) {
      // Inserting past the target before removing the old entry lands the player at index to:
      // moving A from 0 to 2 in A,B,C,D gives A,B,C,A,D and then B,C,A,D.
      playerList.add(to + 1, player);
      playerList.remove(from);
    }

    if (from > to) {
      // Inserting first shifts the old entry up by one, hence removing from + 1: moving D from 3
      // to 1 in A,B,C,D gives A,D,B,C,D and then A,D,B,C.
      playerList.add(to, player);
      playerList.remove(from + 1);
    }

    return valid;
  }

  @Override
  public boolean shufflePlayers() {
    boolean hasPlayers;
    // Returns false without shuffling when there are no players.
    if (!(hasPlayers = playerList.size() != 0)) {
      return hasPlayers;
    }

    Collections.shuffle(playerList);
    return hasPlayers;
  }

  @Override
  public void randomizePlayerWonders() {
    // Wonders are dealt in shuffled order, so players get distinct wonders until the pool runs
    // out, and repeats start only after every enabled wonder has been used once.
    List<Wonder> availableWonders = settingsManager.getEnabledWonders();

    Collections.shuffle(availableWonders);
    for (int i = 0; i < playerList.size(); i++) {
      Player player = playerList.get(i);

      // reshuffle the enabled wonders for a new pool
      if (i >= availableWonders.size() && i % availableWonders.size() == 0) {
        // Once each time the pool is used up. With 3 wonders and 5 players, players 3 and 4 take
        // index 0 and 1 of one fresh shuffle, so they get different wonders.
        Collections.shuffle(availableWonders);
      }

      // mod i so that the algorithm works on multiple reshuffles
      player.setWonder(availableWonders.get(i % availableWonders.size()));
    }
  }

  @Override
  public void awardStageMedals() {
    // Medals from earlier calls are cleared first, so each call reflects only the current scores.
    for (Player player : playerList) {
      player.clearMedals();
    }
    for (Stage stage : stagesInOrder) {
      int stageMaxScore = -9999999;  // truly unlikely score
      ArrayList<Player> stageWinners = new ArrayList<>();
      // WHILE finding the max score
      for (Player player : playerList) {
        int stagePlayerScore = player.getScore(stage);
        // get winner's name based on stage
        if (stageMaxScore < stagePlayerScore) {
          stageMaxScore = stagePlayerScore;
          stageWinners.clear();
          stageWinners.add(player);
        } else if (stageMaxScore == stagePlayerScore) {
          stageWinners.add(player);
        }
      }

      // if the stage has a stagemaxscore of zero,
      // nobody gets it
      if (stageMaxScore == 0) {
        // A negative best score still awards a medal; only a best of exactly zero awards none.
        stageWinners.clear();
      }

      // award those who still have stage in list (tie or not)
      for (Player step_winning_player : stageWinners) {
        step_winning_player.awardStageMedal(stage);
      }
    }
  }

  /**
   * Returns the live list, not a copy, so changes made through it affect this manager.
   */
  public List<Player> retrievePlayerList() {
    return playerList;
  }

  public void setPlayerListFromRestore(List<Player> playerList) {
    // Replaces the list as given; the stages and totals of the restored players are not adjusted
    // here.
    this.playerList = playerList;
  }

  @Override
  public void saveGame(String saveGamePattern) {
    GameSnapshot gameSnapshot = buildGameModel();

    // A saved game keeps its gid, so later saves overwrite the same stored game until newGame
    // resets it to -1.
    if (gid == -1) {
      Log.d("saveGame", "insertGame");
      gid = databaseManager.insertGame(gameSnapshot, saveGamePattern);
    } else { // game already saved, overwrite it under its id
      Log.d("saveGame", "modifyGame");
      gameSnapshot.setGid(gid);
      databaseManager.modifyGame(gameSnapshot);
    }
  }

  @Override
  public int retrieveGid() {
    return gid;
  }

  @Override
  public void restoreGid(int gid) {
    this.gid = gid;
  }

  @Override
  public boolean hasInterestingScore() {
    for (Player player : playerList) {
      // Reads the totals cached by the last computeTotal, so scores entered since then are not
      // counted; a negative or zero total does not count.
      if (player.getTotalScore() > 0)
        return true;
    }

    return false;
  }

  @Override
  public GameSnapshot buildGameModel() {
    // Copies the stage order so PLAYERS and RESULTS can be removed without changing stagesInOrder;
    // playerList itself is passed by reference, so the snapshot shares it.
    List<Stage> stages = new ArrayList<>(stagesInOrder);
    stages.remove(Stage.PLAYERS);
    stages.remove(Stage.RESULTS);

    return new GameSnapshot(playerList, stages,
        settingsManager.isExpansionCitiesEnabled(),
        settingsManager.isExpansionLeadersEnabled(),
        settingsManager.isExpansionBabelEnabled(),
        settingsManager.isExpansionProjectsEnabled(),
        settingsManager.useCalculatedMoneyScoring(),
        settingsManager.useCalculatedScienceScoring(),
        settingsManager.isWonderCatanEnabled(),
        settingsManager.isWonderMannekenEnabled(),
        settingsManager.isWonderPackEnabled());
  }
}
