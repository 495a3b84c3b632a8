/*
 * Builds one horizontal results row for a player: the name first, then one score cell per stage,
 * then a wider total cell. The constructor injects settingsManager through FlowUtils and inflates
 * the name view. attachPlayer reads the stage order from settingsManager, removes every earlier
 * cell after the name, and calls buildCell once per shown stage and once for the total. buildCell
 * styles each cell and appends it to the row. It finally colours the name and total cells for the
 * first three places.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.roboto.RobotoFont;
import com.ralbetec.swss.score.Player;
import com.ralbetec.swss.score.StageScore;
import com.ralbetec.swss.settings.SettingsManager;
import com.ralbetec.swss.utils.FlowUtils;
import com.ralbetec.swss.utils.ShadowSpan;
import com.ralbetec.swss.utils.Spannables;
import com.ralbetec.swss.utils.Utils;

import javax.inject.Inject;

/**
 * A row of the N-stage results grid.
 */
public class RowResultGrid extends IcsLinearLayout {
	@Inject SettingsManager settingsManager;
	TextView name;
	
	public RowResultGrid(Context context, AttributeSet attr) {
		super(context, attr);
		// Injection runs before anything else so settingsManager is set by the time attachPlayer
		// reads the stage order.
		FlowUtils.inject(context, this);
		
		setOrientation(HORIZONTAL);
		setShowDividers(SHOW_DIVIDER_MIDDLE);
		setDividerDrawable(getResources().getDrawable(R.drawable.divider_vertical_thin));
		inflate(context, R.layout.widgetinternal_row_results_grid, this);
		
		// removeAllButName keeps only child index 0, so the player name view must be the first
		// child the layout inflates.
		name = (TextView) findViewById(R.id.player_name);
		
		setBackgroundResource(R.drawable.row_divider_no_background);
		setPadding(0, 0, 0, 1);
	}
	
	/**
	 * Removes all cells except for the player's name.
	 */
	public void removeAllButName() {
		// Removes index 1 over and over until one child is left. With zero or one child it does
		// nothing.
		while (getChildCount() > 1)
			removeViewAt(1);
	}
	
	public void attachPlayer(Player player) {
		name.setText(player.getName());
		// Clearing first lets attachPlayer be called again on the same row without adding
		// duplicate cells.
		removeAllButName();
		
		for (Stage stage : settingsManager.getStagesInOrder()) {
			// Don't show player name or results here.
			if (stage == Stage.PLAYERS || stage == Stage.RESULTS)
				continue;
			
			// A stage medal marks the best score in that stage, so buildCell uses a medium
			// typeface and a darkened stage colour for it.
			buildCell(player.getStageScore(stage), player.getStageMedals().contains(stage));
		}

		// Add the results on the end!
		TextView total = buildCell(new StageScore(Stage.RESULTS, player.getTotalScore()), false);
		
		// Medal backgrounds for top 3
		switch (player.getFinishPlace()) {
			case 1:
				name.setBackgroundResource(R.drawable.row_result_background_first);
				total.setBackgroundResource(R.drawable.row_result_background_first);
				break;
			case 2:
				name.setBackgroundResource(R.drawable.row_result_background_second);
				total.setBackgroundResource(R.drawable.row_result_background_second);
				break;
			case 3:
				name.setBackgroundResource(R.drawable.row_result_background_third);
				total.setBackgroundResource(R.drawable.row_result_background_third);
				break;
			// Any place other than 1 to 3, including 0, clears both backgrounds, so a reused row
			// does not keep an earlier medal colour.
			default:
				name.setBackgroundDrawable(null);
				total.setBackgroundDrawable(null);
				break;
		}
	}
	
	/**
	 * Cells are added with width 0 and a layout weight, so they share the row by weight: a total
	 * cell (weight 4) is 4/3 as wide as each stage cell (weight 3).
	 */
	private TextView buildCell(StageScore stageScore, boolean bestInStage) {
		TextView score = new ScalingTextView(getContext());
		int pad = getResources().getDimensionPixelOffset(R.dimen.scaling_text_padding);
		score.setPadding(pad, 0, pad, 0);
		int textColor = 0;
		int size = 0;
		int weight = 3;
		Typeface tf = null;
		// Only the appended total cell carries Stage.RESULTS. It gets a signed plain number with
		// no shadow span or stage background.
		if (stageScore.stage == Stage.RESULTS) {
			// Total score styling
			weight = 4;
			tf = RobotoFont
					.getTypeface(getContext(), RobotoFont.Weight.MEDIUM, RobotoFont.Style.REGULAR, false, false);
			textColor = getResources().getColor(R.color.text_color_primary);
			size = getResources().getDimensionPixelSize(R.dimen.text_size_medium);
			score.setText(Integer.toString(stageScore.getScore()));
		} else {
			// Any other score styling
			size = getResources().getDimensionPixelSize(R.dimen.text_size_standard);
			// The sign is shown by colour only, since the text below uses Math.abs: a score of -3
			// is drawn as "3" in red.
			if (stageScore.getScore() < 0)
				textColor = getResources().getColor(R.color.text_color_red);
			else
				textColor = getResources().getColor(R.color.shadowtext_text_color);

			int bg = 0;
			if (bestInStage) {
				tf = RobotoFont.getTypeface(getContext(), RobotoFont.Weight.MEDIUM, RobotoFont.Style.REGULAR, false, false);
				bg = Utils.darkenColor(stageScore.stage.getColor(getContext()));
			} else {
				if (stageScore.getScore() < 0) {
					tf = RobotoFont.getTypeface(getContext(), RobotoFont.Weight.LIGHT, RobotoFont.Style.REGULAR, false, true);
				} else {
					tf = RobotoFont.getTypeface(getContext(), RobotoFont.Weight.LIGHT, RobotoFont.Style.REGULAR, false, false);
				}
				bg = stageScore.stage.getColor(getContext());
			}
			score.setBackgroundColor(bg);

			score.setText(Spannables.span(Integer.toString(Math.abs(stageScore.getScore())),
				new ShadowSpan(1f,
					0,
					getResources().getInteger(R.integer.dy),
					getResources().getColor(R.color.shadowtext_shadow_color))));
		}
		score.setGravity(Gravity.CENTER);
		// The size is already in pixels from getDimensionPixelSize. ScalingTextView takes it as
		// its upper bound and shrinks from there to fit the cell.
		score.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		score.setTextColor(textColor);
		score.setTypeface(tf);
		RobotoFont.configureRobotoPaintFlags(score.getPaint());
		addView(score, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight));

		return score;
	}
}
