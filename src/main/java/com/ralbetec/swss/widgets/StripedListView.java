/*
 * Draws divider lines for the empty rows below the items. When stages are set and both line
 * offsets are positive, it also tints one column per stage. The columns lie between leftLine from
 * the left edge and rightLine from the right edge, and run from the top of the last item to the
 * bottom. setStages keeps its own copy of the list without PLAYERS and RESULTS.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView that draws divider lines for the empty rows below its items, and optionally tinted stage columns.
 */
public class StripedListView extends ListView {
    private final Paint paint = new Paint();
    private int itemHeight;
    /**
     * The column offsets are in pixels. While either is 0, no stage columns are drawn.
     */
    private int leftLine;
    private int rightLine;
    private List<Stage> stages;

    public StripedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.divider_color));
        itemHeight = getResources().getDimensionPixelSize(R.dimen.row_height);
    }

    public void setLeftLine(int xPos) {
        this.leftLine = xPos;
    }

    public void setRightLine(int xPos) {
        this.rightLine = xPos;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        float height = getBottom() - getTop();
        float width = getRight() - getLeft();

        ListAdapter adapter = getAdapter();
        if (adapter != null) {
            final int totalRowCount = getHeight() / itemHeight;
            // This is the last item's index, so itemHeight times it gives the top of the last
            // item's row.
            final int nonEmptyRowCount = adapter.getCount() - 1;

            // All four conditions must hold before columns are drawn; otherwise only the empty-row
            // lines are drawn.
            if (stages != null && stages.size() > 0 && rightLine > 0 && leftLine > 0) {
                canvas.drawLine(width - rightLine, itemHeight * nonEmptyRowCount, width - rightLine, height, paint);
                canvas.drawLine(leftLine, itemHeight * nonEmptyRowCount, leftLine, height, paint);

                float availableWidth = width - leftLine - rightLine;
                Paint cellPaint = new Paint();
                // Example: width 400, leftLine 100, rightLine 60 and 3 stages leave 240 available
                // pixels. That gives 80-pixel columns starting at x = 100, 180 and 260.
                float xWidth = availableWidth / stages.size();
                for (int i = 0; i < stages.size(); i++) {
                    // Each column is filled with its stage's colour, passed through
                    // Utils.transparent with 0.08.
                    cellPaint.setColor(Utils.transparent(stages.get(i).getColor(getContext()), 0.08f));
                    canvas.drawRect(i * xWidth + leftLine, itemHeight * nonEmptyRowCount, leftLine + i * xWidth + xWidth, height, cellPaint);
                }

                // Each separator is drawn at a column's left edge. The last column's right edge is
                // the rightLine line drawn above.
                for (float i = 0; i < stages.size(); i+=1f) {
                    float x = leftLine + xWidth * i;
                    canvas.drawLine(x, itemHeight * nonEmptyRowCount, x, height, paint);
                }
            }

            // The empty-row lines are drawn after the tints, so they show over the columns.
            for (int i = nonEmptyRowCount + 1; i <= totalRowCount; i++) {
                float startX = 0;
                float startY = itemHeight * i;
                float stopX = width;
                float stopY = startY;
                canvas.drawLine(startX, startY, stopX, stopY, paint);
            }
        }
    }

    public void setStages(List<Stage> stages) {
        if (stages != null) {
            // The copy leaves the caller's list unchanged. ArrayList.remove drops only the first
            // PLAYERS and the first RESULTS.
            this.stages = new ArrayList<Stage>(stages);
            this.stages.remove(Stage.PLAYERS);
            this.stages.remove(Stage.RESULTS);
        } else {
            // A null list turns the stage columns off.
            this.stages = null;
        }
    }
}
