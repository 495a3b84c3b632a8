/*
 * A row with a colour bar, a title and two text cells, inflated into a linear layout with vertical
 * dividers. The constructor inflates the children and keeps references to them. Callers then
 * colour the bar, fill the title and cells, and can optionally make the right cell clickable.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.glyphs.GlyphTextView;

/**
 * Row with a color bar, a title and two value cells in a LinearLayout.
 */
public class TitleTwoCellRow extends IcsLinearLayout {
  View colorBar;
  public GlyphTextView title;
  TextView middle;
  TextView right;

  public TitleTwoCellRow(Context context, AttributeSet attr) {
    super(context, attr);

    setDividerDrawable(getResources().getDrawable(R.drawable.divider_vertical));

    inflate(context, R.layout.widgetinternal_title_two_cell_row, this);

    colorBar = findViewById(R.id.color_bar);
    title = (GlyphTextView) findViewById(R.id.title);
    middle = (TextView) findViewById(R.id.middle_cell);
    right = (TextView) findViewById(R.id.right_cell);
  }

  /**
   * When the flag is true, the bar uses the left card background drawable, tinted with MULTIPLY,
   * so each channel of the drawable is scaled by the colour. For example, white areas become
   * exactly the colour and black areas stay black, which keeps the drawable's shape and shading.
   * When the flag is false, the bar is a flat fill of the colour.
   */
  public void setBarColor(int color, boolean shouldIncludeLeftCardBackground) {
    if (shouldIncludeLeftCardBackground) {
      colorBar.setBackgroundResource(R.drawable.card_background_left);
      colorBar.getBackground().setColorFilter(new PorterDuffColorFilter(color,
          PorterDuff.Mode.MULTIPLY));
    } else {
      colorBar.setBackgroundColor(color);
    }
  }

  public void setTitle(CharSequence title) {
    this.title.setText(title);
  }

  /**
   * The colour is an ARGB value, applied only to the title.
   */
  public void setTitle(CharSequence title, int color) {
    this.title.setText(title);
    this.title.setTextColor(color);
  }

  public void setRightCell(CharSequence value) {
    right.setText(value);
  }

  public void setMiddleCell(CharSequence value) {
    middle.setText(value);
  }

  /**
   * The right cell becomes clickable and focusable so it reacts to touch and to keyboard focus.
   */
  public void setRightClickListener(OnClickListener actionRight) {
    right.setClickable(true);
    right.setFocusable(true);
    right.setOnClickListener(actionRight);
  }

  /**
   * This swaps the right cell's background for a selector that gives click feedback.
   */
  public void setRightClickSelector(int selectorId) {
    right.setBackgroundResource(selectorId);
  }
}
