package com.ralbetec.swss.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbetec.swss.App;
import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.EmptyState;
import com.ralbetec.swss.models.GameDetailModel;

import flow.Flow;

/**
 * Displays the results of a GameModel (table of thrown discs in each field).
 */
public class GameScoreBlock extends LinearLayout {
    LayoutInflater inflater;
    IcsLinearLayout content;
    View scoreHeader;

    /**
     * Constructor used when creating the view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public GameScoreBlock(Context context) {
        this(context, null);
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public GameScoreBlock(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.card_background_clear);
        inflate(context, R.layout.widgetinternal_game_score_block, this);

        inflater = LayoutInflater.from(context);

        content = (IcsLinearLayout) findViewById(R.id.block_content);
        scoreHeader = findViewById(R.id.scores_header);
    }

    public void addResultRow(final GameDetailModel.PlayerScores player, final Flow flow) {
        RowResultColumns row =
                (RowResultColumns) inflater.inflate(R.layout.inflate_row_results_column, content, false);
        row.displayPlayerScores(player, new OnClickListener() {
            @Override
            public void onClick(View v) {
                flow.goTo(new App.PlayerDetail(player.pid));
            }
        });

        // Keep the header column width in line with the score columns of the rows.
        ((LinearLayout.LayoutParams) scoreHeader.getLayoutParams()).weight = player.scores.size()
                * 3;
        scoreHeader.requestLayout();

        content.addView(row);
    }

    public void displayEmptyState(EmptyState emptyState) {
        int messageResId = (emptyState == EmptyState.NO_GAMES) ? R.string.no_games_played : R.string.no_players;
        // Clears all result rows first, so the placeholder is the only child.
        content.removeAllViews();
        content.addView(new PlaceholderRow(getContext(), messageResId));
    }
}
