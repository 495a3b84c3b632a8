/*
 * Draws horizontal divider lines down the empty space below the list's items, one per row height,
 * after the list itself is drawn.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.ralbetec.swss.R;
import com.mobeta.android.dslv.DragSortListView;

/**
 * A DragSortListView that draws divider lines for the empty rows below its items.
 */
public class StripedDragSortListView extends DragSortListView {
    private final Paint paint = new Paint();
    private int itemHeight;

    public StripedDragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.divider_color));
        // Each row is taken to be row_height pixels tall; lines fall on multiples of this height.
        itemHeight = getResources().getDimensionPixelSize(R.dimen.row_height);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        ListAdapter adapter = getAdapter();
        if (adapter != null) {
            float width = getWidth();
            // Integer division counts only whole rows. For example, a height of 500 with 48-pixel
            // rows gives 10.
            int totalRowCount = getHeight() / itemHeight;
            // getCount() - 1 is the last item's index, so the loop starts at getCount(). With 3
            // items and 10 rows, lines are drawn at y = 144, 192 and so on up to 480, 8 lines in
            // all.
            int nonEmptyRowCount = adapter.getCount() - 1;
            // Draw a line for each empty row that fits below the items.
            for (int i = nonEmptyRowCount + 1; i <= totalRowCount; i++) {
                float startX = 0;
                float startY = itemHeight * i;
                float stopX = width;
                float stopY = startY;
                canvas.drawLine(startX, startY, stopX, stopY, paint);
            }
        }
    }
}
