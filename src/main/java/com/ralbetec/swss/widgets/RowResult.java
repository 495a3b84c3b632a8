/*
 * Shows one player's final result: finish place, name, wonder, a medal icon for each stage won and
 * the total score. attachPlayer fills every child from the Player and styles the row for first,
 * second or third place. For any other place it resets that styling, so the same view can be bound
 * to another player without leftover state.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.roboto.RobotoFont;
import com.ralbetec.swss.roboto.RobotoSpan;
import com.ralbetec.swss.score.Player;

public class RowResult extends LinearLayout {

    TextView position, name, wonder, total;
    LinearLayout medalContainer;
    Player player;

    public RowResult(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.widgetinternal_row_results, this);

        // Cache child views.
        position = (TextView) findViewById(R.id.finish_position);
        name = (TextView) findViewById(R.id.player_name);
        wonder = (TextView) findViewById(R.id.wonder_name);
        total = (TextView) findViewById(R.id.total_score);
        medalContainer = (LinearLayout) findViewById(R.id.medal_box);
    }

    public void attachPlayer(Player player) {
        this.player = player;
        // Wrapped as a Spannable so spans can be applied to part of the text below.
        Spannable finishPosition = new SpannableString(player.getFinishPlaceString(getContext()));

        // Place 0 gets no spans, since there is no leading number to measure.
        if (player.getFinishPlace() == 0) {
            // No finish place: show the plain string.
            position.setText(finishPosition);
        } else {
            // Append superscript elements to finish place number.
            int positionLength = Integer.toString(player.getFinishPlace()).length();
            // Spans start after the digits of the place: for place 12 the number has two
            // characters, so text from index 2 to the end is raised, shrunk to 35% and set in
            // light Roboto; this assumes the place string begins with that number.
            finishPosition.setSpan(new SuperscriptSpan(), positionLength, finishPosition.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finishPosition.setSpan(new RelativeSizeSpan(0.35f), positionLength,
                    finishPosition.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finishPosition.setSpan(RobotoSpan.of(getContext(), RobotoFont.Weight.LIGHT),
                    positionLength, finishPosition.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            position.setText(finishPosition);
        }

        name.setText(player.getName());
        wonder.setText(player.getWonder().toString(getContext()));

        // Cleared first so medals from an earlier player are not kept when the row is rebound.
        medalContainer.removeAllViews();

        // One icon per stage in the player's medal set, each using that stage's own medal
        // drawable.
        for (Stage stageForMedal : player.getStageMedals()) {
            ImageView medal = new ImageView(getContext());
            medal.setImageDrawable(stageForMedal.getMedal(getContext()));
            medalContainer.addView(medal);
        }

        total.setText(Integer.toString(player.getTotalScore()));

        // Finish place-based additions.
        switch (player.getFinishPlace()) {
            // Places 1 to 3 each set a row background, a disc behind the place, a shadow in their
            // metal's line color with its vertical offset from a resource, and translucent text.
            case 1:
                setBackgroundResource(R.drawable.row_result_background_first);
                position.setBackgroundResource(R.drawable.row_result_place_disc_first);
                position.setShadowLayer(1.0f, 0, getContext().getResources().
                        getInteger(R.integer.dy), getContext().getResources().
                        getColor(R.color.gold_line));
                position.setTextColor(getResources().
                        getColor(R.color.shadowtext_text_color_translucent));
                break;
            case 2:
                setBackgroundResource(R.drawable.row_result_background_second);
                position.setBackgroundResource(R.drawable.row_result_place_disc_second);
                position.setShadowLayer(1.0f, 0, getContext().getResources().
                        getInteger(R.integer.dy), getContext().getResources().
                        getColor(R.color.silver_line));
                position.setTextColor(getResources().
                        getColor(R.color.shadowtext_text_color_translucent));
                break;
            case 3:
                setBackgroundResource(R.drawable.row_result_background_third);
                position.setBackgroundResource(R.drawable.row_result_place_disc_third);
                position.setShadowLayer(1.0f, 0, getContext().getResources().
                        getInteger(R.integer.dy), getContext().getResources().
                        getColor(R.color.bronze_line));
                position.setTextColor(getResources().
                        getColor(R.color.shadowtext_text_color_translucent));
                break;
            default:
                // Any other place, 0 included, undoes all four changes the podium cases make:
                // background, text color, disc and shadow.
                setBackgroundResource(R.drawable.row_divider_no_background);
                position.setTextColor(getResources().getColor(R.color.text_color_primary));
                position.setBackgroundDrawable(null);
                position.setShadowLayer(0, 0, 0, getContext().getResources().
                        getColor(android.R.color.transparent));
                break;
        }
    }
}
