package com.ralbetec.swss.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.ralbetec.swss.R;

/**
 * A ScrollView that draws divider lines for the empty rows below its content's children.
 */
public class StripedScrollView extends ScrollView {
    private final Paint paint = new Paint();
    private int itemHeight;

    public StripedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.divider_color));
        itemHeight = getResources().getDimensionPixelSize(R.dimen.row_height);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The first child must be a ViewGroup, and each of its children is counted as one row.
        ViewGroup contentView = (ViewGroup) getChildAt(0);
        float width  = getWidth();
        // The scroll view's own height sets how many rows fit, not the content's height.
        int   totalRowCount = getHeight() / itemHeight;
        int   nonEmptyRowCount = contentView.getChildCount();
        // Draw a line for each empty row that fits below the content.
        for(int i = nonEmptyRowCount + 1; i <= totalRowCount; i++) {
            float startX = 0;
            // Subtracting 1 keeps the line on the row's last pixel; for example, row 4 at 48px
            // gives y = 191.
            float startY = (itemHeight * i) - 1;
            float stopX = width;
            float stopY = startY;
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
    }
}
