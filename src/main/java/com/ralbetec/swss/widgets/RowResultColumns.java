/*
 * Shows one player's results as a grid row: name, wonder, one colored cell per scored stage, and
 * the total. A one-pixel divider is drawn under every row except one marked as the last. The two
 * public displayPlayerScores overloads feed the private one, from a live Player or a saved game's
 * PlayerScores. The private method fills cells in stage-enum order, marks medal stages, hides
 * unused cells, and tints the name block and total for the top three places.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.models.GameDetailModel;
import com.ralbetec.swss.roboto.RobotoFont;
import com.ralbetec.swss.score.Player;
import com.ralbetec.swss.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeSet;

public class RowResultColumns extends TopSelectorIcsLinearLayout {

    private static final int DIVIDER_COLOR = 0x9d444444;

    final TextView nameView, wonderView, totalView;
    final ViewGroup infoContainer;
    /**
     * Holds the layout's children at positions 1 through SCORING_STAGES.length, one per scoring
     * stage; child 0 is not a cell.
     */
    final ArrayList<TextView> cells = new ArrayList<TextView>(Stage.SCORING_STAGES.length);
    final Paint dividerPaint = new Paint();
    /**
     * Only the Player overload sets this; the saved-game overload leaves it as it was, which is
     * false on a new row.
     */
    private boolean lastRow;

    public RowResultColumns(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Force horizontal orientation.
        setOrientation(LinearLayout.HORIZONTAL);

        inflate(context, R.layout.widgetinternal_row_results_grid_redux, this);

        // Cache child views.
        nameView = (TextView) findViewById(R.id.player_name);
        wonderView = (TextView) findViewById(R.id.wonder_name);
        totalView = (TextView) findViewById(R.id.total_score);
        infoContainer = (ViewGroup) findViewById(R.id.info_container);

        // Add cell views.
        for (int i = 1; i <= Stage.SCORING_STAGES.length; i++) {
            // This relies on the inflated layout's child order: the cast fails if any of these
            // children is not a TextView.
            cells.add( (TextView) getChildAt(i) );
        }

        // Paint for bottom "divider" (rectangle).
        dividerPaint.setColor(DIVIDER_COLOR);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the divider lies over the cells, covering the view's bottom
        // pixel row.
        super.dispatchDraw(canvas);

        if (!lastRow) {
            int height = getHeight();
            canvas.drawRect(0, height - 1, getWidth(), height, dividerPaint);
        }
    }

    public void displayPlayerScores(Player player, boolean lastRow) {
        this.lastRow = lastRow;
        // A live player passes no click handler and is always enabled.
        displayPlayerScores(player.getName(), player.getWonder(), player.getTotalScore(),
                player.getFinishPlace(), player.getStageScores(), player.getStageMedals(),
                null, true);
        // Redraws so that dispatchDraw sees the new lastRow value.
        invalidate();
    }

    public void displayPlayerScores(GameDetailModel.PlayerScores player,
                                    OnClickListener onClick){
        displayPlayerScores(player.name, player.wonder, player.total, player.place, player.scores,
                player.medals, onClick, player.enabled);
    }

    private void displayPlayerScores(String name, Wonder wonder, int total, int place,
                                     Map<Stage, Integer> stageScores, TreeSet<Stage> medals,
                                     OnClickListener onClick, boolean enabled) {
        // Set static labels.
        nameView.setText(name);
        wonderView.setText(wonder.toString(getContext()));

        // Put Stages in order.
        ArrayList<Stage> stages = new ArrayList<Stage>(stageScores.keySet());
        // The enum's natural order is declaration order, so cell i shows the i-th scored stage;
        // stageScores must not have more entries than there are cells, or cells.get fails.
        Collections.sort(stages);

        // Show scores for the appropriate stages.
        for (int i = 0; i < stages.size(); i++) {
            TextView cell = cells.get(i);
            Stage stage = stages.get(i);
            int color = stage.getColor(getContext());
            String score = Integer.toString(stageScores.get(stage));

            if (medals.contains(stage)) {
                // Bold text and darker background.
                cell.setTypeface(RobotoFont.getTypeface(getContext(), RobotoFont.Weight.BOLD,
                        RobotoFont.Style.CONDENSED, false, false));
                // Medal stages get bold text on a darker shade of the stage color.
                cell.setBackgroundColor(Utils.darkenColor(color));
            } else {
                // No bold, regular background.
                cell.setTypeface(RobotoFont.getTypeface(getContext(),
                        RobotoFont.Weight.REGULAR, RobotoFont.Style.CONDENSED, false, false));
                cell.setBackgroundColor(color);
            }

            // Set text.
            cell.setText(score);
            cell.setVisibility(View.VISIBLE);
        }

        // Disabled rows show the name in the hint color and, in the step below, stay unclickable
        // even when a listener is given.
        if (!enabled) {
            nameView.setTextColor(getResources().getColor(R.color.text_color_hint));
        } else {
            nameView.setTextColor(getResources().getColor(R.color.text_color_primary));
        }

        // Set/remove onClick handler.
        if (onClick != null && enabled) {
            setOnClickListener(onClick);
            setClickable(true);
        } else {
            setClickable(false);
        }

        // Kill excess cells.
        for (int i = stages.size(); i < cells.size(); i++) {
            TextView cell = cells.get(i);
            cell.setVisibility(View.GONE);
        }

        // Set total score.
        totalView.setText(Integer.toString(total));

        // Force weight recalculation.
        cells.get(0).requestLayout();

        // Highlight the top three places.
        switch (place) {
            // Only places 1 to 3 tint the info block and the total, and the default case clears
            // both so a reused row loses an earlier tint.
            case 1:
                infoContainer.setBackgroundColor(getResources().getColor(R.color.gold_translucent));
                totalView.setBackgroundColor(
                        getResources().getColor(R.color.gold_translucent));
                break;
            case 2:
                infoContainer.setBackgroundColor(getResources().getColor(
                        R.color.silver_translucent));
                totalView.setBackgroundColor(
                        getResources().getColor(R.color.silver_translucent));
                break;
            case 3:
                infoContainer.setBackgroundColor(getResources().getColor(
                        R.color.bronze_translucent));
                totalView.setBackgroundColor(
                        getResources().getColor(R.color.bronze_translucent));
                break;
            default:
                infoContainer.setBackgroundDrawable(null);
                totalView.setBackgroundDrawable(null);
                break;
        }
    }
}
