package com.ralbetec.swss.widgets;

import android.content.Context;
import android.widget.FrameLayout;

import com.ralbetec.swss.R;
import com.ralbetec.swss.glyphs.GlyphTextView;

/**
 * A simple widget cell that can indicate a 'null' or placeholder cell and present some text to the user
 * 
 */
public class PlaceholderRow extends FrameLayout {
	GlyphTextView placeholder;

	/**
	 * placeholderResource is a string resource id. The row never gets shorter than
	 * placeholder_row_height, even when the text is short.
	 */
	public PlaceholderRow(Context context, int placeholderResource) {
		super(context);
		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.placeholder_row_height));

		inflate(context, R.layout.widgetinternal_placeholder_row, this);
		placeholder = (GlyphTextView) findViewById(R.id.placeholder);
		placeholder.setText(placeholderResource);
	}
	
}
