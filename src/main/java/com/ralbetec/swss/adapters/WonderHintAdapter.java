/*
 * A spinner adapter whose item 0 is a "select a wonder" placeholder, followed by the display names
 * of the enabled wonders. Until setSelected(true) is called, the closed spinner shows hint text,
 * in the error colour if setError(true) was set. The dropdown hides the placeholder by collapsing
 * its row to zero height.
 */
package com.ralbetec.swss.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.glyphs.GlyphTextView;
import com.ralbetec.swss.settings.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class WonderHintAdapter extends BaseAdapter implements SpinnerAdapter
{
  /**
   * Because of the placeholder at index 0, spinner position p is enabled wonder p-1; with wonders
   * [A, B], position 2 is B.
   */
  private List<String> wonderList;
  private boolean selected;
  private boolean error;
  private final int popupMinHeight;
  private final Context context;
  public WonderHintAdapter(Context context, SettingsManager settingsManager)
  {
    this.context = context;
    wonderList = new ArrayList<>();
    wonderList.add(context.getResources().getString(R.string.select_a_wonder));
    for (Wonder wonder : settingsManager.getEnabledWonders())
    {
      wonderList.add(wonder.toString(context));
    }
    // Read once as pixels and reused for every visible dropdown row.
    popupMinHeight = context.getResources().getDimensionPixelSize(R.dimen.popup_row_height);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public Object getItem(int position)
  {
    return wonderList.get(position);
  }

  @Override
  public int getCount()
  {
    return wonderList.size();
  }

  @Override
  public View getView(int position, View row, ViewGroup viewGroup)
  {
    if (row == null)
    {
      // Inflated with a null root, so the layout params of the spinner_display root are not
      // applied.
      row = LayoutInflater.from(context).inflate(R.layout.spinner_display, null);
    }
    TextView text = (TextView) row.findViewById(R.id.spinner_target);
    // While nothing is selected, the hint text is shown whatever the position; the error flag only
    // changes its colour.
    if (!selected)
    {
      if (!error)
      {
        text.setTextColor(context.getResources().getColor(R.color.text_color_hint));
      }
      else
      {
        text.setTextColor(context.getResources().getColor(R.color.text_color_error));
      }
      text.setText(R.string.hint_wonder);
    }
    else
    {
      text.setTextColor(context.getResources().getColor(R.color.text_color_spinner_item));
      text.setText(wonderList.get(position));
    }
    return row;
  }


  @Override
  public View getDropDownView(int position, View row, ViewGroup parent)
  {
    if (row == null)
    {
      row = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
    }

    GlyphTextView text = (GlyphTextView) row.findViewById(android.R.id.text1);
    // Rows are recycled, so the placeholder branch hides and zeroes the height, and the other
    // branch must restore visibility and height.
    if (position == 0)
    {
      text.setVisibility(View.GONE);
      text.setMinimumHeight(0);
      text.setHeight(0);
    }
    else
    {
      text.setText(wonderList.get(position));
      text.setVisibility(View.VISIBLE);
      text.setMinimumHeight(popupMinHeight);
      text.setHeight(popupMinHeight);
    }
    return row;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
    if (selected)
    {
      // Selecting clears any error, but deselecting leaves the error flag unchanged.
      error = false;
    }
  }

  public boolean isSelected()
  {
    return selected;
  }

  public void setError(boolean error)
  {
    // Neither setter redraws anything; the new colour shows the next time getView runs, and only
    // while nothing is selected.
    this.error = error;
  }
}
