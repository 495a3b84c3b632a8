/*
 * A row with a title and three text cells, inflated into a linear layout that draws vertical
 * dividers. The constructor sets the divider, inflates the children and keeps references to them.
 * The setters write text into each cell, and the right cell can also be made clickable.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.glyphs.GlyphTextView;

/**
 * Row with a title and three value cells in a LinearLayout.
 */
public class TitleThreeCellRow extends IcsLinearLayout {
  public GlyphTextView title;
  TextView left;
  TextView middle;
  TextView right;

  public TitleThreeCellRow(Context context, AttributeSet attr) {
    super(context, attr);

    // The divider drawable is set before the children are inflated, so the dividers between cells
    // come from this resource.
    setDividerDrawable(getResources().getDrawable(R.drawable.divider_vertical));

    inflate(context, R.layout.widgetinternal_title_three_cell_row, this);

    title = (GlyphTextView) findViewById(R.id.title);
    left = (TextView) findViewById(R.id.left_cell);
    middle = (TextView) findViewById(R.id.middle_cell);
    right = (TextView) findViewById(R.id.right_cell);
  }

  public void setTitle(CharSequence title) {
    this.title.setText(title);
  }

  /**
   * The colour is an ARGB colour value, not a resource id, and it persists for later setTitle
   * calls.
   */
  public void setTitle(CharSequence title, int color) {
    this.title.setText(title);
    this.title.setTextColor(color);
  }

  public void setLeftCell(CharSequence value) {
    left.setText(value);
  }

  public void setRightCell(CharSequence value) {
    right.setText(value);
  }

  public void setMiddleCell(CharSequence value) {
    middle.setText(value);
  }

  /**
   * The right cell is made clickable and focusable so it can take both touch clicks and keyboard
   * or D-pad focus.
   */
  public void setRightClickListener(View.OnClickListener actionRight) {
    right.setClickable(true);
    right.setFocusable(true);
    right.setOnClickListener(actionRight);
  }

  /**
   * The selector resource replaces the right cell's whole background, so it can show a pressed
   * state while the click listener is active.
   */
  public void setRightClickSelector(int selectorId) {
    right.setBackgroundResource(selectorId);
  }
}
