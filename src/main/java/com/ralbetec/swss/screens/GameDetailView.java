/*
 * Builds a summary of one game from the injected GameDetailModel. A highlights block shows the
 * time, player count and best stage, and each player gets one score row and one medal row. With no
 * players, the score and highlights blocks show the NO_PLAYERS empty state instead.
 */
package com.ralbetec.swss.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.EmptyState;
import com.ralbetec.swss.models.GameDetailModel;
import com.ralbetec.swss.utils.FlowUtils;
import com.ralbetec.swss.utils.Times;
import com.ralbetec.swss.widgets.GameMedalBlock;
import com.ralbetec.swss.widgets.GameScoreBlock;
import com.ralbetec.swss.widgets.StatHighlightsBlock;

import flow.Flow;

import javax.inject.Inject;

public class GameDetailView extends ScrollView {
    @Inject GameDetailModel gameDetails;
    @Inject Flow flow;

    public GameDetailView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection must come before the null check below, since gameDetails and flow are only set
        // here.
        FlowUtils.inject(context, this);

        // go back if you got here without a game detail model loaded
        if (gameDetails == null) {
            flow.goUp();
            // Returning here skips inflation, so no child views are added.
            return;
        }

        inflate(context, R.layout.screen_game_detail, this);
        setBackgroundColor(getResources().getColor(R.color.window_background));

        StatHighlightsBlock infoBlock = (StatHighlightsBlock) findViewById(R.id.info_block);
        GameScoreBlock gameScore = (GameScoreBlock) findViewById(R.id.game_block);
        GameMedalBlock medalBlock = (GameMedalBlock) findViewById(R.id.medal_block);

        // getHighestScoringStage is only called when the game has at least one player.
        if (gameDetails.players.size() > 0) {
            infoBlock.addHighlightRow(
                    R.string.time,
                    Times.getTimestamp(gameDetails.time, getResources(), false),
                    null);

            infoBlock.addHighlightRow(
                    R.string.number_of_players,
                    Integer.toString(gameDetails.players.size()),
                    null);

            infoBlock.addHighlightRow(
                    R.string.best_stage,
                    gameDetails.getHighestScoringStage().getDisplayText(context),
                    null);

            // Rows are added in the order of gameDetails.players, with one result row and one
            // medal row for each player.
            for (GameDetailModel.PlayerScores player: gameDetails.players) {
                gameScore.addResultRow(player, flow);
                medalBlock.addMedalRow(player, flow);
            }

        } else {
            gameScore.displayEmptyState(EmptyState.NO_PLAYERS);
            infoBlock.displayEmptyState(EmptyState.NO_PLAYERS);
        }
    }
}
