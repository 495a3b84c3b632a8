/*
 * A row showing a title with detail text below it, plus an optional time and a finishing-position
 * medal. The constructor inflates the layout and reads title, detail and time from TitleDetailRow
 * styled attributes, hiding detail and time when they are blank. The setters make a view visible
 * again only when they are given non-null text. setPosition builds ordinal text with a styled
 * suffix and picks the medal's background, shadow and text colour from the place.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.roboto.RobotoFont;
import com.ralbetec.swss.roboto.RobotoSpan;
import com.ralbetec.swss.utils.GameUtils;
import com.ralbetec.swss.utils.Utils;

/**
 * Displays a title, and subtext below. A time and a medal for the finishing position can be shown too.
 */
public class MedaledTitleDetailRow extends FrameLayout {
    TextView title;
    TextView detail;
    TextView time;
    TextView medal;

    public MedaledTitleDetailRow(Context context, AttributeSet attrs) {
        // Passes the medaledTitleDetailRowStyle theme attribute as the default style, so the theme
        // can style rows that set no style of their own.
        this(context, attrs, R.attr.medaledTitleDetailRowStyle);
    }

    public MedaledTitleDetailRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.widgetinternal_medaled_title_detail_row, this);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.row_height));

        title = (TextView) findViewById(R.id.title);
        detail = (TextView) findViewById(R.id.detail);
        time = (TextView) findViewById(R.id.time);
        medal = (TextView) findViewById(R.id.medal);

        // The TypedArray must be recycled once reading is done, which happens at the end of the
        // constructor.
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.TitleDetailRow);
        title.setText(styles.getString(R.styleable.TitleDetailRow_android_text));

        String helpText = styles.getString(R.styleable.TitleDetailRow_detail);
        // A blank or missing value sets the view to GONE, so it takes no space in the row.
        if (!Utils.isBlank(helpText)) {
            detail.setText(helpText);
        } else {
            detail.setVisibility(GONE);
        }

        String timeText = styles.getString(R.styleable.TitleDetailRow_time);
        if (!Utils.isBlank(timeText)) {
            time.setText(timeText);
        } else {
            time.setVisibility(GONE);
        }

        styles.recycle();
    }

    /**
     * Non-null text shows the view. Null clears the text but leaves visibility unchanged, so a
     * visible view stays visible and empty.
     */
    public void setTitle(CharSequence title) {
        if (title != null) {
            this.title.setVisibility(VISIBLE);
        }
        this.title.setText(title);
    }

    public void setDetail(CharSequence detail) {
        if (detail != null) {
            this.detail.setVisibility(VISIBLE);
        }
        this.detail.setText(detail);
    }

    public void setTime(CharSequence time) {
        if (time != null) {
            this.time.setVisibility(VISIBLE);
        }
        this.time.setText(time);
    }

    public void setPosition(int finishPositionInt) {
        // The digit count marks where the suffix starts. For 12 the number is 2 characters long,
        // so every span covers index 2 to the end, whatever length the suffix is.
        int finishPositionIntLength = Integer.toString(finishPositionInt).length();
        Spannable finishPosition = new SpannableString(
                finishPositionInt + GameUtils.getPlaceSuffix(finishPositionInt, getContext()));
        finishPosition.setSpan(new SuperscriptSpan(), finishPositionIntLength, finishPosition.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        finishPosition.setSpan(new RelativeSizeSpan(0.35f), finishPositionIntLength, finishPosition.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        finishPosition.setSpan(RobotoSpan.of(getContext(), RobotoFont.Weight.LIGHT),
                finishPositionIntLength, finishPosition.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Places 1 to 3 get a disc background, a matching shadow colour and translucent text.
        // Every other value, including 0 and negative numbers, clears the background and shadow,
        // undoing any medal styling left by an earlier call.
        switch (finishPositionInt) {
            case 1:
                medal.setBackgroundResource(R.drawable.row_result_place_disc_first);
                // Shadow radius 1 with no horizontal offset and a vertical offset taken from the
                // dy integer resource.
                medal.setShadowLayer(1, 0, getContext().getResources().getInteger(R.integer.dy), getContext().getResources().getColor(R.color.gold_line));
                medal.setTextColor(getResources().getColor(R.color.shadowtext_text_color_translucent));
                break;
            case 2:
                medal.setBackgroundResource(R.drawable.row_result_place_disc_second);
                medal.setShadowLayer(1, 0, getContext().getResources().getInteger(R.integer.dy), getContext().getResources().getColor(R.color.silver_line));
                medal.setTextColor(getResources().getColor(R.color.shadowtext_text_color_translucent));
                break;
            case 3:
                medal.setBackgroundResource(R.drawable.row_result_place_disc_third);
                medal.setShadowLayer(1, 0, getContext().getResources().getInteger(R.integer.dy), getContext().getResources().getColor(R.color.bronze_line));
                medal.setTextColor(getResources().getColor(R.color.shadowtext_text_color_translucent));
                break;
            default:
                medal.setBackgroundDrawable(null);
                // A radius of 0 removes the shadow that an earlier medal place may have set.
                medal.setShadowLayer(0, 0, 0, getContext().getResources().getColor(android.R.color.transparent));
                medal.setTextColor(getResources().getColor(R.color.text_color_primary));
                break;
        }
        medal.setText(finishPosition);
    }
}
