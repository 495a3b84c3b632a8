/*
 * Robolectric tests of the app's frame, each starting the launcher activity through AppRun and
 * driving it by clicks and Back presses. Checks read the screen in the container, the title, the
 * drawer's selected item, the popup manager, whether the activity finishes, what survives
 * recreation and the colours the frame takes from the current stage.
 */
package com.ralbetec.swss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetec.swss.dialogs.DialogPopUp;
import com.ralbetec.swss.enums.PopupExit;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.screens.GameListView;
import com.ralbetec.swss.screens.PlayerListView;
import com.ralbetec.swss.screens.ScoringSettingsView;
import com.ralbetec.swss.screens.ScoringView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's frame: start, drawer, Up/Back/scrim, exit, state and colour (J1, J24 to J28). */
@RunWith(RobolectricTestRunner.class)
public class FrameTest extends AppRun {

	private DrawerLayout drawer() {
		return view(R.id.drawer_layout);
	}

	/**
	 * Idles before asking, so that a popup's show or hide has run on the main looper by the time
	 * hasPopUp is read.
	 */
	private boolean popupShown() {
		idle();
		return activity.popUpManager.hasPopUp();
	}

	@Test
	public void startsOnTheScoreSheet() {
		start();
		assertEquals(activity.getString(R.string.score_sheet), title());
		assertTrue(screen() instanceof ScoringView);
		ViewPager pager = view(R.id.stage_pager);
		// players page, one page a scoring stage, results
		assertEquals(activity.scoreManager.getStagesInOrder().size(), pager.getAdapter().getCount());
		assertEquals(Stage.PLAYERS, activity.scoreManager.getStagesInOrder().get(0));
	}

	@Test
	public void drawerOpensAndNavigates() {
		start();
		click(R.id.title_indicator);
		assertTrue(drawer().isDrawerOpen(Gravity.LEFT));
		// Choosing the screen already shown keeps the same view object rather than building a new
		// one.
		View scoring = screen();
		click(R.id.drawer_scoring);
		assertSame(scoring, screen());
		assertTrue(view(R.id.drawer_scoring).isSelected());

		click(R.id.drawer_games);
		assertTrue(screen() instanceof GameListView);
		assertTrue(view(R.id.drawer_games).isSelected());
		assertFalse(view(R.id.drawer_scoring).isSelected());
		click(R.id.drawer_players);
		assertTrue(screen() instanceof PlayerListView);
		assertEquals(activity.getString(R.string.players), title());
		click(R.id.drawer_setting);
		assertTrue(screen() instanceof ScoringSettingsView);
		assertTrue(view(R.id.drawer_setting).isSelected());
		click(R.id.drawer_scoring);
		assertTrue(screen() instanceof ScoringView);
		// the container holds only the shown screen
		assertEquals(1, ((ViewGroup) view(R.id.container_view)).getChildCount());
	}

	@Test
	public void upBackAndScrim() {
		start();
		click(R.id.action_bar_settings_button);
		assertTrue(screen() instanceof ScoringSettingsView);
		// After the settings button, the title indicator acts as Up and returns to the score sheet
		// instead of opening the drawer.
		click(R.id.title_indicator);
		assertTrue(screen() instanceof ScoringView);

		click(R.id.action_bar_new_game_button);
		assertTrue(popupShown());
		// Back with a popup open closes only the popup; the screen stays.
		activity.onBackPressed();
		assertFalse(popupShown());
		assertTrue(screen() instanceof ScoringView);

		click(R.id.action_bar_new_game_button);
		assertTrue(popupShown());
		// A click on the scrim behind a popup closes it as well.
		click(R.id.mid_scrim);
		assertFalse(popupShown());

		click(R.id.action_bar_settings_button);
		// Back from a secondary screen returns to the score sheet and does not finish the
		// activity.
		activity.onBackPressed();
		assertTrue(screen() instanceof ScoringView);
		assertFalse(activity.isFinishing());
	}

	/** A dialog may have no body, and a popup that another replaces leaves the frame even when
	 * its cancel listener keeps it open. */
	@Test
	public void popupsWithoutBodyAndReplacedPopupsLeaveNoneBehind() {
		start();
		ViewGroup frame = view(R.id.popup_frame);
		DialogPopUp.OnPopupButtonClickListener stay = new DialogPopUp.OnPopupButtonClickListener() {
			@Override public boolean onPopupButtonClicked() {
				return false;
			}
		};
		DialogPopUp first = new DialogPopUp.PopupBuilder(activity, frame).title("First")
			.cancelButton("CANCEL", null, stay).build();
		// Built with no body, the popup's content is null.
		assertNull(first.getContent());
		activity.popUpManager.show(first, frame, view(R.id.mid_scrim), false);
		DialogPopUp second = new DialogPopUp.PopupBuilder(activity, frame).title("Second").build();
		activity.popUpManager.show(second, frame, view(R.id.mid_scrim), false);
		// The frame holds one popup at a time; showing another removes the earlier one.
		assertEquals(1, frame.getChildCount());
		assertSame(second, frame.getChildAt(0));
		// Hiding the second popup empties the frame; the first one is not brought back.
		activity.popUpManager.hide(false, PopupExit.CANCEL);
		assertEquals(0, frame.getChildCount());
		assertFalse(popupShown());
	}

	@Test
	public void backAtTheRootExits() {
		start();
		// With confirmation off, one Back at the root finishes the activity.
		activity.settingsManager.setConfirmExitEnabled(false);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void confirmExitAsksFirst() {
		start();
		activity.settingsManager.setConfirmExitEnabled(true);
		activity.onBackPressed();
		assertTrue(popupShown());
		// footer_left dismisses the exit prompt and keeps the activity; footer_right, on a second
		// prompt, finishes it.
		click(R.id.footer_left);
		assertFalse(popupShown());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		click(R.id.footer_right);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recreationKeepsGameAndScreen() {
		start();
		ScoreManager scores = activity.scoreManager;
		scores.addPlayer("Ann", Wonder.Giza);
		scores.addPlayer("Bob", Wonder.Roma);
		scores.getPlayer(0).setScore(Stage.MILITARY, 7);
		ViewPager pager = view(R.id.stage_pager);
		// Page 2 is picked so that the restored page differs from the default first page.
		pager.setCurrentItem(2);
		// recreate replaces the activity instance, so the activity field and the pager view are
		// fetched again before checking.
		controller.recreate();
		activity = controller.get();
		pager = view(R.id.stage_pager);
		assertEquals(2, pager.getCurrentItem());
		scores = activity.scoreManager;
		assertEquals(2, scores.getPlayerCount());
		assertEquals("Bob", scores.getPlayer(1).getName());
		assertEquals(7, scores.getPlayer(0).getScore(Stage.MILITARY));

		// A second recreation, on the settings screen, restores that screen and its title, and Up
		// still works afterwards.
		click(R.id.action_bar_settings_button);
		controller.recreate();
		activity = controller.get();
		assertTrue(screen() instanceof ScoringSettingsView);
		assertEquals(activity.getString(R.string.score_settings), title());
		click(R.id.title_indicator);
		assertTrue(screen() instanceof ScoringView);
	}

	@Test
	public void playersComeBackFromTheSavedStateWhenMemoryHasNone() {
		start();
		activity.scoreManager.addPlayer("Ann", Wonder.Giza);
		activity.scoreManager.getPlayer(0).setScore(Stage.MILITARY, 7);
		Bundle state = new Bundle();
		// State is saved before destruction, as the platform does when the process may be killed.
		controller.saveInstanceState(state).pause().stop().destroy();
		// as after the process was killed: the managers hold no players
		activity.scoreManager.removePlayer(activity.scoreManager.getPlayer(0));
		// A new controller set up with the saved Bundle stands for the restarted process; because
		// the score manager was emptied, the player, wonder and score can only come from the
		// Bundle.
		controller = Robolectric.buildActivity(ScoreSheetActivity.class).setup(state);
		activity = controller.get();
		assertEquals(1, activity.scoreManager.getPlayerCount());
		assertEquals(Wonder.Giza, activity.scoreManager.getPlayer(0).getWonder());
		assertEquals(7, activity.scoreManager.getPlayer(0).getScore(Stage.MILITARY));
	}

	@Test
	public void frameTakesTheStageColour() {
		start();
		ViewPager pager = view(R.id.stage_pager);
		// Page 1 is the first scoring stage; idle lets the page change and the colour fade finish
		// before the backgrounds are read.
		pager.setCurrentItem(1);
		idle();
		Stage stage = activity.scoreManager.getStagesInOrder().get(1);
		int colour = stage.getColor(activity);
		assertEquals(colour, ((ColorDrawable) view(R.id.left_drawer).getBackground()).getColor());
		// The action bar's backer fades through a TransitionDrawable whose second layer is the new
		// colour.
		TransitionDrawable fade = (TransitionDrawable) view(R.id.action_bar_color_backer).getBackground();
		assertEquals(colour, ((ColorDrawable) fade.getDrawable(1)).getColor());

		// Away from the score sheet, the drawer takes the games screen's own colour instead of the
		// stage colour.
		click(R.id.drawer_games);
		assertEquals(activity.getResources().getColor(R.color.stats_games),
			((ColorDrawable) view(R.id.left_drawer).getBackground()).getColor());
	}
}
