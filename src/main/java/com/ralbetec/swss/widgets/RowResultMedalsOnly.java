/*
 * Fills one row of the medals chart for a player: the player's name, the wonder, one medal icon
 * per stage, and a translucent gold, silver or bronze tint for the first three places.
 * attachPlayer rebuilds the medal icons on every call. It greys out disabled players and makes the
 * row clickable only when the player is enabled and a handler is given.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.models.GameDetailModel;

import java.util.TreeSet;

/** A row of the results screen medals chart. */
public class RowResultMedalsOnly extends TopSelectorIcsLinearLayout {
	TextView nameView;
	TextView wonderView;
	LinearLayout medalContainer;
	
	public RowResultMedalsOnly(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.widgetinternal_row_results_medals_only, this);
		
		nameView = (TextView) findViewById(R.id.player_name);
		wonderView = (TextView) findViewById(R.id.wonder_name);
		medalContainer = (LinearLayout) findViewById(R.id.medal_box);
	}
	
	public void attachPlayer(GameDetailModel.PlayerScores player, View.OnClickListener handler) {
		nameView.setText(player.name);
		wonderView.setText(player.wonder.toString(getContext()));
		
		// Setup medals.
		medalContainer.removeAllViews();
		// Sort by stage order
		TreeSet<Stage> medals = new TreeSet<Stage>(player.medals);
		
		// The TreeSet orders stages by their enum declaration order and drops duplicates, so each
		// stage shows at most one medal icon.
		for (Stage stageForMedal : medals) {
			ImageView medal = new ImageView(getContext());
			medal.setImageDrawable(stageForMedal.getMedal(getContext()));
			medalContainer.addView(medal);
		}
		
		// Background color
		switch (player.place) {
			case 1:
				setBackgroundColor(getResources().getColor(R.color.gold_translucent));
				break;
			case 2:
				setBackgroundColor(getResources().getColor(R.color.silver_translucent));
				break;
			case 3:
				setBackgroundColor(getResources().getColor(R.color.bronze_translucent));
				break;
			// Places other than 1 to 3 clear the background, so a reused row loses any earlier
			// tint.
			default:
				setBackgroundDrawable(null);
				break;
		}
		
		// Disabled players
		if (!player.enabled) {
			nameView.setTextColor(getResources().getColor(R.color.text_color_hint));
		} else {
			nameView.setTextColor(getResources().getColor(R.color.text_color_primary));
		}
		
		// A row only responds to clicks when the player is enabled and a handler is given. A null
		// handler or a disabled player leaves it unclickable.
		if (handler != null && player.enabled) {
			setOnClickListener(handler);
			setClickable(true);
		} else {
			setClickable(false);
		}
	}
}
