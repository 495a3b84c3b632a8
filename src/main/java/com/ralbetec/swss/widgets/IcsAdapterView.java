package com.ralbetec.swss.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Base of adapter-backed views that show one selected item, such as IcsSpinner. It is a
 * FrameLayout, so a subclass can hold a platform widget as its child.
 */
public abstract class IcsAdapterView<T extends Adapter> extends FrameLayout {

	/**
	 * Called when the user selects an item, or when nothing can be selected any more.
	 */
	public interface OnItemSelectedListener {
		void onItemSelected(IcsAdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(IcsAdapterView<?> parent);
	}

	private OnItemSelectedListener onItemSelectedListener;

	public IcsAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	public final OnItemSelectedListener getOnItemSelectedListener() {
		return onItemSelectedListener;
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public abstract void setSelection(int position);
}
