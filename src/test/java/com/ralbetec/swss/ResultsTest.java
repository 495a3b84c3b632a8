/*
 * Robolectric tests of the results page and what hangs off it: places, medals, the column table,
 * saving games to SQLite, the new-game prompt and sharing an image. Tests add players, set stage
 * scores and then turn the stage pager with toPage, whose last page is the results. Page changes
 * are what make the app rank, award medals and save, so scores are changed first and the results
 * are left and reopened afterwards. Results are read from the panel's list rows, from the database
 * through rowCount and text, or from the intents and toasts that sharing leaves.
 */
package com.ralbetec.swss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.score.Player;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.widgets.PanelResults;
import com.ralbetec.swss.widgets.RowResult;
import com.ralbetec.swss.widgets.RowResultColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Results pages, auto-save, new game and sharing (J9 to J12) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest extends AppRun {

	@Test
	public void resultsPageShowsPlacesMedalsAndTable() {
		start();
		threePlayers();
		toPage(last());

		List<RowResult> rows = rows(RowResult.class);
		assertEquals(3, rows.size());
		// With threeScores, Ann and Bob both total 50 with 5 coins each and share 1st, and Cid's
		// 40 is 2nd, not 3rd. Ann's 4 medals are military and money (tied with Bob), wonder and
		// civic; Bob's 3 are military, money and science; Cid's 1 is guilds.
		assertRow(rows.get(0), "1st", "Ann", "Giza", 4, "50");
		assertRow(rows.get(1), "1st", "Bob", "Rhodos", 3, "50");
		assertRow(rows.get(2), "2nd", "Cid", "Olympia", 1, "40");

		// results_view flips the header to child 1, the column table, where each row lists the
		// stage scores.
		click(R.id.results_view);
		assertEquals(1, ((ViewFlipper) panel().findViewById(R.id.header_container)).getDisplayedChild());
		List<RowResultColumns> table = rows(RowResultColumns.class);
		assertEquals(3, table.size());
		// MILITARY MONEY WONDER CIVIC COMMERCE SCIENCE GUILDS, then the total.
		assertEquals(Arrays.asList("Bob", "10", "5", "0", "0", "0", "35", "0", "50"), cells(table.get(1)));
		// Pausing stores the panel's view mode, 1 for the table, in the app's shared preferences.
		controller.pause();
		assertEquals(1, activity.getSharedPreferences("SHARED_PREF_KEY_KASJQSFDSDG", Context.MODE_PRIVATE)
			.getInt("result_panel_state", 0));
		controller.resume();

		// Cid's guilds go to 60, so after leaving and reopening the results the sort button orders
		// the totals 60, 50, 50, with Ann kept before Bob.
		scores().getPlayer(2).setScore(Stage.GUILDS, 60);
		toPage(1);
		toPage(last());
		click(R.id.results_sort);
		// names reads the score manager, so sorting reorders the players there, not only in the
		// list.
		assertEquals(Arrays.asList("Cid", "Ann", "Bob"), names());
		assertEquals("Cid", cells(rows(RowResultColumns.class).get(0)).get(0));

		click(R.id.results_view);
		assertEquals(0, ((ViewFlipper) panel().findViewById(R.id.header_container)).getDisplayedChild());
		assertRow(rows(RowResult.class).get(2), "2nd", "Bob", "Rhodos", 3, "50");
	}

	@Test
	public void openingResultsSavesTheGameThenUpdatesIt() {
		start();
		threePlayers();
		assertEquals(0, rowCount("SELECT * FROM GAME"));
		// Turning to the page just before the results already saves the game.
		toPage(last() - 1);
		int gid = scores().retrieveGid();
		assertTrue(gid > 0);
		assertEquals(String.format(activity.getString(R.string.pattern_game_number), gid),
			text("SELECT GAME_NAME FROM GAME WHERE GAME_ID = " + gid));
		assertEquals(3, rowCount("SELECT * FROM RESULT WHERE GAME_ID = " + gid));
		// One SCORE row per player and stage: 3 players times 7 stages gives 21.
		assertEquals(21, rowCount("SELECT * FROM SCORE WHERE GAME_ID = " + gid));
		assertEquals("50", text("SELECT TOTAL FROM RESULT R JOIN PLAYER P ON R.PLAYER_ID = P.PLAYER_ID"
			+ " WHERE PLAYER_NAME = 'Bob'"));

		scores().getPlayer(2).setScore(Stage.GUILDS, 60);
		toPage(1);
		toPage(last());
		// Reopening the results after a change updates the same game: one GAME row, still 21 SCORE
		// rows, and Cid now 1st with 60 and the only guild medal.
		assertEquals(gid, scores().retrieveGid());
		assertEquals(1, rowCount("SELECT * FROM GAME"));
		assertEquals(21, rowCount("SELECT * FROM SCORE"));
		assertEquals("60|1", text("SELECT TOTAL || '|' || POSITION FROM RESULT R JOIN PLAYER P"
			+ " ON R.PLAYER_ID = P.PLAYER_ID WHERE PLAYER_NAME = 'Cid'"));
		assertEquals("60|1", text("SELECT SCORE || '|' || MEDAL FROM SCORE WHERE STAGE = 'GUILDS'"
			+ " AND SCORE > 0"));
	}

	@Test
	public void newGameAsksThenClearsOrSavesAndClears() {
		start();
		threePlayers();
		click(R.id.action_bar_new_game_button);
		// An unsaved game with scores offers a middle button and labels the right one save and
		// new.
		assertEquals(View.VISIBLE, view(R.id.footer_middle).getVisibility());
		assertEquals(activity.getString(R.string.uppercase_save_and_new),
			((TextView) view(R.id.footer_right_text)).getText().toString());
		// footer_left cancels: Ann's civic 25 is still there.
		click(R.id.footer_left);
		assertEquals(25, scores().getPlayer(0).getScore(Stage.CIVIC));

		click(R.id.action_bar_new_game_button);
		// footer_middle clears the scores but keeps the three players, and no game is saved.
		click(R.id.footer_middle);
		assertEquals(3, scores().getPlayerCount());
		assertEquals(0, scores().getPlayer(0).getScore(Stage.CIVIC));
		assertRow(rows(RowResult.class).get(0), "-", "Ann", "Giza", 0, "0");
		assertEquals(0, rowCount("SELECT * FROM GAME"));

		threeScores();
		click(R.id.action_bar_new_game_button);
		// footer_right saves then clears; the query lists each player's total, place and medal
		// sum, matching the results page, and the game id goes back to -1.
		click(R.id.footer_right);
		assertEquals("Ann 50 1 4,Bob 50 1 3,Cid 40 2 1", text("SELECT GROUP_CONCAT(PLAYER_NAME || ' ' || TOTAL"
			+ " || ' ' || POSITION || ' ' || (SELECT SUM(MEDAL) FROM SCORE S WHERE S.GAME_ID = R.GAME_ID"
			+ " AND S.PLAYER_ID = R.PLAYER_ID)) FROM (SELECT * FROM RESULT ORDER BY PLAYER_ID) R"
			+ " JOIN PLAYER P ON R.PLAYER_ID = P.PLAYER_ID"));
		assertEquals(0, scores().getPlayer(1).getScore(Stage.SCIENCE));
		assertEquals(-1, scores().retrieveGid());

		// Once the game is saved, only New Game and Cancel are offered.
		threeScores();
		toPage(last());
		// Reaching the results saved this game, so the prompt drops the middle button and
		// footer_right only clears; the GAME count of 2 is the earlier save plus this one.
		click(R.id.action_bar_new_game_button);
		assertEquals(View.GONE, view(R.id.footer_middle).getVisibility());
		assertEquals(activity.getString(R.string.uppercase_new_game),
			((TextView) view(R.id.footer_right_text)).getText().toString());
		click(R.id.footer_right);
		assertEquals(0, scores().getPlayer(0).getScore(Stage.CIVIC));
		assertEquals(2, rowCount("SELECT * FROM GAME"));
	}

	/**
	 * Native graphics mode makes Robolectric render the bitmap, so ImageIO can read the written
	 * PNG back.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareRendersAPngAndStartsAChooser() throws Exception {
		start();
		threePlayers();
		toPage(last());
		click(R.id.results_share);

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		File png = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The image is written under a folder named SevenWondersScoreSheet on external storage and
		// shared by its file Uri.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "SevenWondersScoreSheet"),
			png.getParentFile());
		BufferedImage image = ImageIO.read(png);
		assertNotNull(image);
		// Header, symbol bar, three player rows, date bar and footer.
		assertEquals(1100, image.getWidth());
		// Rows are 144 pixels each, so the height grows with the player count: 962 for three.
		assertEquals(314 + 72 + 3 * 144 + 72 + 72, image.getHeight());
	}

	@Test
	public void shareShowsAnErrorWhenNoImageCanBeWritten() throws Exception {
		start();
		threePlayers();
		toPage(last());
		// A plain file where the folder should be: the image cannot be written.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "SevenWondersScoreSheet").createNewFile());
		click(R.id.results_share);
		// With nothing written, no chooser starts and a toast shows the share error instead.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void equalTotalsAreBrokenByCoins() {
		start();
		// All three total 30. Eve and Fay have 5 coins and share 1st; Dee's 4 coins make her 2nd.
		// Rows stay in player order, so Dee's row, the first, reads 2nd.
		Player dee = add("Dee", Wonder.Petra, Stage.MONEY, 4, Stage.MILITARY, 26);
		Player eve = add("Eve", Wonder.Roma, Stage.MONEY, 5, Stage.MILITARY, 25);
		Player fay = add("Fay", Wonder.Giza, Stage.MONEY, 5, Stage.CIVIC, 25);
		toPage(last());
		assertEquals(1, eve.getFinishPlace());
		assertEquals(1, fay.getFinishPlace());
		assertEquals(2, dee.getFinishPlace());
		assertEquals("2nd", place(rows(RowResult.class).get(0)));
	}

	@Test
	public void allZeroScoresGiveNoPlacesAndNoSave() {
		start();
		// Players without any score get '-' as place and finish place 0, and reaching the results
		// saves no game.
		add("Ann", Wonder.Giza);
		add("Bob", Wonder.Rhodos);
		toPage(last());
		for (RowResult row : rows(RowResult.class))
			assertEquals("-", place(row));
		assertEquals(0, scores().getPlayer(0).getFinishPlace());
		assertEquals(-1, scores().retrieveGid());
		assertEquals(0, rowCount("SELECT * FROM GAME"));
	}

	@Test
	public void medalsGoToEachStagesBestAndAreRecomputed() {
		start();
		Player ann = add("Ann", Wonder.Giza, Stage.MILITARY, 6, Stage.SCIENCE, 10);
		Player bob = add("Bob", Wonder.Rhodos, Stage.MILITARY, 6, Stage.SCIENCE, 4);
		toPage(last());
		assertEquals(Arrays.asList(Stage.MILITARY, Stage.SCIENCE), new ArrayList<>(ann.getStageMedals()));
		assertEquals(Arrays.asList(Stage.MILITARY), new ArrayList<>(bob.getStageMedals()));

		// Now Ann's -1 military and 10 science lose to Bob's 6 and 12, so Bob holds both medals
		// and Ann none, and his row shows two.
		bob.setScore(Stage.SCIENCE, 12);
		ann.setScore(Stage.MILITARY, -1);
		toPage(1);
		toPage(last());
		assertEquals(Arrays.asList(), new ArrayList<>(ann.getStageMedals()));
		assertEquals(Arrays.asList(Stage.MILITARY, Stage.SCIENCE), new ArrayList<>(bob.getStageMedals()));
		assertEquals(2, ((ViewGroup) rows(RowResult.class).get(1).findViewById(R.id.medal_box))
			.getChildCount());
	}

	// --- helpers ---

	private ScoreManager scores() {
		return activity.scoreManager;
	}

	/**
	 * Takes stage and score pairs, e.g. (Stage.MONEY, 4, Stage.MILITARY, 26); an odd count or a
	 * score that is not an Integer makes the loop throw.
	 */
	private Player add(String name, Wonder wonder, Object... stageScores) {
		scores().addPlayer(name, wonder);
		// Idles so that the addition is handled on the main looper before the new player, the last
		// one, is read back.
		idle();
		Player player = scores().getPlayer(scores().getPlayerCount() - 1);
		for (int i = 0; i < stageScores.length; i += 2)
			player.setScore((Stage) stageScores[i], (Integer) stageScores[i + 1]);
		return player;
	}

	private void threePlayers() {
		add("Ann", Wonder.Giza);
		add("Bob", Wonder.Rhodos);
		add("Cid", Wonder.Olympia);
		threeScores();
	}

	/**
	 * Totals: Ann 10+5+10+25 = 50, Bob 10+5+35 = 50, Cid 40; commerce stays 0 for all.
	 */
	private void threeScores() {
		Player ann = scores().getPlayer(0), bob = scores().getPlayer(1), cid = scores().getPlayer(2);
		ann.setScore(Stage.MILITARY, 10);
		ann.setScore(Stage.MONEY, 5);
		ann.setScore(Stage.WONDER, 10);
		ann.setScore(Stage.CIVIC, 25);
		bob.setScore(Stage.MILITARY, 10);
		bob.setScore(Stage.MONEY, 5);
		bob.setScore(Stage.SCIENCE, 35);
		cid.setScore(Stage.GUILDS, 40);
	}

	private int last() {
		ViewPager pager = view(R.id.stage_pager);
		return pager.getAdapter().getCount() - 1;
	}

	private void toPage(int position) {
		ViewPager pager = view(R.id.stage_pager);
		pager.setCurrentItem(position);
		idle();
	}

	/**
	 * Walks up from the sort button to the results panel that holds it.
	 */
	private PanelResults panel() {
		View v = view(R.id.results_sort);
		while (!(v instanceof PanelResults))
			v = (View) v.getParent();
		return (PanelResults) v;
	}

	/**
	 * Only the rows laid out as list children are returned; type.cast throws when they belong to
	 * the other view mode's row class.
	 */
	private <T extends View> List<T> rows(Class<T> type) {
		ListView list = (ListView) panel().findViewById(R.id.listview);
		// The rows the list shows, less its footer spacer.
		List<T> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount() - list.getFooterViewsCount(); i++)
			rows.add(type.cast(list.getChildAt(i)));
		return rows;
	}

	private List<String> names() {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < scores().getPlayerCount(); i++)
			names.add(scores().getPlayer(i).getName());
		return names;
	}

	private static String place(RowResult row) {
		return ((TextView) row.findViewById(R.id.finish_position)).getText().toString();
	}

	private static void assertRow(RowResult row, String place, String name, String wonder, int medals, String total) {
		assertEquals(place, place(row));
		assertEquals(name, ((TextView) row.findViewById(R.id.player_name)).getText().toString());
		assertEquals(wonder, ((TextView) row.findViewById(R.id.wonder_name)).getText().toString());
		assertEquals(medals, ((ViewGroup) row.findViewById(R.id.medal_box)).getChildCount());
		assertEquals(total, ((TextView) row.findViewById(R.id.total_score)).getText().toString());
	}

	private static List<String> cells(RowResultColumns row) {
		List<String> texts = new ArrayList<>();
		texts.add(((TextView) row.findViewById(R.id.player_name)).getText().toString());
		// Skips child 0 and any cell that is not visible, so only the columns shown are compared
		// after the name.
		for (int i = 1; i < row.getChildCount(); i++) {
			View cell = row.getChildAt(i);
			if (cell.getVisibility() == View.VISIBLE)
				texts.add(((TextView) cell).getText().toString());
		}
		return texts;
	}

	/**
	 * Returns the first column of the first row as a string, and fails the test when the query
	 * gives no row.
	 */
	private String text(String sql) {
		try (Cursor c = database().rawQuery(sql, null)) {
			assertTrue(c.moveToFirst());
			return c.getString(0);
		}
	}
}
