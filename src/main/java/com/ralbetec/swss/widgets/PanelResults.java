/*
 * Shows the results page of the score pager, listing every player either as a per-stage score
 * table or as a list of result rows. The constructor wires up the layout's views, installs an
 * adapter that reads players straight from scoreManager, and binds the sort, view-mode and share
 * buttons. The mode is stored in settingsManager. updateRows re-reads it, sets up the header and
 * guide lines in setUiMode, then refreshes the adapter, whose getView checks the same setting to
 * choose a row type.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.ralbetec.swss.R;
import com.ralbetec.swss.ScoreSheetActivity;
import com.ralbetec.swss.adapters.ColoredPagerAdapter;
import com.ralbetec.swss.enums.ResultScreen;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.glyphs.GlyphView;
import com.ralbetec.swss.glyphs.Symbol;
import com.ralbetec.swss.score.Player;
import com.ralbetec.swss.score.ResultRenderer;

import java.util.Date;

public class PanelResults extends Panel {
	final ResultRenderer resultRenderer;
	final View headerPlayerGrid;
	final GlyphView sortView;
	final GlyphView viewModeView;
	final GlyphView shareView;
	final ViewFlipper flipper;
	final StripedListView listView;
	View scoreLabel;
	final View sigmaView;
	final BaseAdapter resultsAdapter;
	final ColoredPagerAdapter pagerAdapter;

	public PanelResults(Context context, ViewPager pager, ColoredPagerAdapter pagerAdapter, ResultRenderer resultRenderer) {
		super(context, R.layout.widgetinternal_score_panel_results, pager, Stage.RESULTS);
		this.resultRenderer = resultRenderer;

		this.headerPlayerGrid = findViewById(R.id.score_label_player);
		this.sortView = (GlyphView) findViewById(R.id.results_sort);
		this.viewModeView = (GlyphView) findViewById(R.id.results_view);
		this.shareView = (GlyphView) findViewById(R.id.results_share);
		this.flipper = (ViewFlipper) findViewById(R.id.header_container);
		this.listView = (StripedListView) findViewById(R.id.listview);
		this.scoreLabel = findViewById(R.id.score_label);
		this.sigmaView = findViewById(R.id.sigma_view);
		// A blank footer that cannot be selected adds footer_height of empty space below the last
		// result row, and the adapter's count does not include it.
		View footer = new View(getContext());
		footer.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.footer_height));
		this.listView.addFooterView(footer, null, false);

		this.pagerAdapter = pagerAdapter;
		resultsAdapter = initializeAdapter(context);
		listView.setAdapter(resultsAdapter);
		listView.setItemsCanFocus(false);
		listView.setClickable(false);

		initializeFooterButtons();
	}

	BaseAdapter initializeAdapter(Context context) {
		return new ResultsAdapter(context);
	}

	private void initializeFooterButtons() {
		CheatSheet.setup(sortView, R.string.sort_players);
		sortView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reorders the shared player list by finish position, then notifies the pager
				// adapter so every page, not only this one, redraws in the new order.
				scoreManager.orderPlayersByFinishPosition();
				pagerAdapter.notifyDataSetChanged();
			}
		});

		viewModeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewModeClicked();
			}
		});

		CheatSheet.setup(shareView, R.string.share_results_to);
		shareView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Renders the current results, ordered by finish position and stamped with the
				// current time, to an image, and posts its Uri on the bus wrapped in a
				// ShareGameImage event.
				Uri uri = resultRenderer.renderResults(new Date(), scoreManager.getPlayersOrderedByFinishPosition());
				bus.post(new ScoreSheetActivity.ShareGameImage(uri));
			}
		});

	}


	private void setUiMode(ResultScreen state) {
		// The flipper child index is the ordinal of the stored mode, so the order of the
		// ResultScreen constants must match the order of the header container's children.
		flipper.setDisplayedChild(settingsManager.getResultsPanelState().ordinal());
		// No players? Disable sharing
		if (scoreManager.getPlayerCount() > 0) {
			shareView.setEnabled(true);
			shareView.setGlyphColor(getResources().getColor(R.color.text_color_primary));
		} else {
			shareView.setEnabled(false);
			shareView.setGlyphColor(getResources().getColor(R.color.text_color_hint));
		}

		if (state == ResultScreen.TABLE) {
			CheatSheet.setup(viewModeView, R.string.medal_list);
			viewModeView.setGlyph(Symbol.Glyph.VIEW_ROWS);

			// The score label's weight is three per stage shown. With 5 stages in order, 5 - 2 = 3
			// stages gives a weight of 9.
			int numStagesToShow = scoreManager.getStagesInOrder().size() - 2;
			((LinearLayout.LayoutParams)scoreLabel.getLayoutParams()).weight = numStagesToShow * 3;
			scoreLabel.requestLayout();
			sigmaView.requestLayout();

			// The header and sigma widths are only known after the layout requested above has run,
			// so the list's guide lines are set in a posted runnable.
			post(new Runnable() {
				@Override
				public void run() {
					listView.setLeftLine(headerPlayerGrid.getWidth());
					listView.setRightLine(sigmaView.getWidth());
					listView.setStages(scoreManager.getStagesInOrder());
					listView.invalidate();
				}
			});
		} else {
			CheatSheet.setup(viewModeView, R.string.grid_mode);
			viewModeView.setGlyph(Symbol.Glyph.VIEW_TABLE);
			listView.setLeftLine(-1);
			listView.setRightLine(-1);
			listView.setStages(null);
			listView.invalidate();
		}
	}

	private void viewModeClicked() {
		// Flips between TABLE and MEDALS and stores the choice in settingsManager, which both
		// setUiMode and getView read.
		if (settingsManager.getResultsPanelState() == ResultScreen.TABLE) settingsManager.setResultsPanelState(ResultScreen.MEDALS);
		else settingsManager.setResultsPanelState(ResultScreen.TABLE);
		updateRows();
	}

	@Override
	public void setStage(Stage stage) {
		// The results panel ignores stage changes
	}

	@Override
	public void updateRows() {
		// The mode is applied before the adapter is notified, so rows bound afterwards match the
		// header that is showing.
		setUiMode(settingsManager.getResultsPanelState());
		resultsAdapter.notifyDataSetChanged();
	}

	@Override
	public void scrollToBottom() {
		listView.setSelection(resultsAdapter.getCount() - 1);
	}

	@Override
	public void scrollToTop() {
		listView.setSelection(0);
	}

	/**
	 * Results adapter
	 */
	public class ResultsAdapter extends BaseAdapter {
		private Context context;

		public ResultsAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Count and items are read from scoreManager on each call, so after
			// notifyDataSetChanged the list follows the current player order.
			return scoreManager.getPlayerCount();
		}

		@Override
		public Player getItem(int position) {
			return scoreManager.getPlayer(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View recycledView, ViewGroup parent) {
			View toReturn;

			if (settingsManager.getResultsPanelState() == ResultScreen.TABLE) {
				// A recycled view is reused only if it is the row class the current mode needs,
				// because after a toggle the list may still hold rows of the other mode.
				RowResultColumns row = (recycledView != null && recycledView instanceof RowResultColumns ? (RowResultColumns) recycledView
						: (RowResultColumns) LayoutInflater.from(context).inflate(R.layout.inflate_row_results_column, parent, false));
				row.displayPlayerScores(getItem(position), position == getCount() - 1 /* Last */);
				toReturn = row;
			} else {
				RowResult row = (recycledView != null && recycledView instanceof RowResult ? (RowResult) recycledView : (RowResult) LayoutInflater.from(
						context).inflate(R.layout.inflate_row_results, parent, false));
				row.attachPlayer(getItem(position));
				toReturn = row;
			}

			return toReturn;
		}
	}
}
