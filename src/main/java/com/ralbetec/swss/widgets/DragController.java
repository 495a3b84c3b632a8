package com.ralbetec.swss.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;

import com.ralbetec.swss.R;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

/**
 * Drag-to-reorder for the player list: a drag starts on touching a row's handle, and the dragged
 * row floats as a fresh row view from the adapter on the drag indicator colour. Removing is off.
 */
public class DragController extends DragSortController {
	private final DragSortListView dragSortListView;
	private final ListAdapter adapter;
	private final int floatBackgroundColor;

	public DragController(DragSortListView dragSortListView, Context context, ListAdapter adapter) {
		super(dragSortListView);
		this.dragSortListView = dragSortListView;
		this.adapter = adapter;

		setDragHandleId(R.id.player_label_handle);
		setDragInitMode(ON_DOWN);
		setSortEnabled(true);
		setRemoveEnabled(false);

		floatBackgroundColor = context.getResources().getColor(R.color.drag_indicator_background);
	}

	@Override
	public View onCreateFloatView(int position) {
		View floatView = adapter.getView(position, null, dragSortListView);
		floatView.setBackgroundColor(floatBackgroundColor);
		return floatView;
	}

	/**
	 * The float view is a plain row, not the bitmap ImageView that the superclass would clean up.
	 */
	@Override
	public void onDestroyFloatView(View floatView) {
	}
}
