// Stand-in for com.jaredrummler.android.colorpicker.ColorPanelView (colorpicker library), built on
// android.view.View: a round panel filled with its colour and ringed by a thin border.
package com.jaredrummler.android.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A view showing one colour. */
public class ColorPanelView extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int color = 0xFF000000;

    public ColorPanelView(Context context) {
        this(context, null);
    }

    public ColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(0xFF6E6E6E);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(color);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - getResources().getDisplayMetrics().density, paint);
    }
}
