/*
 * Robolectric tests for the saved games and players screens, their statistics and the debug screen
 * and data; start, click, idle, screen, title and view come from AppRun. Games are made by play(),
 * which feeds a spec to the activity's ScoreManager and saves it, and pid() adds a bare name to
 * the PLAYER table. Each test then opens a drawer entry, reads what the views show through text,
 * rows and value, and clicks rows or buttons to move between screens. count() reads the app's
 * SQLite file directly, so tests can check rows the screens do not show.
 */
package com.ralbetec.swss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.database.GenerateBullshit;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.glyphs.Symbol;
import com.ralbetec.swss.models.GameDetailModel;
import com.ralbetec.swss.models.StagePerformance;
import com.ralbetec.swss.models.WonderPerformance;
import com.ralbetec.swss.score.Player;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.screens.GameDetailView;
import com.ralbetec.swss.screens.GameListView;
import com.ralbetec.swss.screens.GlyphList;
import com.ralbetec.swss.screens.PlayerDetailGamesListView;
import com.ralbetec.swss.screens.PlayerDetailView;
import com.ralbetec.swss.screens.PlayerListView;
import com.ralbetec.swss.utils.Times;
import com.ralbetec.swss.widgets.TitleValueRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Saved games and players screens, their statistics, and the debug screen and data (J14 to J23, J30, J31). */
@RunWith(RobolectricTestRunner.class)
public class SavedGamesTest extends AppRun {

	/** The app graph's singletons, as injected into the activity. */
	private DatabaseManager db() {
		return activity.databaseManager;
	}

	/**
	 * Plays and saves one game through the ScoreManager: a name, then its wonder (which adds the
	 * player), then stage/score pairs. Returns the saved game's id.
	 */
	private int play(Object... spec) {
		ScoreManager sm = activity.scoreManager;
		// Clears the players from any earlier call, so the saved game holds only the players in
		// this spec.
		while (sm.getPlayerCount() > 0)
			sm.removePlayer(sm.getPlayer(0));
		// The spec is read left to right: a String is held as the next name, a Wonder adds a
		// player with that name and makes it current, and anything else is a Stage whose Integer
		// score follows, so i is stepped past the pair. For example ("Al", Giza, MILITARY, 3) adds
		// Al on Giza with 3 military; a Wonder must come before its player's stages.
		sm.newGame();
		String name = null;
		Player player = null;
		for (int i = 0; i < spec.length; i++) {
			if (spec[i] instanceof String) {
				name = (String) spec[i];
			} else if (spec[i] instanceof Wonder) {
				sm.addPlayer(name, (Wonder) spec[i]);
				player = sm.getPlayer(sm.getPlayerCount() - 1);
			} else {
				player.setScore((Stage) spec[i], (Integer) spec[++i]);
			}
		}
		// Places and medals are worked out before the save so that the saved game carries them;
		// with this pattern the tests expect the games to be titled "Game 1", "Game 2" and so on.
		sm.computeFinishPositions();
		sm.awardStageMedals();
		sm.saveGame(activity.getString(R.string.pattern_game_number));
		// The id is read right after the save, before newGame() empties the sheet for the next
		// call.
		int gid = sm.retrieveGid();
		sm.newGame();
		idle();
		return gid;
	}

	private int pid(String name) {
		// For a name already in the table the returned id is that player's own, which the
		// statistics test relies on when it calls this after its games.
		return db().addPlayerName(name);
	}

	private int count(String sql) {
		// Opens the app's own database file by name, so the query sees exactly what the app wrote;
		// only the first column of the first row is read, which fits COUNT(*) queries.
		SQLiteDatabase db = activity.openOrCreateDatabase("SEVEN_WONDERS_SCORE_SHEET_DATABASE", 0, null);
		Cursor c = db.rawQuery(sql, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	/** All visible texts under a view, joined by "|". */
	private static String text(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// An invisible view is skipped together with its children, so hidden placeholders add no
		// text.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// A ListView is populated first so that its rows exist as children to be walked.
		if (v instanceof ListView)
			shadowOf((ListView) v).populateItems();
		// Each TextView, EditText included, adds its text and a "|", giving strings such as
		// "Al|Giza|3|".
		if (v instanceof TextView)
			sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	/** The value shown beside a title in a stat block's row, or null when no row has that title. */
	private String value(int blockId, int titleId) {
		// Only rows that are TitleValueRow are compared, by their title text against the resolved
		// string.
		ViewGroup rows = (ViewGroup) screen().findViewById(blockId).findViewById(R.id.block_content);
		for (int i = 0; i < rows.getChildCount(); i++)
			if (rows.getChildAt(i) instanceof TitleValueRow
				&& ((TitleValueRow) rows.getChildAt(i)).title.getText().toString().equals(s(titleId)))
				return ((TextView) rows.getChildAt(i).findViewById(R.id.value)).getText().toString();
		return null;
	}

	/** Texts of the list's rows (header and footer excluded). */
	private List<String> rows() {
		ListView list = (ListView) screen().findViewById(R.id.listview);
		shadowOf(list).populateItems();
		List<String> rows = new ArrayList<>();
		// Loops over adapter positions between the headers and the footers; getChildAt counts from
		// the first visible row, so the first visible position is subtracted.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++)
			rows.add(text(list.getChildAt(i - list.getFirstVisiblePosition())));
		return rows;
	}

	private void clickRow(int row) {
		ListView list = (ListView) screen().findViewById(R.id.listview);
		shadowOf(list).populateItems();
		// The row index is counted without headers, so the header count is added to get the
		// adapter position.
		int position = row + list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
			list.getItemIdAtPosition(position));
		idle();
	}

	private View popup(int id) {
		return view(R.id.popup_frame).findViewById(id);
	}

	private void popupClick(int id) {
		popup(id).performClick();
		idle();
	}

	private void typeInPopup(String text) {
		((EditText) popup(R.id.edittext)).setText(text);
	}

	private String s(int id) {
		return activity.getString(id);
	}

	private void openGames() {
		click(R.id.drawer_games);
	}

	private void openPlayers() {
		click(R.id.drawer_players);
	}

	private void openPlayer(String name) {
		openPlayers();
		List<String> rows = rows();
		for (int i = 0; i < rows.size(); i++)
			if (rows.get(i).startsWith(name + "|")) {
				clickRow(i);
				return;
			}
		throw new AssertionError(name + " not in " + rows);
	}

	// ---------- one test a job

	@Test
	public void gameListShowsSavedGamesAndOpensOne() {
		start();
		openGames();
		assertEquals(s(R.string.games), title());
		assertTrue(screen() instanceof GameListView);
		// With no saved game the list's empty view is shown.
		assertEquals(View.VISIBLE, screen().findViewById(R.id.empty).getVisibility());

		click(R.id.drawer_scoring);
		play("Al", Wonder.Giza, Stage.MILITARY, 3, "Bea", Wonder.Rhodos, Stage.MILITARY, 9);
		play("Cy", Wonder.Babylon, Stage.CIVIC, 4, "Al", Wonder.Olympia, Stage.CIVIC, 6);
		openGames();
		List<String> rows = rows();
		assertEquals(2, rows.size());
		// The newest game comes first, and each row lists the players in finish order: Bea, with
		// 9, before Al, with 3.
		assertTrue(rows.get(0), rows.get(0).startsWith("Game 2|Al, Cy|"));
		assertTrue(rows.get(1), rows.get(1).startsWith("Game 1|Bea, Al|"));
		// A row shows exactly three texts: the game's name, its players and one more.
		assertEquals(rows.get(1), 3, rows.get(1).split("\\|").length);

		clickRow(1);
		assertTrue(screen() instanceof GameDetailView);
		assertEquals("Game 1", title());
	}

	@Test
	public void gameDetailShowsScoresAndMedalsAndOpensAPlayer() {
		start();
		play("Al", Wonder.Giza, Stage.MILITARY, 3, Stage.SCIENCE, 10,
			"Bea", Wonder.Rhodos, Stage.MILITARY, 9, Stage.SCIENCE, 4, Stage.CIVIC, 2);
		openGames();
		clickRow(0);
		// Best stage worked out: science 10 + 4 = 14 beats military 3 + 9 = 12 and civic 2.
		assertFalse(value(R.id.info_block, R.string.time).isEmpty());
		assertEquals("2", value(R.id.info_block, R.string.number_of_players));
		assertEquals(s(R.string.stage_science), value(R.id.info_block, R.string.best_stage));
		ViewGroup scores = (ViewGroup) screen().findViewById(R.id.game_block).findViewById(R.id.block_content);
		assertEquals(2, scores.getChildCount());
		// Rows are in finish order: Bea 9 + 2 + 4 = 15 ahead of Al 3 + 10 = 13, the total being
		// the last column.
		assertEquals("Bea|Rhodos|9|0|0|2|0|4|0|15|", text(scores.getChildAt(0)));
		assertEquals("Al|Giza|3|0|0|0|0|10|0|13|", text(scores.getChildAt(1)));
		ViewGroup medals = (ViewGroup) screen().findViewById(R.id.medal_block).findViewById(R.id.block_content);
		// Bea's medal box holds two views and Al's holds one.
		assertEquals(2, ((ViewGroup) medals.getChildAt(0).findViewById(R.id.medal_box)).getChildCount());
		assertEquals(1, ((ViewGroup) medals.getChildAt(1).findViewById(R.id.medal_box)).getChildCount());

		// Clicking a player's score row opens that player's detail.
		scores.getChildAt(1).performClick();
		idle();
		assertTrue(screen() instanceof PlayerDetailView);
		assertEquals("Al", title());
	}

	@Test
	public void renameGame() {
		start();
		int gid = play("Al", Wonder.Giza, Stage.MILITARY, 3, "Bea", Wonder.Rhodos, Stage.MILITARY, 9);
		openGames();
		clickRow(0);
		click(R.id.action_bar_edit);
		typeInPopup("Finals");
		popupClick(R.id.footer_right);
		assertEquals("Finals", title());
		assertNull(popup(R.id.edittext));

		click(R.id.action_bar_edit);
		// A blank name closes the popup but leaves the stored name as it was.
		typeInPopup("   ");
		popupClick(R.id.footer_right);
		assertNull(popup(R.id.edittext));
		assertEquals("Finals", db().getGameName(gid, activity.getResources()));

		// The title indicator leads back to the list, which shows the new name.
		click(R.id.title_indicator);
		assertTrue(screen() instanceof GameListView);
		assertTrue(rows().get(0).startsWith("Finals|"));
	}

	@Test
	public void deleteGameAfterConfirming() {
		start();
		play("Al", Wonder.Giza, Stage.MILITARY, 3, "Bea", Wonder.Rhodos, Stage.MILITARY, 9);
		int gid = play("Al", Wonder.Giza, Stage.MILITARY, 5, "Bea", Wonder.Rhodos, Stage.MILITARY, 1);
		openGames();
		clickRow(0);
		click(R.id.action_bar_delete);
		// The left footer button cancels: the detail stays open and both games remain.
		popupClick(R.id.footer_left);
		assertTrue(screen() instanceof GameDetailView);
		assertEquals(2, count("SELECT COUNT(*) FROM GAME"));

		click(R.id.action_bar_delete);
		// The right footer button confirms, removing the game's GAME, RESULT and SCORE rows while
		// the other game's two RESULT rows stay.
		popupClick(R.id.footer_right);
		assertTrue(screen() instanceof GameListView);
		assertEquals(1, rows().size());
		assertTrue(rows().get(0).startsWith("Game 1|"));
		assertEquals(0, count("SELECT COUNT(*) FROM GAME WHERE GAME_ID = " + gid));
		assertEquals(0, count("SELECT COUNT(*) FROM RESULT WHERE GAME_ID = " + gid));
		assertEquals(0, count("SELECT COUNT(*) FROM SCORE WHERE GAME_ID = " + gid));
		assertEquals(2, count("SELECT COUNT(*) FROM RESULT"));
	}

	@Test
	public void playerListShowsWhenEachLastPlayed() {
		start();
		play("Al", Wonder.Giza, Stage.MILITARY, 3, "Bea", Wonder.Rhodos, Stage.MILITARY, 9);
		// Cy gets a PLAYER row but no game, so he is listed with the never-played text.
		pid("Cy");
		openPlayers();
		assertEquals(s(R.string.players), title());
		String today = String.format(s(R.string.pattern_last_played_date), Times.getDate(System.currentTimeMillis()));
		assertEquals(java.util.Arrays.asList("Al|" + today + "|", "Bea|" + today + "|",
			"Cy|" + s(R.string.never_played) + "|"), rows());
	}

	@Test
	public void addPlayerFromPlayersList() {
		start();
		pid("Al");
		openPlayers();
		click(R.id.action_bar_add);
		typeInPopup("Dee");
		popupClick(R.id.footer_right);
		assertNull(popup(R.id.edittext));
		assertEquals(2, rows().size());
		assertTrue(rows().get(1).startsWith("Dee|"));

		click(R.id.action_bar_add);
		// The existing-name check ignores case: "al" clashes with Al, a toast names it, and the
		// popup stays open.
		typeInPopup("al");
		popupClick(R.id.footer_right);
		assertNotNull(popup(R.id.edittext));
		assertEquals(String.format(s(R.string.pattern_add_player_exists), "al"), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// A blank name keeps the popup open too, but without a toast, and adds no row.
		typeInPopup("  ");
		popupClick(R.id.footer_right);
		assertNotNull(popup(R.id.edittext));
		assertNull(ShadowToast.getLatestToast());
		assertEquals(2, rows().size());
		assertEquals(2, count("SELECT COUNT(*) FROM PLAYER"));
	}

	@Test
	public void playerDetailShowsStatsAndOpensGames() {
		start();
		int won = play("Al", Wonder.Giza, Stage.MILITARY, 20, Stage.SCIENCE, 10, "Bea", Wonder.Rhodos, Stage.MILITARY, 9);
		int lost = play("Al", Wonder.Giza, Stage.MILITARY, 5, "Bea", Wonder.Rhodos, Stage.MILITARY, 9, Stage.CIVIC, 8);
		pid("Cy");
		openPlayer("Al");
		assertEquals("Al", title());
		assertEquals("2", value(R.id.game_block, R.string.games_played));
		assertEquals("1", value(R.id.game_block, R.string.games_won));
		// Al's totals are 20 + 10 = 30 and 5, so the average is 35 / 2 = 17.5, the best 30 and the
		// worst 5.
		assertEquals("17.5", value(R.id.game_block, R.string.average_score));
		assertEquals("30", value(R.id.game_block, R.string.best_game));
		assertEquals("5", value(R.id.game_block, R.string.worst_game));
		String shown = text(screen());
		// Military averages (20 + 5) / 2 = 12.5 with best 20; science averages (10 + 0) / 2 = 5
		// with best 10.
		assertTrue(shown, shown.contains("|" + s(R.string.stage_military) + "|12.5|20|"));
		assertTrue(shown, shown.contains("|" + s(R.string.stage_science) + "|5|10|"));
		assertTrue(shown, shown.contains("|" + s(R.string.wonder_giza) + "|1 W / 1 L|17.5|30|"));

		ViewGroup games = (ViewGroup) screen().findViewById(R.id.game_block).findViewById(R.id.block_content);
		// Child 4 of the game block opens the lost game, the one with Al's worst score.
		games.getChildAt(4).performClick();
		idle();
		assertEquals("Game " + lost, title());
		openPlayer("Al");
		// The stage block's right cell opens the won game, where the best military score of 20 was
		// made.
		screen().findViewById(R.id.stage_block).findViewById(R.id.right_cell).performClick();
		idle();
		assertEquals("Game " + won, title());
		openPlayer("Al");
		// The left footer button opens Al's latest game, which is the lost one.
		screen().findViewById(R.id.footer_left).performClick();
		idle();
		assertEquals("Game " + lost, title());

		openPlayer("Cy");
		shown = text(screen());
		// Splitting with limit -1 keeps trailing empty parts, so the part count minus one is the
		// number of times the text appears: once in each of three blocks for a player with no
		// games.
		assertEquals(shown, 3, shown.split(s(R.string.no_games_played), -1).length - 1);
	}

	@Test
	public void playersGamesListShowsPlacesAndOpensAGame() {
		start();
		play("Al", Wonder.Giza, Stage.MILITARY, 20, "Bea", Wonder.Rhodos, Stage.MILITARY, 9);
		play("Cy", Wonder.Babylon, Stage.MILITARY, 1, "Dee", Wonder.Olympia, Stage.MILITARY, 9);
		play("Al", Wonder.Giza, Stage.MILITARY, 5, "Bea", Wonder.Rhodos, Stage.MILITARY, 9);
		openPlayer("Al");
		screen().findViewById(R.id.footer_right).performClick();
		idle();
		assertTrue(screen() instanceof PlayerDetailGamesListView);
		assertEquals(String.format(s(R.string.pattern_players_games), "Al"), title());
		List<String> rows = rows();
		assertEquals(2, rows.size());
		// Only Al's two games are listed, newest first, each starting with Al's place in it; game
		// 2 is left out because Al did not play in it.
		assertTrue(rows.get(0), rows.get(0).startsWith("2nd|Game 3|Bea, Al|"));
		assertTrue(rows.get(1), rows.get(1).startsWith("1st|Game 1|Al, Bea|"));
		clickRow(1);
		assertTrue(screen() instanceof GameDetailView);
		assertEquals("Game 1", title());
	}

	@Test
	public void renamePlayer() {
		start();
		int al = pid("Al");
		pid("Bea");
		openPlayer("Al");
		click(R.id.action_bar_edit);
		// A rename to "bea" clashes case-insensitively with Bea, so it is refused and the name is
		// unchanged.
		typeInPopup("bea");
		popupClick(R.id.footer_right);
		assertNotNull(popup(R.id.edittext));
		assertEquals(String.format(s(R.string.pattern_add_player_exists), "bea"), ShadowToast.getTextOfLatestToast());
		assertEquals("Al", db().getPlayerName(al));

		// Changing only the case of the player's own name is accepted.
		typeInPopup("AL");
		popupClick(R.id.footer_right);
		assertNull(popup(R.id.edittext));
		assertEquals("AL", title());
		assertEquals("AL", db().getPlayerName(al));

		click(R.id.action_bar_edit);
		typeInPopup(" ");
		popupClick(R.id.footer_right);
		assertNull(popup(R.id.edittext));
		assertEquals("AL", db().getPlayerName(al));
	}

	@Test
	public void deletePlayerKeepsTheirPastGames() {
		start();
		play("Al", Wonder.Giza, Stage.MILITARY, 20, "Bea", Wonder.Rhodos, Stage.MILITARY, 9);
		openPlayer("Al");
		click(R.id.action_bar_delete);
		// Cancelling keeps both players in the list.
		popupClick(R.id.footer_left);
		assertTrue(screen() instanceof PlayerDetailView);
		assertEquals(2, rowsOfPlayers());

		openPlayer("Al");
		click(R.id.action_bar_delete);
		popupClick(R.id.footer_right);
		assertTrue(screen() instanceof PlayerListView);
		List<String> rows = rows();
		assertEquals(1, rows.size());
		assertTrue(rows.get(0).startsWith("Bea|"));

		openGames();
		// After the delete, the saved game still lists Al and its detail still shows Al's scores.
		assertTrue(rows().get(0).startsWith("Game 1|Al, Bea|"));
		clickRow(0);
		ViewGroup scores = (ViewGroup) screen().findViewById(R.id.game_block).findViewById(R.id.block_content);
		assertTrue(text(scores.getChildAt(0)).startsWith("Al|"));
	}

	private int rowsOfPlayers() {
		openPlayers();
		return rows().size();
	}

	@Test
	public void debugGlyphsOpensThroughFlow() {
		start();
		// The glyph screen is reached by posting a GoTo on the activity's bus rather than through
		// the drawer.
		activity.bus.post(new ScoreSheetActivity.GoTo(new App.DebugGlyphs()));
		idle();
		assertTrue(screen() instanceof GlyphList);
		assertEquals(s(R.string.debug_glyphs), title());
		// One adapter entry per glyph value.
		assertEquals(Symbol.Glyph.values().length, ((GlyphList) screen()).getAdapter().getCount());
	}

	@Test
	public void generatedDataFillsTheLists() {
		start();
		// Generates 13 players and 6 games, the counts checked in the lists below.
		GenerateBullshit.buildABunchOfShit(db(), 13, 6);
		openPlayers();
		assertEquals(13, rows().size());
		openGames();
		List<String> games = rows();
		assertEquals(6, games.size());
		for (int i = 0; i < games.size(); i++) {
			clickRow(i);
			assertTrue(screen() instanceof GameDetailView);
			// The player count is taken from the row's second text, whose names are joined by ",
			// ".
			int players = games.get(i).split("\\|")[1].split(", ").length;
			assertEquals(Integer.toString(players), value(R.id.info_block, R.string.number_of_players));
			// Returns to the game list before clicking the next row.
			click(R.id.title_indicator);
		}
	}

	// ---------- the statistics rules

	@Test
	public void statsCountTiedWinsAndTakeAverageBestAndWorstOverAllGames() {
		start();
		int high = play("Al", Wonder.Giza, Stage.MILITARY, 30, "Bea", Wonder.Rhodos, Stage.MILITARY, 9);
		int tie = play("Al", Wonder.Giza, Stage.MILITARY, 8, "Bea", Wonder.Rhodos, Stage.MILITARY, 8);
		// Equal totals; Bea has more coins, so she alone wins.
		int coins = play("Al", Wonder.Babylon, Stage.MILITARY, 3, Stage.MONEY, 1,
			"Bea", Wonder.Rhodos, Stage.MILITARY, 2, Stage.MONEY, 2);
		int low = play("Al", Wonder.Giza, Stage.MILITARY, -3, "Bea", Wonder.Rhodos, Stage.MILITARY, 1);
		// Worked totals for Al: 30, 8, 3 + 1 = 4 and -3, which sum to 39, giving an average of 39
		// / 4 = 9.75; his wins are the high game and the tie, and Bea's are the tie, the coins
		// game and the low game.
		int al = pid("Al"), bea = pid("Bea"), cy = pid("Cy");
		DatabaseManager db = db();

		assertEquals(4, db.getGamesPlayedForPlayer(al));
		assertEquals(2, db.getGamesWonForPlayer(al));
		assertEquals(3, db.getGamesWonForPlayer(bea));
		assertEquals(9.75f, db.getAverageScoreForPlayer(al), 0.001f);
		assertEquals(high, db.getHighestScoringGameForPlayer(al).gid);
		assertEquals(30, db.getHighestScoringGameForPlayer(al).theInt);
		assertEquals(low, db.getLowestScoringGameForPlayer(al).gid);
		assertEquals(-3, db.getLowestScoringGameForPlayer(al).theInt);
		assertEquals(low, db.getLatestGameForPlayer(al));

		Map<Stage, StagePerformance> stages = db.getStagePerformanceForPlayer(al);
		// Military averages (30 + 8 + 3 - 3) / 4 = 9.5.
		assertEquals(9.5f, stages.get(Stage.MILITARY).average, 0.001f);
		assertEquals(30, stages.get(Stage.MILITARY).best);
		assertEquals(high, stages.get(Stage.MILITARY).bestGid);
		assertEquals(coins, stages.get(Stage.MONEY).bestGid);
		Map<Wonder, WonderPerformance> wonders = db.getWonderPerformanceForPlayer(al);
		assertEquals(2, wonders.size());
		WonderPerformance giza = wonders.get(Wonder.Giza), babylon = wonders.get(Wonder.Babylon);
		assertEquals(2, giza.wins);
		assertEquals(1, giza.loss);
		// Giza was played in the high, tie and low games: two wins, one loss, average (30 + 8 - 3)
		// / 3 = 35 / 3.
		assertEquals(35f / 3, giza.average, 0.001f);
		assertEquals(high, giza.bestGid);
		assertEquals(0, babylon.wins);
		assertEquals(1, babylon.loss);
		assertEquals(4, babylon.best);

		// Tied players keep their own scores in the game's detail.
		GameDetailModel tied = db.getGameDetail(tie);
		assertEquals(2, tied.players.size());
		for (GameDetailModel.PlayerScores p : tied.players) {
			assertEquals(1, p.place);
			assertEquals(Integer.valueOf(8), p.scores.get(Stage.MILITARY));
		}
		// In the coins game Al, the second player in the detail, finishes second despite the equal
		// total.
		assertEquals(2, db.getGameDetail(coins).players.get(1).place);

		// A player with no games gets zero counts and empty stage and wonder maps.
		assertEquals(0, db.getGamesPlayedForPlayer(cy));
		assertEquals(0, db.getGamesWonForPlayer(cy));
		assertTrue(db.getStagePerformanceForPlayer(cy).isEmpty());
		assertTrue(db.getWonderPerformanceForPlayer(cy).isEmpty());
	}

	@Test
	public void lastPlayedIsThePlayersLatestGame() {
		start();
		int first = play("Al", Wonder.Giza, Stage.MILITARY, 5, "Bea", Wonder.Rhodos, Stage.MILITARY, 3);
		play("Al", Wonder.Giza, Stage.MILITARY, 5, "Cy", Wonder.Rhodos, Stage.MILITARY, 3);
		// The first game is dated back, as if played on an earlier day (the app reads the real clock).
		long earlier = 1577880000000L;
		SQLiteDatabase sql = activity.openOrCreateDatabase("SEVEN_WONDERS_SCORE_SHEET_DATABASE", 0, null);
		// The backdated game is the only one Bea played, while Al's latest game, played now, is
		// the second one.
		sql.execSQL("UPDATE RESULT SET RESULT_TIME = ? WHERE GAME_ID = ?", new Object[] {earlier, first});
		openPlayers();
		String pattern = s(R.string.pattern_last_played_date);
		List<String> rows = rows();
		// Each player's date comes from their own latest game, formatted with the last-played
		// pattern.
		assertEquals("Al|" + String.format(pattern, Times.getDate(System.currentTimeMillis())) + "|", rows.get(0));
		assertEquals("Bea|" + String.format(pattern, Times.getDate(earlier)) + "|", rows.get(1));
	}
}
