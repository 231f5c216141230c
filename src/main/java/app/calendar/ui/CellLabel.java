/*
 * Paints a colored rectangle with white text centred in it, one line per space-separated word,
 * then records the rectangle and position it was drawn with. bounds starts null and is set only by
 * a draw of non-empty text that finishes; SheetGestureListener tests taps against it and passes
 * the stored index to owner.onPosition.
 */
package app.calendar.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/** Label drawn into a rectangle; remembers where it was drawn and its index for tap handling. */
public final class CellLabel {
    public final String text;
    public final int color;
    /** Receives the label's index when the label is tapped. */
    public final PositionCallback owner;
    /**
     * Holds the very RectF passed to drawLabel, not a copy, so later changes the caller makes to
     * that rect also move the tap area.
     */
    public RectF bounds;
    public int index;

    public CellLabel(String text, int color, PositionCallback owner) {
        this.text = text;
        this.color = color;
        this.owner = owner;
    }

    public final void drawLabel(Canvas canvas, RectF cellRect, int position) {
        try {
            String text = this.text;
            // Empty text draws nothing, not even the background, and leaves bounds and index as
            // they were.
            if (!text.isEmpty()) {
                // Text made only of spaces splits into an empty array, so labels[0] below throws
                // and is printed by the catch after the background is painted; two spaces in a row
                // give an empty line that still takes a line's height.
                String[] labels = text.split(" ");
                Paint mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setSubpixelText(true);

                mPaint.setColor(this.color);
                canvas.drawRect(cellRect, mPaint);

                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(Resources.getSystem().getDisplayMetrics().density * 13.0f);

                Rect textBounds = new Rect();

                float labelwidth = cellRect.width();
                float labelheight = cellRect.height();

                mPaint.setTextAlign(Paint.Align.LEFT);
                mPaint.getTextBounds(text, 0, text.length(), textBounds);
                // Line spacing is 1.4 times the full text's ink height: 20 px of ink gives 28 px
                // per line.
                float lineheight = 1.4f * textBounds.height();
                // height of the whole text, used to center every line block
                float textHeight = textBounds.height();
                float startWidth;

                if (labels.length > 1) {
                    float startHeight;
                    int kk = 0;
                    // Baseline offset of the current line: the first line sits 10 px above the
                    // computed baseline and each later line moves down one lineheight, e.g. -10,
                    // 18, 46 for 28 px lines.
                    float count = -10.0f;
                    for (kk = 0; kk < labels.length; kk++) {
                        String actLabel = labels[kk];
                        mPaint.getTextBounds(actLabel, 0, actLabel.length(), textBounds);

                        // Centres each word's ink horizontally: a 100 px cell and a 40 px word
                        // with left 2 start at 50 - 20 - 2 = 28.
                        startWidth = labelwidth / 2 - textBounds.width() / 2.0f - textBounds.left;
                        startHeight = lineheight / 2 + (labelheight - textHeight) / 2 - textBounds.bottom;

                        canvas.drawText(labels[kk], cellRect.left + startWidth, cellRect.top + startHeight + count, mPaint);
                        count += lineheight;
                    }
                } else {
                    String actLabel = labels[0];
                    mPaint.getTextBounds(actLabel, 0, actLabel.length(), textBounds);
                    startWidth = labelwidth / 2 - textBounds.width() / 2.0f - textBounds.left;
                    float startHeight = textBounds.height() / 2.0f + labelheight / 2 - textBounds.bottom;
                    canvas.drawText(labels[0], cellRect.left + startWidth, cellRect.top + startHeight, mPaint);
                }
                this.bounds = cellRect;
                this.index = position;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
