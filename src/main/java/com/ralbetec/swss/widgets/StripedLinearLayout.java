package com.ralbetec.swss.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralbetec.swss.R;

/**
 * A LinearLayout that draws divider lines for the empty rows below its children.
 */
public class StripedLinearLayout extends LinearLayout {
    private final Paint paint = new Paint();
    private int itemHeight;

    public StripedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.divider_color));
        itemHeight = getResources().getDimensionPixelSize(R.dimen.row_height);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        final float width = getWidth();
        // Integer division: a partial row at the bottom gets no line.
        final int totalRowCount = getHeight() / itemHeight;
        final int nonEmptyRowCount = getChildCount();

        // Draw a line for each empty row that fits below the children.
        for(int i = nonEmptyRowCount + 1; i <= totalRowCount; i++) {
            float startX = 0;
            // Subtracting 1 keeps the line on the row's last pixel; for example, row 4 at 48px
            // gives y = 191.
            float startY = itemHeight * i - 1;
            float stopX = width;
            float stopY = startY;
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
    }
}
