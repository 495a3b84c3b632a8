/*
 * Hosts every screen of the app in one activity: a Flow backstack decides which view ContainerView
 * shows, and a left drawer and a custom action bar adapt to each screen. onCreate wires the views
 * and the drawer, restores score and settings state from a saved bundle, and extends the
 * application object graph with a module that exposes this activity's Flow. It then builds the
 * Flow and shows the current screen through go. Each screen view is created from its own graph
 * scoped to that screen. Otto bus events, received only between onResume and onPause, drive colour
 * changes, navigation and popup dialogs that edit the database or the score manager.
 */
package com.ralbetec.swss;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.dialogs.DialogPopUp;
import com.ralbetec.swss.dialogs.PopUpManager;
import com.ralbetec.swss.enums.ActionbarTitleButton;
import com.ralbetec.swss.enums.PlayerScreen;
import com.ralbetec.swss.enums.PopupExit;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.glyphs.Symbol;
import com.ralbetec.swss.glyphs.UpIndicatorView;
import com.ralbetec.swss.score.LocalScoreManager;
import com.ralbetec.swss.score.Player;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.screens.ContainerView;
import com.ralbetec.swss.screens.PlayerListView;
import com.ralbetec.swss.screens.UsesActionBar;
import com.ralbetec.swss.settings.SettingsManager;
import com.ralbetec.swss.utils.Drawers;
import com.ralbetec.swss.utils.Utils;
import com.ralbetec.swss.widgets.CheatSheet;
import com.ralbetec.swss.widgets.EditTextContent;
import com.ralbetec.swss.widgets.Scrim;
import com.ralbetec.swss.widgets.SexyRootView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

import flow.Backstack;
import flow.Flow;
import flow.HasParent;
import flow.Parcer;
import flow.Screens;

import java.util.List;

import javax.inject.Inject;

public class ScoreSheetActivity extends ScoreSheetBaseActivity implements Flow.Listener {
	/**
	 * Bundle keys for the player panel mode ordinal, the game id and the current stage panel
	 * index, written in onSaveInstanceState and read back in onCreate.
	 */
	public static final String PLAYER_MODE_KEY = "PLAYER_MODE_KEY";
	public static final String GID_KEY = "GID_KEY";
	public static final String CURRENT_STAGE_KEY = "CURRENT_STAGE_KEY";
	@Inject Parcer<Object> parcer;
	@Inject SettingsManager settingsManager;
	@Inject DatabaseManager databaseManager;
	@Inject ScoreManager scoreManager;
	@Inject PopUpManager popUpManager;
	@Inject Bus bus;
	@Inject BundleKey<List<Player>> bundleKey;
	private TextView actionbarTitle;
	private ViewGroup actionbarButtonContainer;
	private DrawerLayout drawerLayout;
	private ViewGroup drawerContents, drawerScrollView, foregroundFrame;
	private View drawerScore, drawerGames, drawerPlayers, drawerSettings, colorBacker;
	private ContainerView containerView;
	private SexyRootView root;
	private ViewGroup actionBar;
	private UpIndicatorView upButton;
	private Scrim scrim;
	private Flow flow;
	private ObjectGraph activityGraph;
	/**
	 * Bundle key for the parcelled Flow backstack, converted with parcer in both directions.
	 */
	private static final String BUNDLE_BACKSTACK = "BUNDLE_BACKSTACK_KEY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_score_sheet);

		root = (SexyRootView) findViewById(R.id.root_view);
		actionBar = (ViewGroup) findViewById(R.id.action_bar);
		colorBacker = findViewById(R.id.action_bar_color_backer);
		scrim = (Scrim) findViewById(R.id.mid_scrim);
		foregroundFrame = (ViewGroup) findViewById(R.id.popup_frame);
		containerView = (ContainerView) findViewById(R.id.container_view);
		upButton = (UpIndicatorView) findViewById(R.id.title_indicator);
		actionbarTitle = (TextView) findViewById(R.id.action_bar_title);
		actionbarButtonContainer = (ViewGroup) findViewById(R.id.action_bar_container);

		drawerContents = (LinearLayout) findViewById(R.id.left_drawer);
		drawerScrollView = (ScrollView) findViewById(R.id.left_drawer_scrollview);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerScore = drawerContents.findViewById(R.id.drawer_scoring);
		// Tapping a drawer entry switches to its screen through replaceTo, and the resulting go
		// call closes the drawer; tapping the entry for the screen already shown only closes the
		// drawer. The other three entries follow the same pattern.
		drawerScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!(flow.getBackstack().current().getScreen() instanceof App.Scoring))
					flow.replaceTo(new App.Scoring());
				else
					drawerLayout.closeDrawer(Gravity.LEFT);
			}
		});
		drawerGames = drawerContents.findViewById(R.id.drawer_games);
		drawerGames.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!(flow.getBackstack().current().getScreen() instanceof App.GameList))
					flow.replaceTo(new App.GameList());
				else
					drawerLayout.closeDrawer(Gravity.LEFT);
			}
		});
		drawerPlayers = drawerContents.findViewById(R.id.drawer_players);
		drawerPlayers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!(flow.getBackstack().current().getScreen() instanceof App.PlayerList))
					flow.replaceTo(new App.PlayerList());
				else
					drawerLayout.closeDrawer(Gravity.LEFT);
			}
		});
		drawerSettings = drawerContents.findViewById(R.id.drawer_setting);
		drawerSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!(flow.getBackstack().current().getScreen() instanceof App.ScoringSettings))
					flow.replaceTo(new App.ScoringSettings());
				else
					drawerLayout.closeDrawer(Gravity.LEFT);
			}
		});
		if (popUpManager.hasPopUp())
			popUpManager.resume(foregroundFrame, scrim);

		// On recreation the panel mode and stage index are restored; absent keys fall back to
		// ordinal 0 and stage index 0.
		if (savedInstanceState != null) {
			settingsManager.setPlayerPanelState(
				PlayerScreen.fromOrdinal(savedInstanceState.getInt(PLAYER_MODE_KEY, 0)));
			scoreManager.setCurrentStagePanelIndex(
				savedInstanceState.getInt(CURRENT_STAGE_KEY, 0));
			// The game id and player list are restored only when the score manager holds no
			// players, so state still held in memory is not overwritten; the gid falls back to -1.
			// The cast requires the injected ScoreManager to be a LocalScoreManager, here and in
			// onSaveInstanceState.
			if (scoreManager.getPlayerCount() <= 0) {
				scoreManager.restoreGid(
					savedInstanceState.getInt(GID_KEY, -1));
				List<Player> playerList = bundleKey.get(savedInstanceState);
				if (playerList != null) {
					((LocalScoreManager)scoreManager).setPlayerListFromRestore(playerList);
					bus.post(new NotifyScoringAdapter());
				}
			}
		}

		ScoreSheetApplication app = (ScoreSheetApplication) getApplication();
		// The activity graph adds ScoreSheetActivityModule on top of the application graph. Each
		// screen graph built in getView extends it, which is how screens reach this activity's
		// Flow.
		activityGraph = app.getGraph().plus(new ScoreSheetActivityModule());
		activityGraph.inject(this);

		Drawers.initializeCloseMethods();
		// Don't double up on backgrounds!
		getWindow().setBackgroundDrawable(null);

		// flow is assigned before go runs, because go builds the first screen view, and any Flow
		// that view injects is read from this field through provideAppFlow.
		flow = new Flow(getInitialBackstack(savedInstanceState), this);
		go(flow.getBackstack(), Flow.Direction.FORWARD);

		// For a screen that uses the action bar, this repeats the colour go just applied; any
		// other screen gets the colour of the current stage panel, looked up by indexing
		// getStagesInOrder with getCurrentPagerPanelIndex.
		Object displayedScreen = flow.getBackstack().current().getScreen();
		if (displayedScreen instanceof UsesActionBar) {
			changeUiColor(((UsesActionBar)displayedScreen).getUiColor(this, scoreManager));
		} else {
			changeUiColor(scoreManager.getStagesInOrder()
				.get(scoreManager.getCurrentPagerPanelIndex()).getColor(this));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes everything onCreate restores: the player list through bundleKey, the backstack
		// parcelled with parcer, the panel mode as an ordinal, the gid and the stage panel index.
		bundleKey.put(outState, ((LocalScoreManager) scoreManager).retrievePlayerList());
		outState.putParcelable(BUNDLE_BACKSTACK, flow.getBackstack().getParcelable(parcer));
		outState.putInt(PLAYER_MODE_KEY, settingsManager.getPlayerPanelState().ordinal());
		outState.putInt(GID_KEY, scoreManager.retrieveGid());
		outState.putInt(CURRENT_STAGE_KEY, scoreManager.getCurrentPagerPanelIndex());
	}

	@Override protected void onResume() {
		super.onResume();
		// The bus handlers below fire only while the activity is resumed: it registers here and
		// unregisters in onPause, which also persists the settings.
		bus.register(this);
	}

	@Override protected void onPause() {
		super.onPause();
		settingsManager.saveSettings();
		bus.unregister(this);
	}

	@Override
	public void onBackPressed() {
		// A true result from hide means a popup was dismissed as a cancel, and the press is
		// consumed.
		if (popUpManager.hide(true, PopupExit.CANCEL))
			return;

		// If we didn't handle it, let Flow try to handle it...
		if (!flow.goBack()) {
			// If Flow couldn't handle it, confirm the exit or finish
			if (settingsManager.isConfirmExitEnabled())
				showExitConfirmation();
			else
				finish();
		}
	}

	/**
	 * Called for the initial screen and on every Flow navigation. Order matters: scoring stages
	 * are recomputed from settings before the scoring view is built, and the action bar is set up
	 * for screens that use it. Only then is the new view shown in the navigation direction,
	 * followed by the indicator, the drawer highlight and closing the drawer.
	 */
	@Override
	public void go(Backstack backstack, Flow.Direction direction) {
		Object screen = backstack.current().getScreen();
		if (screen instanceof App.Scoring)
			updateScoringScreenFromSettings();
		if (screen instanceof UsesActionBar) {
			UsesActionBar usesActionbar = (UsesActionBar) screen;
			usesActionbar.setActionbarButtons(this, actionbarButtonContainer, bus);
			actionbarTitle.setText(usesActionbar.getActionbarTitle(getResources(), databaseManager));
			changeUiColor(usesActionbar.getUiColor(this, scoreManager));
		}

		containerView.displayView(getView(screen), direction);

		updateActionbarIndicator(screen);
		updateDrawerSelection(screen);

		drawerLayout.closeDrawer(drawerScrollView);
	}

	/**
	 * Highlights the drawer entries whose screen types match; a screen of none of these types
	 * leaves all four unselected.
	 */
	private void updateDrawerSelection(Object screen) {
		drawerScore.setSelected(screen instanceof App.Scoring);
		drawerSettings.setSelected(screen instanceof App.ScoringSettings);
		drawerGames.setSelected(screen instanceof App.GameList);
		drawerPlayers.setSelected(screen instanceof App.PlayerList);
	}

	private void updateActionbarIndicator(Object screen) {
		// Screens implementing HasParent get an up arrow that calls flow.goUp, and the drawer
		// listener is cleared. Every other screen gets a menu button that toggles the left drawer.
		// The click listener is replaced on each call, so only one action is attached at a time.
		boolean hasParent = screen instanceof HasParent;
		if (hasParent) {
			upButton.flipTo(ActionbarTitleButton.UP);
			drawerLayout.setDrawerListener(null);
			upButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					flow.goUp();
				}
			});
			CheatSheet.setup(upButton, R.string.hint_go_up);
		} else {
			upButton.flipTo(ActionbarTitleButton.MENU);
			upButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					if (drawerLayout.isDrawerOpen(Gravity.LEFT))
						drawerLayout.closeDrawer(Gravity.LEFT);
					else
						drawerLayout.openDrawer(Gravity.LEFT);
				}
			});
			CheatSheet.setup(upButton, R.string.hint_open_menu);
		}
	}

	public void updateScoringScreenFromSettings() {
		// Read before reinitializing, because the stage list and the panel index may change
		// afterwards.
		Stage previousCurrentStage = scoreManager
			.getStagesInOrder().get(scoreManager.getCurrentPagerPanelIndex());
		scoreManager.reinitializePlayerStages();
		int newIndex = 0;
		// try to set the current stage panel to something useful
		List<Stage> newStagesInOrder = scoreManager.getStagesInOrder();
		if (!newStagesInOrder.contains(previousCurrentStage)) {
			// When the old stage is gone, walks down Stage.values() starting just below its
			// ordinal and stops at the first stage present in the new list. Because of the
			// pre-decrement, ordinal 0 is the last one tested, and if nothing matches the index
			// stays 0. Example: old ordinal 3 is gone, values()[2] is absent, values()[1] sits at
			// position 1 of the new list, so newIndex is 1.
			for (int i = previousCurrentStage.ordinal(); i > 0; ) {
				Stage testStage = Stage.values()[--i];
				if (newStagesInOrder.contains(testStage)) {
					newIndex = newStagesInOrder.indexOf(testStage);
					break;
				}
			}
		} else {
			newIndex = newStagesInOrder.indexOf(previousCurrentStage);
		}
		scoreManager.setCurrentStagePanelIndex(newIndex);
	}

	/**
	 * A saved bundle yields the parcelled backstack; a fresh start begins with the scoring screen
	 * alone.
	 */
	private Backstack getInitialBackstack(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			Parcelable parcelable = savedInstanceState.getParcelable(BUNDLE_BACKSTACK);
			return Backstack.from(parcelable, parcer);
		} else {
			return Backstack.single(new App.Scoring());
		}
	}

	/**
	 * Each screen gets its own graph, which extends the activity graph with the screen object as a
	 * module, and its view is created through a context that carries that graph.
	 */
	private View getView(Object screen) {
		ObjectGraph screenGraph = activityGraph.plus(screen);
		Context scopedContext = new ScopedContext(this, screenGraph);
		return Screens.createView(scopedContext, screen);
	}

	/////////
	// OTTO
	/////////

	public static class ChangeUiColor {
		public int color;
		public ChangeUiColor(int color) {
			this.color = color;
		}
	}
	@Subscribe
	public void onChangeUiColor(ChangeUiColor event) {
		changeUiColor(event.color);
	}
	/**
	 * Applies one colour to the drawer background and fades the action bar to it. On Lollipop and
	 * later it also sets the task description with the short app name, no icon and this colour.
	 */
	private void changeUiColor(int color) {
		drawerContents.setBackgroundColor(color);
		transitionActionbarColor(color);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Resources resources = getResources();
			Bitmap bm = null;
			setTaskDescription(new ActivityManager.TaskDescription(
				resources.getString(R.string.shortened_app_name), bm, color));
		}
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void transitionActionbarColor(int toColor) {
		Drawable actionbarColor = new ColorDrawable(toColor);
		Drawable previousColor = colorBacker.getBackground();
		// Setting a background drawable can replace the view's padding with the drawable's own, so
		// the top padding is captured here and restored at the end.
		int topPadding = colorBacker.getPaddingTop();
		// Cross-fades over 200 ms from whatever background the backer already has; after the first
		// call that is the previous TransitionDrawable. Before Honeycomb, or with no background
		// yet, the colour is set directly.
		if (previousColor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Drawable[] drawableList = { previousColor, actionbarColor };
			TransitionDrawable actionbarFade = new TransitionDrawable(drawableList);
			colorBacker.setBackgroundDrawable(actionbarFade);
			actionbarFade.startTransition(200);
		} else {
			colorBacker.setBackgroundDrawable(actionbarColor);
		}
		colorBacker.setPadding(0, topPadding, 0, 0);
	}

	/// Popups

	public void showExitConfirmation() {
		DialogPopUp.OnPopupButtonClickListener successRunnable = new DialogPopUp.OnPopupButtonClickListener() {
			@Override public boolean onPopupButtonClicked() {
				// Confirming posts ExitAppRequested, whose handler calls the base onBackPressed;
				// the cancel button has no listener.
				bus.post(new ExitAppRequested());
				return true;
			}
		};
		DialogPopUp exitApp = new DialogPopUp.PopupBuilder(this, foregroundFrame)
			.animations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
			.title(getString(R.string.exit_app_title), Symbol.Glyph.X)
			.cancelButton(getString(R.string.uppercase_cancel), Symbol.Glyph.X, null)
			.successButton(getString(R.string.uppercase_close), Symbol.Glyph.CHECK, successRunnable)
			.message(getString(R.string.exit_app_body))
			.build();

		popUpManager.show(exitApp, foregroundFrame, scrim, true);
	}

	public static class NewPlayerAdded { }
	public static class AddPlayerPressed { }
	@Subscribe
	public void addPlayerPressed(AddPlayerPressed event) {
		scoreManager.showAddPlayerScreen(this, foregroundFrame, scrim, true);
	}

	@Subscribe
	public void onGoTo(GoTo event) {
		// GoTo pushes the screen with goTo, while the drawer entries switch screens with
		// replaceTo.
		flow.goTo(event.screen);
	}

	public static class GoTo {
		private final Object screen;

		public GoTo(Object screen) {
			this.screen = screen;
		}
	}

	public static class RemovePlayerClicked {
		public final Player player;

		public RemovePlayerClicked(Player player) {
			this.player = player;
		}
	}

	public static class DeleteGameRequested {
		int gid;
		public DeleteGameRequested(int gid) {
			this.gid = gid;
		}
	}
	@Subscribe
	public void onDeleteGameRequested(final DeleteGameRequested event) {
		DialogPopUp.OnPopupButtonClickListener successRunnable = new DialogPopUp.OnPopupButtonClickListener() {
			@Override public boolean onPopupButtonClicked() {
				// On confirm the game is deleted in the database, then Flow goes up to the parent
				// screen.
				databaseManager.deleteGame(event.gid);
				flow.goUp();
				return true;
			}
		};
		DialogPopUp deleteGame = new DialogPopUp.PopupBuilder(this, foregroundFrame)
			.animations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
			.title(getString(R.string.delete_game_title), Symbol.Glyph.TRASH_OUTLINE)
			.cancelButton(getString(R.string.uppercase_cancel), Symbol.Glyph.X, null)
			.successButton(getString(R.string.uppercase_delete), Symbol.Glyph.NO, successRunnable)
			.message(getString(R.string.delete_game_message))
			.build();

		popUpManager.show(deleteGame, foregroundFrame, scrim, true);
	}

	public static class DisablePlayerRequested {
		int pid;
		public DisablePlayerRequested(int pid) {
			this.pid = pid;
		}
	}
	@Subscribe
	public void onDisablePlayerRequested(final DisablePlayerRequested event) {
		DialogPopUp.OnPopupButtonClickListener successRunnable = new DialogPopUp.OnPopupButtonClickListener() {
			@Override public boolean onPopupButtonClicked() {
				// On confirm the player is disabled through the database manager, then Flow goes
				// up to the parent screen.
				databaseManager.disablePlayer(event.pid);
				flow.goUp();
				return true;
			}
		};
		DialogPopUp disablePlayer = new DialogPopUp.PopupBuilder(this, foregroundFrame)
			.animations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
			.title(getString(R.string.delete_player_title), Symbol.Glyph.TRASH_OUTLINE)
			.cancelButton(getString(R.string.uppercase_cancel), Symbol.Glyph.X, null)
			.successButton(getString(R.string.uppercase_delete), Symbol.Glyph.NO, successRunnable)
			.message(getString(R.string.delete_player_message))
			.build();

		popUpManager.show(disablePlayer, foregroundFrame, scrim, true);
	}

	public static class EditPlayerNameRequested {
		final int pid;
		public EditPlayerNameRequested (int pid) {
			this.pid = pid;
		}
	}
	@Subscribe
	public void onEditPlayerNameRequested(final EditPlayerNameRequested event) {
		final EditTextContent editTextContent = new EditTextContent(this);
		final String currentName = databaseManager.getPlayerName(event.pid);
		// The current name is only a hint, so the field starts empty.
		editTextContent.setHint(currentName);

		Runnable onShowRunnable = new Runnable() {
			@Override public void run() {
				editTextContent.popKeyboard();
			}
		};
		DialogPopUp.OnPopupButtonClickListener successRunnable =
			new DialogPopUp.OnPopupButtonClickListener() {
				@Override
				public boolean onPopupButtonClicked() {
					boolean dismiss = false;
					String newName = editTextContent.getText();
					// A name is accepted when it equals the current one ignoring case, or when it
					// is not already taken; blank input is accepted but changes nothing. Example:
					// with current name Ann, input ann passes even if checkPlayerNameExists finds
					// it, while a name held by another player shows the error and toast and
					// returns false.
					if (newName.toLowerCase().equals(currentName.toLowerCase())
					 || !databaseManager.checkPlayerNameExists(newName)) {
						if (!Utils.isBlank(newName)) {
							databaseManager.changePlayerName(event.pid, newName);
							actionbarTitle.setText(newName);
						}
						dismiss = true;
					} else {
						editTextContent.indicateTextError();
						Toast.makeText(ScoreSheetActivity.this, String.format(
							getString(R.string.pattern_add_player_exists), newName),
							Toast.LENGTH_LONG).show();
					}
					return dismiss;
				}
			};
		DialogPopUp changeName = new DialogPopUp.PopupBuilder(this, foregroundFrame)
			.animations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
			.title(getString(R.string.change_player_name_title), Symbol.Glyph.PAD)
			.cancelButton(getString(R.string.uppercase_cancel), Symbol.Glyph.X, null)
			.successButton(getString(R.string.uppercase_set_name), Symbol.Glyph.CHECK, successRunnable)
			.content(editTextContent)
			.onShowRunnable(onShowRunnable)
			.build();

		popUpManager.show(changeName, foregroundFrame, scrim, true);
	}

	public static class EditGameNameRequested {
		int gid;
		public EditGameNameRequested (int gid) {
			this.gid = gid;
		}
	}
	@Subscribe
	public void onEditGameNameRequested(final EditGameNameRequested event) {
		final EditTextContent editTextContent = new EditTextContent(this);
		editTextContent.setHint(databaseManager.getGameName(event.gid, getResources()));

		Runnable onShowRunnable = new Runnable() {
			@Override public void run() {
				editTextContent.popKeyboard();
			}
		};
		DialogPopUp.OnPopupButtonClickListener successRunnable =
			new DialogPopUp.OnPopupButtonClickListener() {
				@Override
				public boolean onPopupButtonClicked() {
					String newName = editTextContent.getText();
					// Blank input returns true and leaves the name unchanged; any other input is
					// stored and shown in the action bar, with no duplicate check.
					if (!Utils.isBlank(newName)) {
						databaseManager.changeGameName(event.gid, newName);
						actionbarTitle.setText(newName);
					}
					return true;
				}
			};
		DialogPopUp changeName = new DialogPopUp.PopupBuilder(this, foregroundFrame)
			.animations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
			.title(getString(R.string.change_game_name_title), Symbol.Glyph.PAD)
			.cancelButton(getString(R.string.uppercase_cancel), Symbol.Glyph.X, null)
			.successButton(getString(R.string.uppercase_set_name), Symbol.Glyph.CHECK, successRunnable)
			.content(editTextContent)
			.onShowRunnable(onShowRunnable)
			.build();

		popUpManager.show(changeName, foregroundFrame, scrim, true);
	}

	public static class AddPlayerOnlyRequested { }
	@Subscribe
	public void onAddPlayerOnlyRequested(AddPlayerOnlyRequested event) {
		final EditTextContent editTextContent = new EditTextContent(this);
		editTextContent.setHint(getResources().getString(R.string.hint_name));
		Runnable onShowRunnable = new Runnable() {
			@Override public void run() {
				editTextContent.popKeyboard();
			}
		};
		DialogPopUp.OnPopupButtonClickListener successRunnable =
			new DialogPopUp.OnPopupButtonClickListener() {
				@Override
				public boolean onPopupButtonClicked() {
					boolean dismiss = false;
					String newName = editTextContent.getText();
					// Checks run in order: a taken name shows the error and a toast, a blank name
					// shows only the error, and only a new non-blank name is inserted. After an
					// insert a fresh player cursor is posted so the list view can refresh. Only
					// the insert path returns true.
					if (databaseManager.checkPlayerNameExists(newName)) {
						editTextContent.indicateTextError();
						Toast.makeText(ScoreSheetActivity.this, String.format(
							getString(R.string.pattern_add_player_exists), newName),
							Toast.LENGTH_LONG).show();
					} else if (!Utils.isBlank(newName)) {
						databaseManager.insertPlayer(newName);
						bus.post(new PlayerListView.UpdatePlayerListCursor(
							databaseManager.getPlayerListCursor()));
						dismiss = true;
					} else {
						editTextContent.indicateTextError();
					}
					return dismiss;
				}
			};
		DialogPopUp changeName = new DialogPopUp.PopupBuilder(this, foregroundFrame)
			.animations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
			.title(getString(R.string.add_player_title), Symbol.Glyph.PERSON)
			.cancelButton(getString(R.string.uppercase_cancel), Symbol.Glyph.X, null)
			.successButton(getString(R.string.uppercase_add), Symbol.Glyph.PLUS, successRunnable)
			.content(editTextContent)
			.onShowRunnable(onShowRunnable)
			.build();

		popUpManager.show(changeName, foregroundFrame, scrim, true);
	}

	/// After this closes the app
	public static class ExitAppRequested { }
	@Subscribe
	public void onExitAppRequested(ExitAppRequested event) {
		// Calls the base onBackPressed directly, skipping the popup and Flow handling in this
		// class's override.
		super.onBackPressed();
	}

	public static class NotifyScoringAdapter { }

	public static class NewGameScreenRequested { }
	@Subscribe
	public void onNewGameScreenRequested(NewGameScreenRequested event) {
		DialogPopUp.OnPopupButtonClickListener newListener = new DialogPopUp.OnPopupButtonClickListener() {
			@Override public boolean onPopupButtonClicked() {
				// Finish positions are recomputed for the fresh game before the scoring adapter is
				// told to refresh.
				scoreManager.newGame();
				scoreManager.computeFinishPositions();
				bus.post(new NotifyScoringAdapter());
				return true;
			}
		};
		DialogPopUp.OnPopupButtonClickListener saveNewListener = new DialogPopUp.OnPopupButtonClickListener() {
			@Override public boolean onPopupButtonClicked() {
				// Totals, places and medals are computed first, so the saved game holds them.
				scoreManager.computeFinishPositions();
				scoreManager.awardStageMedals();
				scoreManager.saveGame(getResources()
					.getString(R.string.pattern_game_number));
				scoreManager.newGame();
				scoreManager.computeFinishPositions();
				bus.post(new NotifyScoringAdapter());
				return true;
			}
		};
		DialogPopUp.PopupBuilder newGame = new DialogPopUp.PopupBuilder(this, foregroundFrame)
			.animations(R.anim.slide_in_from_right, R.anim.slide_out_to_right)
			.title(getString(R.string.new_game), Symbol.Glyph.REFRESH);
		// The save option appears only when retrieveGid is -1 (the value onCreate falls back to
		// when no gid was saved) and there are at least two players. Example: two players with gid
		// -1 give New, Save and New, and Cancel; one player gives only New Game and Cancel.
		if (scoreManager.retrieveGid() == -1
		&& scoreManager.getPlayerCount() > 1) {
			newGame
				.middleButton(getString(R.string.uppercase_new), null, newListener)
				.successButton(getString(R.string.uppercase_save_and_new), null, saveNewListener)
				.message(getString(R.string.new_game_save_message))
				.cancelButton(getString(R.string.uppercase_cancel), null, null);
		} else {
			newGame
				.successButton(getString(R.string.uppercase_new_game), Symbol.Glyph.CHECK, newListener)
				.message(getString(R.string.new_game_message))
				.cancelButton(getString(R.string.uppercase_cancel), Symbol.Glyph.X, null);
		}
		DialogPopUp newGameDialog = newGame.build();

		popUpManager.show(newGameDialog, foregroundFrame, scrim, true);
	}

	public static class ShareGameImage {
		Uri imageUri;
		public ShareGameImage(Uri imageUri) {
			this.imageUri = imageUri;
		}
	}
	@Subscribe
	public void onShareGameRequested(ShareGameImage event) {
		// A null image Uri is reported with a short toast. Otherwise the PNG is handed to a
		// chooser through ACTION_SEND, with the Uri as EXTRA_STREAM.
		if (event.imageUri == null) {
			Toast.makeText(this, getString(R.string.share_error), Toast.LENGTH_SHORT).show();
		} else {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_STREAM, event.imageUri);
			shareIntent.setType("image/png");
			startActivity(Intent.createChooser(shareIntent,
				getString(R.string.share_results_to)));
		}
	}

	/**
	 * Builds on ScoreSheetModule's graph, and complete = false lets it rely on bindings from that
	 * parent. As an inner, non-static class, provideAppFlow returns this activity's flow field,
	 * read again at each provision.
	 */
	@Module(
		addsTo = ScoreSheetModule.class,
		library = true,
		injects = ScoreSheetActivity.class,
		complete = false
	)
	public class ScoreSheetActivityModule {
		@Provides
		@App
		Flow provideAppFlow() {
			return flow;
		}
	}
}
