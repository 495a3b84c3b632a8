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
 * Displays the medals of each player in a game.
 */
public class GameMedalBlock extends LinearLayout {
    LayoutInflater inflater;
    IcsLinearLayout content;
    View scoreHeader;

    /**
     * Constructor used when creating the view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public GameMedalBlock(Context context) {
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
    public GameMedalBlock(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.card_background_clear);
        inflate(context, R.layout.widgetinternal_game_medal_block, this);

        inflater = LayoutInflater.from(context);
        content = (IcsLinearLayout) findViewById(R.id.block_content);
        scoreHeader = findViewById(R.id.scores_header);
    }

    /**
     * The row is inflated with content only for its layout params; it is attached explicitly after
     * its player and click handler are set.
     */
    public void addMedalRow(final GameDetailModel.PlayerScores player, final Flow flow) {
        RowResultMedalsOnly row =
                (RowResultMedalsOnly) inflater.inflate(
                        R.layout.inflate_row_results_medals_only, content, false);
        row.attachPlayer(player, new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap opens that player's detail screen through the given Flow.
                flow.goTo(new App.PlayerDetail(player.pid));
            }
        });

        // The header is asked to re-layout before the row is added, so both settle in the same
        // layout pass.
        scoreHeader.requestLayout();
        content.addView(row);
    }

    /**
     * NO_GAMES selects the games message; any other value shows the players message.
     */
    public void displayEmptyState(EmptyState emptyState) {
        int messageResId = (emptyState == EmptyState.NO_GAMES) ? R.string.no_games_played : R.string.no_players;
        // Existing rows are removed first, so the placeholder is the only child.
        content.removeAllViews();
        content.addView(new PlaceholderRow(getContext(), messageResId));
    }
}
