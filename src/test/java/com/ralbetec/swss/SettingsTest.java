/*
 * Drives the app through the scoring settings screen and checks how each toggle reshapes the score
 * sheet: the stage pager's page count, which page stays current, the wonder count offered on the
 * players page, and which pickers appear on the science and money pages. Settings are reached two
 * ways, from the action bar's settings button and from the drawer. Further tests cover what the
 * confirm-exit row does to the back button at the root, that toggled values are still there after
 * the activity is destroyed and the application recreated, and that a row toggles when tapped
 * anywhere. The helpers below read state back from views found through the AppRun base class.
 */
package com.ralbetec.swss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralbetec.swss.adapters.ColoredPagerAdapter;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.screens.ScoringSettingsView;
import com.ralbetec.swss.screens.ScoringView;
import com.ralbetec.swss.widgets.CheckPreferenceRow;
import com.ralbetec.swss.widgets.IcsSpinner;
import com.ralbetec.swss.widgets.RowPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The scoring settings screen and its effects on the score sheet (J13). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppRun {
	/**
	 * Order matters: the boolean arrays in the tests line up with these rows by index.
	 */
	private static final int[] ROWS = { R.id.score_science, R.id.score_money, R.id.expansion_leaders,
		R.id.expansion_cities, R.id.expansion_babel, R.id.expansion_projects, R.id.wonder_pack,
		R.id.wonder_catan, R.id.wonder_manneken, R.id.app_confirm_exit };

	@Test
	public void settingsChangeTheScoreSheet() {
		start();
		activity.scoreManager.addPlayer("Ann", Wonder.Giza);
		ViewPager pager = view(R.id.stage_pager);
		// Parks the pager on Guilds before any setting changes, so the later assertion can show
		// the current page follows the stage, not the index, when pages are added.
		pager.setCurrentItem(stages().indexOf(Stage.GUILDS));
		assertEquals(9, pager.getAdapter().getCount());
		assertEquals(7, wonderChoices());
		assertTrue(entryHas(Stage.SCIENCE, R.id.science_picker));
		assertTrue(entryHas(Stage.MONEY, R.id.money_picker));

		// From the score sheet's settings button: the rows show the defaults, each tap changes one.
		click(R.id.action_bar_settings_button);
		assertEquals(activity.getString(R.string.score_settings), title());
		assertTrue(screen() instanceof ScoringSettingsView);
		// Only the science, money and confirm-exit rows start checked.
		boolean[] defaults = { true, true, false, false, false, false, false, false, false, true };
		for (int i = 0; i < ROWS.length; i++)
			assertEquals(defaults[i], checked(ROWS[i]));
		// Toggles the first eight rows but leaves the manneken and confirm-exit rows alone, so
		// every expansion except manneken is switched on and scoring falls back from pickers to
		// plain score entry.
		for (int id : new int[] { R.id.score_science, R.id.score_money, R.id.expansion_leaders,
				R.id.expansion_cities, R.id.expansion_babel, R.id.expansion_projects, R.id.wonder_pack,
				R.id.wonder_catan })
			click(id);
		assertFalse(checked(R.id.score_science));
		assertTrue(checked(R.id.wonder_catan));

		activity.onBackPressed();
		idle();
		assertTrue(screen() instanceof ScoringView);
		pager = view(R.id.stage_pager);
		// With these expansions enabled the pager grows from 9 to 14 pages, and Guilds keeps its
		// place as the current page even though its index moves.
		assertEquals(14, pager.getAdapter().getCount());
		assertEquals(Stage.GUILDS, stages().get(pager.getCurrentItem()));
		assertEquals(Stage.PROJECTS, stages().get(12));
		assertEquals(7 + 1 + 2 + 4 + 1, wonderChoices());
		assertFalse(entryHas(Stage.SCIENCE, R.id.science_picker));
		assertFalse(entryHas(Stage.MONEY, R.id.money_picker));
		assertTrue(entryHas(Stage.MONEY, R.id.score_picker));

		// From the drawer, while on the Cities page: Cities goes, the page moves to Leaders.
		pager.setCurrentItem(stages().indexOf(Stage.CITIES));
		idle();
		click(R.id.drawer_setting);
		assertTrue(screen() instanceof ScoringSettingsView);
		assertTrue(checked(R.id.expansion_cities));
		click(R.id.expansion_cities);
		click(R.id.drawer_scoring);
		pager = view(R.id.stage_pager);
		// Dropping Cities removes two pages, Cities and Debt (14 to 12), and two wonders from the
		// spinner (15 to 13).
		assertEquals(12, pager.getAdapter().getCount());
		assertFalse(stages().contains(Stage.DEBT));
		assertEquals(Stage.LEADERS, stages().get(pager.getCurrentItem()));
		assertEquals(15 - 2, wonderChoices());
	}

	@Test
	public void confirmExitDecidesBackAtTheRoot() {
		start();
		// With confirm exit on, back at the root opens a pop-up instead of finishing, and a second
		// back only dismisses it.
		activity.onBackPressed();
		idle();
		assertTrue(activity.popUpManager.hasPopUp());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		idle();
		assertFalse(activity.popUpManager.hasPopUp());

		click(R.id.drawer_setting);
		click(R.id.app_confirm_exit);
		assertFalse(checked(R.id.app_confirm_exit));
		// The first back leaves the settings screen for the score sheet; only the second reaches
		// the root, and with the row unchecked it finishes at once with no pop-up.
		activity.onBackPressed();
		idle();
		assertTrue(screen() instanceof ScoringView);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		idle();
		assertFalse(activity.popUpManager.hasPopUp());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsSurviveANewStart() {
		start();
		click(R.id.drawer_setting);
		// Flips every row, so the stored values are the exact opposite of the defaults.
		for (int id : ROWS)
			click(id);
		controller.pause().stop().destroy();

		// A new start of the app builds a new graph, whose settings manager reads the stored values.
		((ScoreSheetApplication) activity.getApplication()).onCreate();
		start();
		// 14 pages shows the saved expansions were applied on the new start, not only shown in the
		// settings rows.
		assertEquals(14, ((ViewPager) view(R.id.stage_pager)).getAdapter().getCount());
		click(R.id.drawer_setting);
		boolean[] flipped = { false, false, true, true, true, true, true, true, true, false };
		for (int i = 0; i < ROWS.length; i++)
			assertEquals("row " + i, flipped[i], checked(ROWS[i]));
	}

	@Test
	public void rowShowsItsTextAndTogglesOnAnyTap() {
		start();
		click(R.id.drawer_setting);
		CheckPreferenceRow row = view(R.id.expansion_leaders);
		assertEquals(activity.getString(R.string.settings_expansion_leaders), text(row, R.id.title));
		assertEquals(activity.getString(R.string.settings_expansion_leaders_desc), text(row, R.id.detail));
		// The Catan row has no description, so its detail line is hidden rather than left empty.
		assertEquals(View.GONE, view(R.id.wonder_catan).findViewById(R.id.detail).getVisibility());

		// Lays out the window first so the location lookups below return real positions.
		layout();
		// On the title text, away from the box.
		int[] at = new int[2], title = new int[2];
		row.getLocationInWindow(at);
		row.findViewById(R.id.title).getLocationInWindow(title);
		// Converts the title's window position to row-local coordinates and taps 5 px inside its
		// top-left corner; the tap should toggle the row even though it misses the check box.
		tap(row, title[0] - at[0] + 5, title[1] - at[1] + 5);
		assertTrue(checked(R.id.expansion_leaders));
		// Clicking the box itself must toggle too, turning the row back off.
		row.findViewById(R.id.check).performClick();
		idle();
		assertFalse(checked(R.id.expansion_leaders));
	}

	private List<Stage> stages() {
		return activity.scoreManager.getStagesInOrder();
	}

	private boolean checked(int rowId) {
		return ((CheckBox) view(rowId).findViewById(R.id.check)).isChecked();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private boolean entryHas(Stage stage, int id) {
		ViewPager pager = view(R.id.stage_pager);
		return ((ColoredPagerAdapter) pager.getAdapter()).getPanel(stage).findViewById(id) != null;
	}

	/** Number of wonders the first player's row offers, as the players page lists it. */
	private int wonderChoices() {
		layout();
		ViewPager pager = view(R.id.stage_pager);
		View panel = ((ColoredPagerAdapter) pager.getAdapter()).getPanel(Stage.PLAYERS);
		RowPlayer row = find(panel, RowPlayer.class);
		return ((IcsSpinner) row.findViewById(R.id.wonder_spinner)).getAdapter().getCount();
	}

	private void layout() {
		// Forces a fixed 1080×1920 window so child positions and sizes are defined in the test.
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
			View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		idle();
	}

	private static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Sends a down and an up at the same point 50 ms apart, which the view treats as a click;
		// the events are recycled afterwards and idle lets any posted click handling run.
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		idle();
	}
}
