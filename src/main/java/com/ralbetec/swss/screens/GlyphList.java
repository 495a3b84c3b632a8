/*
 * Shows each Symbol.Glyph value as one GlyphView row, in enum order; every constructor installs
 * the same adapter.
 */
package com.ralbetec.swss.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralbetec.swss.glyphs.GlyphView;
import com.ralbetec.swss.glyphs.Symbol;

public class GlyphList extends ListView {
  /**
   * Static, so every GlyphList shares one array of the enum's values; the adapter's count and its
   * row lookup both index into it.
   */
  private static Symbol.Glyph[] glyphs = Symbol.Glyph.values();
  public GlyphList(Context context) {
    super(context);
    setAdapter(new GlyphListAdapter());
  }
  public GlyphList(Context context, AttributeSet attrs) {
    super(context, attrs);
    setAdapter(new GlyphListAdapter());
  }
  public GlyphList(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setAdapter(new GlyphListAdapter());
  }
  private class GlyphListAdapter extends BaseAdapter {
    @Override public int getCount() {
      return glyphs.length;
    }
    @Override public Object getItem(int position) {
      return null;
    }
    @Override public long getItemId(int position) {
      // Row ids are just positions, so the third glyph has id 2.
      return position;
    }
    @Override public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled convertView is reused and retargeted by setGlyph, so scrolling does not create
      // a new GlyphView for each row.
      GlyphView view = (GlyphView) (convertView == null
          ? new GlyphView(getContext(), glyphs[position])
          : convertView);
      view.setGlyph(glyphs[position]);
      return view;
    }
  }
}
