/*
 * Robolectric tests for the score sheet's pager: the players panel (adding, removing, shuffling
 * and dragging rows, and setting wonders) and the stage entry panels, with the scoring rules
 * behind them. Helpers find a stage's panel through the pager adapter, then press a
 * HorizontalNumberPicker's buttons or type into it and send an editor action; afterwards the tests
 * check the activity's ScoreManager, the shown rows and the PLAYER table. The touch tests send
 * MotionEvents through the window's decor view and step the clock frame by frame. A settings
 * change shows only after rebuild(), which leaves the scoring screen and comes back; the
 * StageScore test runs without starting the activity.
 */
package com.ralbetec.swss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galmemex.widgets.HorizontalNumberPicker;
import com.mobeta.android.dslv.DragSortListView;
import com.ralbetec.swss.adapters.ColoredPagerAdapter;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.score.StageScore;
import com.ralbetec.swss.settings.SettingsManager;
import com.ralbetec.swss.widgets.AddPlayerContent;
import com.ralbetec.swss.widgets.IcsSpinner;
import com.ralbetec.swss.widgets.MoneyPickerBlock;
import com.ralbetec.swss.widgets.PanelEntry;
import com.ralbetec.swss.widgets.RowPlayer;
import com.ralbetec.swss.widgets.SciencePickerBlock;
import com.ralbetec.swss.widgets.ShakeAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The score sheet's players panel and score entry (J2 to J8) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ScoreEntryTest extends AppRun {

	// --- jobs ---

	@Test
	public void addPlayerPopupAddsThePlayer() {
		start();
		// Wonder position 2 is the second enabled wonder, index 1, since position 0 in the popup's
		// spinner is the hint.
		addPlayer("Ann", 2);
		ScoreManager sm = scoreManager();
		assertEquals(1, sm.getPlayerCount());
		assertEquals("Ann", sm.getPlayer(0).getName());
		assertEquals(settings().getEnabledWonders().get(1), sm.getPlayer(0).getWonder());
		assertNull(popup());
		assertEquals(Arrays.asList("Ann"), rowLabels());
		assertEquals(1, entryRows(Stage.MILITARY).getChildCount());
		assertEquals(1, rowCount("SELECT * FROM PLAYER WHERE PLAYER_NAME = 'Ann'"));
	}

	@Test
	public void removeModeRemovesAPlayer() {
		start();
		addPlayer("Ann", 1);
		addPlayer("Bob", 2);
		// The minus button switches the panel to remove mode, which relabels the header and flips
		// each row's right side to its remove button, child 1.
		clickIn(playersPanel(), R.id.person_minus);
		assertEquals(activity.getString(R.string.uppercase_remove),
			((TextView) playersPanel().findViewById(R.id.header_label)).getText().toString());
		RowPlayer bob = row(1);
		assertEquals(1, ((ViewFlipper) bob.findViewById(R.id.right_side_flipper)).getDisplayedChild());
		bob.findViewById(R.id.remove_button).performClick();
		idle();
		assertEquals(Arrays.asList("Ann"), rowLabels());
		assertEquals(1, scoreManager().getPlayerCount());
		assertEquals(1, entryRows(Stage.MILITARY).getChildCount());
	}

	@Test
	public void shuffleReordersThePlayers() {
		start();
		for (String name : new String[] { "A", "B", "C", "D", "E" })
			addPlayer(name, 1);
		List<String> before = rowLabels();
		// A shuffle can leave the order unchanged, so it is repeated, up to 20 times, until the
		// order differs; the set check then shows that no player was lost or added.
		for (int i = 0; i < 20 && rowLabels().equals(before); i++)
			clickIn(playersPanel(), R.id.person_shuffle);
		assertNotEquals(before, rowLabels());
		assertEquals(new HashSet<>(before), new HashSet<>(rowLabels()));
		// The new order is the same in the ScoreManager and in the stage entry rows.
		assertEquals(rowLabels().get(0), scoreManager().getPlayer(0).getName());
		assertEquals(rowLabels().get(0), label(entryRows(Stage.MILITARY).getChildAt(0)));
	}

	/** Real touches through the window: a popup opens again after one has closed, and a row
	 * dragged by its handle moves (J2, J4). */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void touchesReachThePanelAfterAPopupAndDragReorders() {
		start();
		for (String name : new String[] { "A", "B", "C" })
			addPlayer(name, 1);
		View add = playersPanel().findViewById(R.id.person_add);
		// Two open-and-cancel rounds show that touches still reach the panel once a popup has
		// closed.
		tap(add);
		assertNotNull(popup());
		tap(popup().findViewById(R.id.footer_left));
		assertNull(popup());
		tap(add);
		assertNotNull(popup());
		tap(popup().findViewById(R.id.footer_left));
		assertNull(popup());

		View handle = row(0).findViewById(R.id.player_label_handle);
		int[] at = new int[2];
		handle.getLocationInWindow(at);
		// The touch starts 2 px inside the handle's right edge, at its middle height, and moves
		// down two row heights in ten steps, with a frame between each move.
		float x = at[0] + handle.getWidth() - 2, y = at[1] + handle.getHeight() / 2f;
		int distance = row(0).getHeight() * 2;
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 10; i++) {
			frames(1);
			touch(down, MotionEvent.ACTION_MOVE, x, y + distance * i / 10f);
		}
		touch(down, MotionEvent.ACTION_UP, x, y + distance);
		// Sixty 16 ms frames give the drop animation time to finish; A, dragged from the top past
		// two rows, ends third.
		frames(60);
		assertEquals(Arrays.asList("B", "C", "A"), rowLabels());
		assertEquals("A", label(entryRows(Stage.MILITARY).getChildAt(2)));
	}

	@Test
	public void wonderSpinnerAndShuffleSetWonders() {
		start();
		addPlayer("Ann", 1);
		addPlayer("Bob", 1);
		List<Wonder> enabled = settings().getEnabledWonders();
		Spinner spinner = innerSpinner(row(1));
		// Unlike the popup's spinner, a row's spinner has no hint line, so its positions match the
		// enabled list one to one.
		assertEquals(enabled.size(), spinner.getAdapter().getCount());
		spinner.setSelection(3);
		idle();
		assertEquals(enabled.get(3), scoreManager().getPlayer(1).getWonder());
		// Position 0 is Ann's wonder, so the spinner lets two players share a wonder.
		spinner.setSelection(0);
		idle();
		assertEquals(scoreManager().getPlayer(0).getWonder(), scoreManager().getPlayer(1).getWonder());

		// The shuffle deals distinct wonders while there are enough.
		clickIn(playersPanel(), R.id.wonder_shuffle);
		Wonder a = scoreManager().getPlayer(0).getWonder();
		Wonder b = scoreManager().getPlayer(1).getWonder();
		assertNotEquals(a, b);
		assertTrue(enabled.contains(a) && enabled.contains(b));
		assertEquals(enabled.indexOf(a), innerSpinner(row(0)).getSelectedItemPosition());
		assertEquals(enabled.indexOf(b), innerSpinner(row(1)).getSelectedItemPosition());
	}

	@Test
	public void pickerSetsPointsAndNextMovesOn() {
		start();
		addPlayer("Ann", 1);
		addPlayer("Bob", 2);
		addPlayer("Cat", 3);
		HorizontalNumberPicker bob = picker(entryRows(Stage.MILITARY).getChildAt(1), R.id.score_picker);
		// Two presses of minus and five of plus from 0 give -2 + 5 = 3.
		step(bob, -1, 2);
		step(bob, +1, 5);
		assertEquals(3, scoreManager().getPlayer(1).getScore(Stage.MILITARY));
		assertEquals("3", bob.getInputEditText().getText().toString());

		ViewGroup rows = entryRows(Stage.MILITARY);
		EditText first = picker(rows.getChildAt(0), R.id.score_picker).getInputEditText();
		EditText second = picker(rows.getChildAt(1), R.id.score_picker).getInputEditText();
		EditText third = picker(rows.getChildAt(2), R.id.score_picker).getInputEditText();
		first.requestFocus();
		// The Next action moves focus to the next player's field; after the last row it turns to
		// the next stage's page and focuses that page's first coin field.
		first.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		idle();
		assertTrue(second.isFocused());
		second.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		idle();
		assertTrue(third.isFocused());
		third.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		idle();
		ViewPager pager = view(R.id.stage_pager);
		int next = scoreManager().getStagesInOrder().indexOf(Stage.MONEY);
		assertEquals(next, pager.getCurrentItem());
		assertTrue(picker(entryRows(Stage.MONEY).getChildAt(0), R.id.coin_picker)
			.getInputEditText().isFocused());
		// The last stage before the results only turns the page.
		picker(entryRows(Stage.GUILDS).getChildAt(2), R.id.score_picker).getInputEditText()
			.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		idle();
		assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
	}

	@Test
	public void moneyTakesCoinsOrPoints() {
		start();
		addPlayer("Ann", 1);
		HorizontalNumberPicker coins = picker(entryRows(Stage.MONEY).getChildAt(0), R.id.coin_picker);
		type(coins, "7");
		// Seven coins count as 2 points, and the coin count is kept too.
		assertEquals(2, scoreManager().getPlayer(0).getScore(Stage.MONEY));
		assertEquals(7, scoreManager().getPlayer(0).getStageScore(Stage.MONEY).coinCount);
		// The points overlay stays off while the user keeps typing in the tapped coin field.
		MoneyPickerBlock block = find(entryRows(Stage.MONEY).getChildAt(0), MoneyPickerBlock.class);
		assertTrue(overlayDrawn(block));
		showPage(Stage.MONEY);
		tap(coins.getInputEditText());
		assertTrue(coins.getInputEditText().isFocused());
		// Tapping the coin field focuses it, and the block then leaves its overlay undrawn.
		assertFalse(overlayDrawn(block));

		settings().setScoreMoney(false);
		rebuild();
		HorizontalNumberPicker points = picker(entryRows(Stage.MONEY).getChildAt(0), R.id.score_picker);
		assertNull(entryRows(Stage.MONEY).getChildAt(0).findViewById(R.id.coin_picker));
		type(points, "4");
		assertEquals(4, scoreManager().getPlayer(0).getScore(Stage.MONEY));

		// Back to coins: the coin picker shows the points as coins.
		settings().setScoreMoney(true);
		rebuild();
		// Switching back turns Ann's 4 points into 12 coins, three per point.
		assertEquals(12, picker(entryRows(Stage.MONEY).getChildAt(0), R.id.coin_picker).getValue());
	}

	@Test
	public void scienceTakesSymbolsOrPoints() {
		start();
		addPlayer("Ann", 1);
		PanelEntry panel = (PanelEntry) pagerAdapter().getPanel(Stage.SCIENCE);
		// The science panel has no header label.
		assertNull(panel.findViewById(R.id.header_label));
		View row = entryRows(Stage.SCIENCE).getChildAt(0);
		step(picker(row, R.id.cog_picker), +1, 2);
		step(picker(row, R.id.tablet_picker), +1, 1);
		step(picker(row, R.id.compass_picker), +1, 1);
		// Two cogs, one tablet and one compass make 4 + 1 + 1 + 7 for the set = 13; a wild added
		// to the cogs makes 9 + 1 + 1 + 7 = 18.
		assertEquals(13, scoreManager().getPlayer(0).getScore(Stage.SCIENCE));
		step(picker(row, R.id.wild_picker), +1, 1);
		assertEquals(18, scoreManager().getPlayer(0).getScore(Stage.SCIENCE));
		// The points overlay stays off while the user keeps typing in a tapped symbol field.
		SciencePickerBlock block = find(row, SciencePickerBlock.class);
		assertTrue(overlayDrawn(block));
		showPage(Stage.SCIENCE);
		tap(picker(row, R.id.cog_picker).getInputEditText());
		assertTrue(picker(row, R.id.cog_picker).getInputEditText().isFocused());
		assertFalse(overlayDrawn(block));

		settings().setScoreScience(false);
		rebuild();
		row = entryRows(Stage.SCIENCE).getChildAt(0);
		assertNull(row.findViewById(R.id.cog_picker));
		type(picker(row, R.id.score_picker), "9");
		assertEquals(9, scoreManager().getPlayer(0).getScore(Stage.SCIENCE));
	}

	// --- rules and error paths ---

	@Test
	public void addPlayerRefusesBlankNoWonderAndDuplicate() {
		start();
		addPlayer("Ann", 1);
		clickIn(playersPanel(), R.id.person_add);
		AddPlayerContent content = popupContent();
		// The name field offers the names already in the PLAYER table.
		ListAdapter names = ((AutoCompleteTextView) content.findViewById(R.id.autocomplete_player_name))
			.getAdapter();
		// The autocomplete's first name is Ann, taken from the PLAYER table.
		assertEquals("Ann", names.getItem(0));

		// Blank name
		chooseWonder(content, 1);
		typeName(content, "   ");
		confirm();
		assertTrue(content.findViewById(R.id.autocomplete_player_name).getAnimation() instanceof ShakeAnimation);
		assertNotNull(popup());

		// No wonder
		idle();
		chooseWonder(content, 0);
		typeName(content, "Bob");
		confirm();
		assertTrue(content.findViewById(R.id.spinner_container).getAnimation() instanceof ShakeAnimation);
		assertNull(content.findViewById(R.id.autocomplete_player_name).getAnimation());
		assertNotNull(popup());

		// Name already in the game, in another case
		chooseWonder(content, 2);
		typeName(content, "aNN");
		confirm();
		// The in-game check ignores case, and the toast shows the stored name "Ann", not the typed
		// one.
		assertEquals(activity.getString(R.string.pattern_add_player_exists_game, "Ann"),
			ShadowToast.getTextOfLatestToast());
		assertTrue(content.findViewById(R.id.autocomplete_player_name).getAnimation() instanceof ShakeAnimation);
		assertNotNull(popup());
		assertEquals(1, scoreManager().getPlayerCount());
		idle();

		// A name known to the PLAYER table but not in the game is added without a new row.
		int pid = scoreManager().getPlayer(0).pid;
		// Removing Ann from the game leaves her PLAYER row, so the next add finds her there.
		scoreManager().removePlayer(scoreManager().getPlayer(0));
		typeName(content, "ann");
		confirm();
		idle();
		assertNull(popup());
		assertEquals(pid, scoreManager().getPlayer(0).pid);
		assertEquals(1, rowCount("SELECT * FROM PLAYER"));
	}

	@Test
	public void pickerRangesClampAndWrap() {
		start();
		// With the cities expansion on, the sheet gains the debt stage, which shows only after the
		// rebuild.
		settings().setExpansionCities(true);
		rebuild();
		addPlayer("Ann", 1);
		// Debt: 0 or below, no wrap.
		HorizontalNumberPicker debt = picker(entryRows(Stage.DEBT).getChildAt(0), R.id.score_picker);
		// Debt stays at 0 or below: a plus press at 0 is ignored, a typed 5 is refused, and -80 is
		// clamped to -50.
		step(debt, +1, 1);
		assertEquals(0, debt.getValue());
		type(debt, "5");
		assertEquals(0, debt.getValue());
		type(debt, "-7");
		assertEquals(-7, scoreManager().getPlayer(0).getScore(Stage.DEBT));
		type(debt, "-80");
		assertEquals(-50, scoreManager().getPlayer(0).getScore(Stage.DEBT));
		// Text that is not a number is dropped and the last value stays in the field.
		type(debt, "x");
		assertEquals("-50", debt.getInputEditText().getText().toString());
		// Positive stage: stops at 0 and at 100, no wrap. Both-ways stage goes below 0.
		HorizontalNumberPicker wonder = picker(entryRows(Stage.WONDER).getChildAt(0), R.id.score_picker);
		step(wonder, -1, 1);
		assertEquals(0, wonder.getValue());
		type(wonder, "100");
		step(wonder, +1, 1);
		assertEquals(100, scoreManager().getPlayer(0).getScore(Stage.WONDER));
		HorizontalNumberPicker military = picker(entryRows(Stage.MILITARY).getChildAt(0), R.id.score_picker);
		step(military, -1, 2);
		assertEquals(-2, scoreManager().getPlayer(0).getScore(Stage.MILITARY));
		// Science symbol pickers wrap: wilds run 0..6.
		HorizontalNumberPicker wild = picker(entryRows(Stage.SCIENCE).getChildAt(0), R.id.wild_picker);
		// From 0, a minus press wraps the wild count to 6 and a plus press from 6 wraps it back to
		// 0.
		step(wild, -1, 1);
		assertEquals(6, wild.getValue());
		assertEquals(6, scoreManager().getPlayer(0).getStageScore(Stage.SCIENCE).wildCount);
		step(wild, +1, 1);
		assertEquals(0, wild.getValue());
	}

	@Test
	public void scienceWildsArePlacedForTheBestTotal() {
		// Counts are given as cog, compass, tablet, wild: 7 per complete set plus each count squared.
		assertEquals(21, new StageScore(Stage.SCIENCE, 2, 1, 3, 0).getScore());
		assertEquals(0, new StageScore(Stage.SCIENCE, 0, 0, 0, 0).getScore());
		// One wild goes to the cogs: 3 cogs, 1, 1 = 18 (a tablet or compass would give 16).
		assertEquals(18, new StageScore(Stage.SCIENCE, 2, 1, 1, 1).getScore());
		// Three wilds alone: a set (10) beats three of a kind (9).
		assertEquals(10, new StageScore(Stage.SCIENCE, 0, 0, 0, 3).getScore());
		// Two wilds on four cogs: six cogs (36) beat a set (25).
		assertEquals(36, new StageScore(Stage.SCIENCE, 4, 0, 0, 2).getScore());
	}

	@Test
	public void moneyPointsTieBreakOnCoins() {
		start();
		settings().setScoreMoney(false);
		rebuild();
		addPlayer("Ann", 1);
		addPlayer("Bob", 2);
		type(picker(entryRows(Stage.MONEY).getChildAt(0), R.id.score_picker), "5");
		type(picker(entryRows(Stage.MONEY).getChildAt(1), R.id.score_picker), "4");
		// Both totals come to 5 (Ann 5 money; Bob 4 money + 1 military), and Ann's larger money
		// entry breaks the tie.
		type(picker(entryRows(Stage.MILITARY).getChildAt(1), R.id.score_picker), "1");
		ViewPager pager = view(R.id.stage_pager);
		// Turning to the results page, the pager's last item, sets the finish places checked
		// below.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		idle();
		assertEquals(1, scoreManager().getPlayer(0).getFinishPlace());
		assertEquals(2, scoreManager().getPlayer(1).getFinishPlace());
	}

	// --- helpers ---

	/** The app graph's singletons, as injected into the activity. */
	private ScoreManager scoreManager() {
		return activity.scoreManager;
	}

	private SettingsManager settings() {
		return activity.settingsManager;
	}

	private ColoredPagerAdapter pagerAdapter() {
		return (ColoredPagerAdapter) ((ViewPager) view(R.id.stage_pager)).getAdapter();
	}

	private View playersPanel() {
		return pagerAdapter().getPanel(Stage.PLAYERS);
	}

	private ViewGroup entryRows(Stage stage) {
		// Runs pending work first so that the panel and its rows are built before they are read.
		idle();
		return pagerAdapter().getPanel(stage).findViewById(R.id.scrollview_content);
	}

	private static HorizontalNumberPicker picker(View row, int id) {
		return row.findViewById(id);
	}

	private static String label(View row) {
		return ((TextView) row.findViewById(R.id.player_label)).getText().toString();
	}

	/** Presses the picker's − (child 0) or + (child 2) button. */
	private static void step(HorizontalNumberPicker picker, int direction, int times) {
		for (int i = 0; i < times; i++)
			picker.getChildAt(direction < 0 ? 0 : 2).performClick();
		idle();
	}

	/** Types into the picker's field and presses the keyboard's action. */
	private static void type(HorizontalNumberPicker picker, String text) {
		EditText input = picker.getInputEditText();
		// The value is taken when the editor action is sent, so focus and text come first.
		input.requestFocus();
		input.setText(text);
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
	}

	private List<String> rowLabels() {
		DragSortListView list = playersPanel().findViewById(R.id.draglist);
		idle();
		List<String> labels = new ArrayList<>();
		// Only children holding a RowPlayer are read, which skips the list's other views.
		for (int i = 0; i < list.getChildCount(); i++)
			if (find(list.getChildAt(i), RowPlayer.class) != null)
				labels.add(label(list.getChildAt(i)));
		return labels;
	}

	private RowPlayer row(int index) {
		DragSortListView list = playersPanel().findViewById(R.id.draglist);
		idle();
		// getChildAt counts from the first visible row, so that position is subtracted from the
		// index.
		return find(list.getChildAt(index - list.getFirstVisiblePosition()), RowPlayer.class);
	}

	private static Spinner innerSpinner(View row) {
		// The IcsSpinner's first child is the Spinner that holds the selection.
		return (Spinner) ((IcsSpinner) row.findViewById(R.id.wonder_spinner)).getChildAt(0);
	}

	private void clickIn(View parent, int id) {
		parent.findViewById(id).performClick();
		idle();
	}

	private void touch(long downTime, int action, float x, float y) {
		// Every event of a gesture carries the down time, and each event is recycled once
		// dispatched.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** A touch DOWN and UP at the middle of the view, sent through the window. */
	private void tap(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x, y);
		touch(down, MotionEvent.ACTION_UP, x, y);
		idle();
	}

	/**
	 * Steps the clock a frame at a time, running what is due in each frame: the drag list's drop
	 * animation posts itself again with no delay, so the looper is never idle while it runs.
	 */
	private static void frames(int count) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < count; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			// At most 50 tasks run per frame, so a task that posts itself again cannot hold the
			// loop for ever.
			for (int task = 0; task < 50 && !looper.isIdle(); task++)
				looper.runOneTask();
		}
	}

	private void showPage(Stage stage) {
		((ViewPager) view(R.id.stage_pager)).setCurrentItem(scoreManager().getStagesInOrder().indexOf(stage));
		idle();
	}

	/** Whether the block draws its points overlay, the one shape that it draws at alpha 210. */
	private static boolean overlayDrawn(View block) {
		idle();
		final boolean[] drawn = { false };
		// A bare Canvas stands in for the screen; the override sets the flag when a rounded
		// rectangle is drawn at alpha 210.
		block.draw(new Canvas() {
			@Override public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
				drawn[0] |= paint.getAlpha() == 210;
			}
		});
		return drawn[0];
	}

	private View popup() {
		ViewGroup frame = view(R.id.popup_frame);
		// The last child is the newest popup; an empty frame means no popup is open.
		return frame.getChildCount() == 0 ? null : frame.getChildAt(frame.getChildCount() - 1);
	}

	private AddPlayerContent popupContent() {
		return find(popup(), AddPlayerContent.class);
	}

	private static void typeName(AddPlayerContent content, String name) {
		((EditText) content.findViewById(R.id.autocomplete_player_name)).setText(name);
	}

	/** Picks a spinner line as a tap in its dropdown does; 0 is the "select a wonder" hint. */
	private static void chooseWonder(AddPlayerContent content, int position) {
		innerSpinner(content).setSelection(position);
		idle();
	}

	/** Taps the popup's confirm button; a refused entry starts its shake at once. */
	private void confirm() {
		// No idle follows, so the checks after a refusal see the shake animation while it is still
		// set.
		popup().findViewById(R.id.footer_right).performClick();
	}

	private void addPlayer(String name, int wonderPosition) {
		// The popup opens, then the name and the wonder are set, then confirmed, with pending work
		// run at the end.
		clickIn(playersPanel(), R.id.person_add);
		AddPlayerContent content = popupContent();
		typeName(content, name);
		chooseWonder(content, wonderPosition);
		confirm();
		idle();
	}

	/** Leaves the score sheet for the settings screen and comes back, which rebuilds it. */
	private void rebuild() {
		// The round trip through the settings screen rebuilds the sheet, so the new settings show
		// in its panels.
		click(R.id.drawer_setting);
		click(R.id.drawer_scoring);
	}
}
