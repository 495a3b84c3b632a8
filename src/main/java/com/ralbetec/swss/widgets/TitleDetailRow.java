/*
 * A list row with a title plus an optional detail line and time, built by inflating a layout into
 * this FrameLayout. The constructor first inflates the children, then looks them up, then fills
 * them from XML attributes, and it hides the detail and time views when those attributes are
 * blank. The setters later update the text and can make a hidden view visible again.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.utils.Utils;

public class TitleDetailRow extends FrameLayout {
  TextView title;
  TextView detail;
  TextView time;

  public TitleDetailRow(Context context, AttributeSet attr) {
    // Delegates with the theme attribute as the default style, so XML-inflated rows pick up the
    // theme's row styling.
    this(context, attr, R.attr.titleDetailRowStyle);
  }

  public TitleDetailRow(Context context, AttributeSet attr, int defStyle) {
    super(context, attr, defStyle);

    // Inflation must come before the findViewById lookups below, which would otherwise return
    // null.
    inflate(context, R.layout.widgetinternal_title_detail_row, this);

    setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.row_height));

    title = (TextView) findViewById(R.id.title);
    detail = (TextView) findViewById(R.id.detail);
    time = (TextView) findViewById(R.id.time);

    // Only the attribute set is passed here, so these values come from the XML tag itself, not
    // from defStyle.
    TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.TitleDetailRow);

    title.setText(ta.getString(R.styleable.TitleDetailRow_android_text));

    // A missing or blank detail hides the view with GONE, so the layout gives it no space and the
    // title can fill the row.
    String maybeDetail = ta.getString(R.styleable.TitleDetailRow_detail);
    if (!Utils.isBlank(maybeDetail)) {
      detail.setText(maybeDetail);
    } else {
      detail.setVisibility(View.GONE);
    }

    String maybeTime = ta.getString(R.styleable.TitleDetailRow_time);
    if (!Utils.isBlank(maybeTime)) {
      time.setText(maybeTime);
    } else {
      time.setVisibility(View.GONE);
    }

    // The TypedArray is returned to the pool here, so it must not be read after this point.
    ta.recycle();
  }

  /**
   * A non-null title makes the view visible again; null only clears the text and leaves visibility
   * as it was.
   */
  public void setTitle(CharSequence title) {
    if (title != null) {
      this.title.setVisibility(View.VISIBLE);
    }
    this.title.setText(title);
  }

  /**
   * Showing a detail that was hidden at inflation needs a non-null value; passing null empties the
   * text but keeps the view's current visibility.
   */
  public void setDetail(CharSequence detail) {
    if (detail != null) {
      this.detail.setVisibility(View.VISIBLE);
    }
    this.detail.setText(detail);
  }

  /**
   * The time view follows the same rule: non-null text un-hides it, while null blanks it without
   * hiding it.
   */
  public void setTime(CharSequence time) {
    if (time != null) {
      this.time.setVisibility(View.VISIBLE);
    }
    this.time.setText(time);
  }
}
