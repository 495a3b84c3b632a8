/*
 * Defines the app's navigation screens as nested classes; each is both a Flow screen, tied by
 * @Screen to the view it shows, and a Dagger module that adds to ScoreSheetActivityModule and
 * supplies that view's data. Screens that carry an id (pid or gid) pass it to DatabaseManager in
 * their @Provides methods, so the injected view receives data for that one record. Each screen
 * also implements UsesActionBar: it clears and refills the action-bar button container, turns
 * clicks into events posted on the Otto bus, and supplies a title and a color. Screens that
 * implement HasParent return a fresh parent screen for up-navigation.
 */
package com.ralbetec.swss;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.glyphs.GlyphView;
import com.ralbetec.swss.models.GameDetailModel;
import com.ralbetec.swss.models.GidInt;
import com.ralbetec.swss.models.PlayerDetailGameListModel;
import com.ralbetec.swss.models.PlayerDetailModel;
import com.ralbetec.swss.models.StagePerformance;
import com.ralbetec.swss.models.WonderPerformance;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.screens.GameDetailView;
import com.ralbetec.swss.screens.GameListView;
import com.ralbetec.swss.screens.GlyphList;
import com.ralbetec.swss.screens.PlayerDetailGamesListView;
import com.ralbetec.swss.screens.PlayerDetailView;
import com.ralbetec.swss.screens.PlayerListView;
import com.ralbetec.swss.screens.SavesScroll;
import com.ralbetec.swss.screens.ScoringSettingsView;
import com.ralbetec.swss.screens.ScoringView;
import com.ralbetec.swss.screens.UsesActionBar;
import com.ralbetec.swss.screens.annotations.AverageScore;
import com.ralbetec.swss.screens.annotations.BestGame;
import com.ralbetec.swss.screens.annotations.GamesPlayed;
import com.ralbetec.swss.screens.annotations.GamesWon;
import com.ralbetec.swss.screens.annotations.LatestGame;
import com.ralbetec.swss.screens.annotations.WorstGame;
import com.ralbetec.swss.widgets.CheatSheet;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import flow.HasParent;
import flow.Screen;

import java.util.Map;

/**
 * Member classes declared inside an annotation type are implicitly public and static, so every
 * screen, DebugGlyphs included, can be created with plain new and needs no enclosing instance.
 */
public @interface App {

  @Module(
      complete = false,
      injects = ScoringSettingsView.class,
      addsTo = ScoreSheetActivity.ScoreSheetActivityModule.class
  )
  @Screen(ScoringSettingsView.class)
  public class ScoringSettings implements HasParent<Scoring>, UsesActionBar {

    @Override
    public void setActionbarButtons(final Context context, final ViewGroup buttonsContainer, final Bus bus) {
      // Clearing is the whole setup here: it removes the previous screen's buttons and leaves the
      // bar empty.
      buttonsContainer.removeAllViews();
    }

    @Override
    public Scoring getParent() {
      // Scoring holds no fields, so a new instance is enough to navigate up to it.
      return new Scoring();
    }

    @Override
    public int getUiColor(Context context, ScoreManager scoreManager) {
      // The color follows the pager panel currently shown: the panel index picks an entry from
      // getStagesInOrder, e.g. index 2 gives the third stage's color. An index outside that list
      // makes get throw IndexOutOfBoundsException.
      return scoreManager.getStagesInOrder().get(scoreManager.getCurrentPagerPanelIndex()).getColor(context);
    }

    @Override
    public String getActionbarTitle(Resources res, DatabaseManager databaseManager) {
      return res.getString(R.string.score_settings);
    }
  }

  @Module(
      complete = false,
      injects = ScoringView.class,
      addsTo = ScoreSheetActivity.ScoreSheetActivityModule.class
  )
  @Screen(ScoringView.class)
  public class Scoring implements UsesActionBar {

    @Override
    public void setActionbarButtons(final Context context, final ViewGroup buttonsContainer, final Bus bus) {
      // Clearing must come before the inflate; because inflate attaches to the container, skipping
      // it would stack a new set of buttons each time this screen is shown.
      buttonsContainer.removeAllViews();
      LayoutInflater.from(context).inflate(R.layout.actionbarbuttons_scoring, buttonsContainer, true);

      // Setup Settings Button.
      GlyphView settingsButton = (GlyphView) buttonsContainer.findViewById(R.id.action_bar_settings_button);
      // The button does not navigate itself; it posts a GoTo event carrying a new ScoringSettings
      // screen, and whoever handles GoTo on the bus does the move.
      settingsButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          bus.post(new ScoreSheetActivity.GoTo(new ScoringSettings()));
        }
      });
      // CheatSheet.setup links the settings string to the button; the new-game button below gets
      // the same treatment.
      CheatSheet.setup(settingsButton, R.string.settings);

      // Setup New Game Button.
      GlyphView newGameButton = (GlyphView) buttonsContainer.findViewById(R.id.action_bar_new_game_button);
      newGameButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Starting a new game is also only requested, by posting NewGameScreenRequested.
          bus.post(new ScoreSheetActivity.NewGameScreenRequested());
        }
      });
      CheatSheet.setup(newGameButton, R.string.new_game);
    }

    @Override
    public String getActionbarTitle(Resources res, DatabaseManager databaseManager) {
      return res.getString(R.string.score_sheet);
    }

    @Override
    public int getUiColor(Context context, ScoreManager scoreManager) {
      // Uses the same rule as ScoringSettings, so the bar color does not change when moving
      // between the two screens.
      return scoreManager.getStagesInOrder().get(scoreManager.getCurrentPagerPanelIndex()).getColor(context);
    }
  }

  @Module(
      complete = false,
      injects = PlayerListView.class,
      addsTo = ScoreSheetActivity.ScoreSheetActivityModule.class
  )
  @Screen(PlayerListView.class)
  public class PlayerList implements UsesActionBar {

    /**
     * No scope annotation is shown, so each injection of this Cursor calls getPlayerListCursor
     * again.
     */
    @Provides
    public Cursor providePlayerList(DatabaseManager databaseManager) {
      return databaseManager.getPlayerListCursor();
    }

    @Override
    public void setActionbarButtons(Context context, ViewGroup buttonsContainer, final Bus bus) {
      buttonsContainer.removeAllViews();
      LayoutInflater.from(context).inflate(R.layout.actionbarbuttons_add, buttonsContainer, true);

      GlyphView addPlayer = (GlyphView) buttonsContainer.findViewById(R.id.action_bar_add);
      addPlayer.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Posts AddPlayerOnlyRequested; this screen itself adds nothing.
          bus.post(new ScoreSheetActivity.AddPlayerOnlyRequested());
        }
      });
      CheatSheet.setup(addPlayer, R.string.add_player_title);
    }

    @Override
    public int getUiColor(Context c, ScoreManager s) {
      // The color comes from a fixed resource; the ScoreManager argument is not read.
      return c.getResources().getColor(R.color.stats_players);
    }

    @Override
    public String getActionbarTitle(Resources res, DatabaseManager databaseManager) {
      return res.getString(R.string.players);
    }
  }

  @Module(
      complete = false,
      injects = PlayerDetailView.class,
      addsTo = ScoreSheetActivity.ScoreSheetActivityModule.class
  )
  @Screen(PlayerDetailView.class)
  public class PlayerDetail implements HasParent<PlayerList>, UsesActionBar, SavesScroll {

    /**
     * Player id; every query and every posted event on this screen uses it.
     */
    private final int pid;

    public PlayerDetail(final int pid) {
      this.pid = pid;
    }

    @Provides
    public PlayerDetailModel providePlayer(DatabaseManager databaseManager) {
      // The model combines the id with the player's name and game list, fetched as two separate
      // queries.
      return new PlayerDetailModel(pid, databaseManager.getPlayerName(pid), databaseManager.getGamesForPlayer(pid));
    }

    /**
     * The qualifier annotations are needed because several bindings share a type: BestGame and
     * WorstGame both bind GidInt, and GamesWon, GamesPlayed and LatestGame all bind Integer.
     * Without them the keys would collide.
     */
    @Provides @BestGame
    public GidInt provideBestGame(DatabaseManager databaseManager) {
      return databaseManager.getHighestScoringGameForPlayer(pid);
    }

    @Provides @WorstGame
    public GidInt provideWorstGame(DatabaseManager databaseManager) {
      return databaseManager.getLowestScoringGameForPlayer(pid);
    }

    @Provides @GamesWon
    public Integer provideWins(DatabaseManager databaseManager) {
      return databaseManager.getGamesWonForPlayer(pid);
    }

    @Provides @GamesPlayed
    public Integer providePlays(DatabaseManager databaseManager) {
      return databaseManager.getGamesPlayedForPlayer(pid);
    }

    @Provides @AverageScore
    public Float provideAverage(DatabaseManager databaseManager) {
      return databaseManager.getAverageScoreForPlayer(pid);
    }

    @Provides @LatestGame
    public Integer provideLatest(DatabaseManager databaseManager) {
      return databaseManager.getLatestGameForPlayer(pid);
    }

    /**
     * Per-stage results keyed by Stage; provideWonder below does the same keyed by Wonder.
     */
    @Provides
    public Map<Stage, StagePerformance> provideStages(DatabaseManager databaseManager) {
      return databaseManager.getStagePerformanceForPlayer(pid);
    }

    @Provides
    public Map<Wonder, WonderPerformance> provideWonder(DatabaseManager databaseManager) {
      return databaseManager.getWonderPerformanceForPlayer(pid);
    }

    @Override
    public PlayerList getParent() {
      // PlayerList has no fields, so up-navigation needs no pid.
      return new PlayerList();
    }

    @Override
    public void setActionbarButtons(Context context, ViewGroup buttonsContainer, final Bus bus) {
      buttonsContainer.removeAllViews();
      // Inflates the edit/delete layout that GameDetail also uses; both screens look up the same
      // ids, action_bar_delete and action_bar_edit.
      LayoutInflater.from(context).inflate(R.layout.actionbarbuttons_edit_delete, buttonsContainer, true);

      // Setup Delete Button.
      GlyphView deletePlayer = (GlyphView) buttonsContainer.findViewById(R.id.action_bar_delete);
      deletePlayer.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // The listener captures pid from the final field and posts DisablePlayerRequested for
          // the delete button.
          bus.post(new ScoreSheetActivity.DisablePlayerRequested(pid));
        }
      });
      CheatSheet.setup(deletePlayer, R.string.delete_player);

      // Setup Edit Button.
      GlyphView editName = (GlyphView) buttonsContainer.findViewById(R.id.action_bar_edit);
      editName.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Renaming is requested through the bus, keyed by the same pid.
          bus.post(new ScoreSheetActivity.EditPlayerNameRequested(pid));
        }
      });
      CheatSheet.setup(editName, R.string.change_name);
    }

    @Override
    public int getUiColor(Context c, ScoreManager s) {
      return c.getResources().getColor(R.color.stats_players);
    }

    @Override
    public String getActionbarTitle(Resources res, DatabaseManager databaseManager) {
      // The title is the player's name, read from the database on each call.
      return databaseManager.getPlayerName(pid);
    }

    @Override
    public void saveScroll(int offset) {

    }

    @Override
    public int getScroll() {
      return 0;
    }
  }

  @Module(
      complete = false,
      injects = PlayerDetailGamesListView.class,
      addsTo = ScoreSheetActivity.ScoreSheetActivityModule.class
  )
  @Screen(PlayerDetailGamesListView.class)
  public class PlayerDetailGamesList implements HasParent<PlayerDetail>, UsesActionBar {

    /**
     * Player id; it is passed back into PlayerDetail when navigating up.
     */
    private final int pid;

    public PlayerDetailGamesList(int pid) {
      this.pid = pid;
    }

    @Provides
    public PlayerDetailGameListModel providePlayer(DatabaseManager databaseManager) {
      // Uses the same three inputs as PlayerDetail.providePlayer, wrapped in
      // PlayerDetailGameListModel instead.
      return new PlayerDetailGameListModel(pid, databaseManager.getPlayerName(pid),
          databaseManager.getGamesForPlayer(pid));
    }

    @Override
    public PlayerDetail getParent() {
      // The parent is rebuilt with the same pid, so going up returns to this player's detail
      // screen.
      return new PlayerDetail(pid);
    }

    @Override
    public void setActionbarButtons(Context context, ViewGroup buttonsContainer, Bus bus) {
      buttonsContainer.removeAllViews();
    }

    @Override
    public int getUiColor(Context c, ScoreManager s) {
      return c.getResources().getColor(R.color.stats_players);
    }

    @Override
    public String getActionbarTitle(Resources res, DatabaseManager databaseManager) {
      // String.format inserts the player's name into the pattern resource; if the pattern has no
      // format specifier, the name is dropped without error.
      return String.format(res.getString(R.string.pattern_players_games), databaseManager.getPlayerName(pid));
    }
  }

  @Module(
      complete = false,
      injects = GameListView.class,
      addsTo = ScoreSheetActivity.ScoreSheetActivityModule.class
  )
  @Screen(GameListView.class)
  public class GameList implements UsesActionBar {

    @Provides
    public Cursor provideGameList(DatabaseManager databaseManager) {
      // Like providePlayerList, this binds an unqualified Cursor and runs a fresh query on each
      // injection.
      return databaseManager.getGameListCursor();
    }

    @Override
    public void setActionbarButtons(Context context, ViewGroup buttonsContainer, Bus bus) {
      buttonsContainer.removeAllViews();
    }

    @Override
    public int getUiColor(Context c, ScoreManager s) {
      return c.getResources().getColor(R.color.stats_games);
    }

    @Override
    public String getActionbarTitle(Resources res, DatabaseManager databaseManager) {
      return res.getString(R.string.games);
    }
  }

  @Module(
      complete = false,
      injects = GameDetailView.class,
      addsTo = ScoreSheetActivity.ScoreSheetActivityModule.class
  )
  @Screen(GameDetailView.class)
  public class GameDetail implements HasParent<GameList>, UsesActionBar {

    /**
     * Game id; it is used by the model provider, the title and both button events.
     */
    private final int gid;

    public GameDetail(int gid) {
      this.gid = gid;
    }

    @Provides
    public GameDetailModel provideGameDetailModel(DatabaseManager databaseManager) {
      // The whole detail model comes from a single DatabaseManager call keyed by gid.
      return databaseManager.getGameDetail(gid);
    }

    @Override
    public GameList getParent() {
      // GameList is stateless, so a new instance serves as the parent.
      return new GameList();
    }

    @Override
    public void setActionbarButtons(Context context, ViewGroup buttonsContainer, final Bus bus) {
      buttonsContainer.removeAllViews();
      LayoutInflater.from(context).inflate(R.layout.actionbarbuttons_edit_delete, buttonsContainer, true);

      // Setup Delete Button.
      GlyphView deleteGame = (GlyphView) buttonsContainer.findViewById(R.id.action_bar_delete);
      deleteGame.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Delete posts DeleteGameRequested with gid; the screen does not delete anything itself.
          bus.post(new ScoreSheetActivity.DeleteGameRequested(gid));
        }
      });
      CheatSheet.setup(deleteGame, R.string.delete_game);

      // Setup Edit Button.
      GlyphView editName = (GlyphView) buttonsContainer.findViewById(R.id.action_bar_edit);
      editName.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Renaming posts EditGameNameRequested; as with players, the handler is outside this
          // class.
          bus.post(new ScoreSheetActivity.EditGameNameRequested(gid));
        }
      });
      CheatSheet.setup(editName, R.string.change_name);
    }

    @Override
    public int getUiColor(Context c, ScoreManager s) {
      return c.getResources().getColor(R.color.stats_games);
    }

    @Override
    public String getActionbarTitle(Resources res, DatabaseManager databaseManager) {
      // The title comes from getGameName, which also receives Resources along with the gid.
      return databaseManager.getGameName(gid, res);
    }
  }

  @Module(
      complete = false,
      injects = GlyphList.class,
      addsTo = ScoreSheetActivity.ScoreSheetActivityModule.class
  )
  @Screen(GlyphList.class)
  class DebugGlyphs implements UsesActionBar {

    @Override
    public void setActionbarButtons(Context context, ViewGroup buttonsContainer, Bus bus) {
      buttonsContainer.removeAllViews();
    }

    @Override
    public int getUiColor(Context c, ScoreManager s) {
      return c.getResources().getColor(R.color.cities);
    }

    @Override
    public String getActionbarTitle(Resources res, DatabaseManager databaseManager) {
      return res.getString(R.string.debug_glyphs);
    }
  }

}
