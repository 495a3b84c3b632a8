/*
 * A two-part row showing a title and a value, inflated into a RelativeLayout with a minimum row
 * height. Both texts come from XML attributes at construction, and the setters replace them later.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.glyphs.GlyphTextView;

public class TitleValueRow extends RelativeLayout {
  public GlyphTextView title;
  TextView value;

  public TitleValueRow(Context context, AttributeSet attr) {
    // Uses the theme's row style attribute as the default style.
    this(context, attr, R.attr.titleValueRowStyle);
  }

  public TitleValueRow(Context context, AttributeSet attr, int defStyle) {
    super(context, attr, defStyle);

    setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.row_height));

    // Inflation must come before the findViewById calls that follow.
    inflate(context, R.layout.widgetinternal_title_value_row, this);

    title = (GlyphTextView) findViewById(R.id.title);
    value = (TextView) findViewById(R.id.value);

    // A missing attribute reads as null, which setText shows as empty text; neither view is
    // hidden.
    TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.TitleValueRow);
    title.setText(ta.getString(R.styleable.TitleValueRow_android_text));
    value.setText(ta.getString(R.styleable.TitleValueRow_value));
    ta.recycle();
  }

  public void setTitle(CharSequence title) {
    this.title.setText(title);
  }

  public void setValue(CharSequence value) {
    this.value.setText(value);
  }
}
