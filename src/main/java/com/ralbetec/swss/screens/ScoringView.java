/*
 * Scoring screen that shows one pager page per stage, with a tab strip above it, and gets its
 * managers and bus through FlowUtils injection. Selecting a page records its index and posts a
 * ChangeUiColor event with that stage's colour. Landing on either of the last two pages first
 * recomputes finish positions and medals, refreshes the results and may save the game. Bus events
 * about players make the adapter redraw, and the view receives them only while it is attached.
 */
package com.ralbetec.swss.screens;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralbetec.swss.R;
import com.ralbetec.swss.ScoreSheetActivity;
import com.ralbetec.swss.adapters.ColoredPagerAdapter;
import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;
import com.ralbetec.swss.utils.FlowUtils;
import com.ralbetec.swss.widgets.PagerSlidingTabStrip;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ScoringView extends LinearLayout {
    @Inject SettingsManager settingsManager;
    @Inject ScoreManager scoreManager;
    @Inject DatabaseManager databaseManager;
    @Inject Bus bus;

    private ViewPager pager;
    private PagerSlidingTabStrip pagerTabStrip;
    private ColoredPagerAdapter coloredPagerAdapter;

    public ScoringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.screen_scoring, this);

        // Injection must run after inflation and before anything below, because scoreManager and
        // bus are read later in this constructor.
        FlowUtils.inject(context, this);
        pager = (ViewPager) findViewById(R.id.stage_pager);
        coloredPagerAdapter = new ColoredPagerAdapter(context, pager);
        pager.setAdapter(coloredPagerAdapter);

        pagerTabStrip = (PagerSlidingTabStrip) findViewById(R.id.stage_tabs);
        pagerTabStrip.setViewPager(pager);
        pagerTabStrip.setIndicatorColor(getResources().getColor(R.color.indicator_color));
        pagerTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(final int position) {
                // With an adapter count of 12, positions 10 and 11 trigger the results
                // computation, and every other position skips it.
                if (position == coloredPagerAdapter.getCount() - 1
                        || position == coloredPagerAdapter.getCount() - 2) {
                    scoreManager.computeFinishPositions();
                    scoreManager.awardStageMedals();
                    coloredPagerAdapter.notifyResultsChanged();
                    // The game is saved only when the score manager reports an interesting score,
                    // and the game-number pattern string is passed to it.
                    if (scoreManager.hasInterestingScore()) {
                        scoreManager.saveGame(getResources().getString(R.string.pattern_game_number));
                    }
                }
                scoreManager.setCurrentStagePanelIndex(position);
                // The same position indexes getStagesInOrder, so pager pages must line up
                // one-to-one with that stage list.
                bus.post(new ScoreSheetActivity.ChangeUiColor(scoreManager.getStagesInOrder().get(position).getColor(getContext())));
            }
        });
        pager.setCurrentItem(scoreManager.getCurrentPagerPanelIndex());
        // Posts the colour of the restored page directly, so the UI colour matches the page shown
        // when the screen opens.
        bus.post(new ScoreSheetActivity.ChangeUiColor(scoreManager.getStagesInOrder().get(scoreManager.getCurrentPagerPanelIndex()).getColor(getContext())));
        pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.holo_gap_half));
        pager.setPageMarginDrawable(R.color.window_background);
        // Keep all stage pages alive while paging
        pager.setOffscreenPageLimit(20);
    }

    @Subscribe public void onNewPlayerAdded(ScoreSheetActivity.NewPlayerAdded event) {
        coloredPagerAdapter.notifyDataSetChanged();
    }

    @Subscribe public void onNotifyScoringAdapter(ScoreSheetActivity.NotifyScoringAdapter event) {
        coloredPagerAdapter.notifyDataSetChanged();
    }

    @Subscribe public void onPlayerRemoved(ScoreSheetActivity.RemovePlayerClicked event) {
        scoreManager.removePlayer(event.player);
        coloredPagerAdapter.notifyDataSetChanged();
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach confine the Subscribe handlers to the
        // attached period and let the bus drop its reference afterwards.
        bus.register(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bus.unregister(this);
    }
}
