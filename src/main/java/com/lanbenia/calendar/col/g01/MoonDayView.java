/*
 * Draws a moon-phase icon: setup stores the hemisphere, phase type and phase value and creates the
 * paints and paths, onMeasure fixes the width and height, and onDraw sizes a circle from them and
 * calls buildPath to rebuild both paths before painting. setup must run before the first draw,
 * since onDraw and buildPath use the paths, paints and bounds it creates. The colours are copied
 * into the paints only inside setup.
 */
package com.lanbenia.calendar.col.g01;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MoonDayView extends View {

	/**
	 * Read only when phaseType is negative: the integer part picks the half and the sweep
	 * direction, and the fraction sets the width of the inner curve.
	 */
	public double phase = 0;
	/**
	 * Values 0 to 3 select fixed shapes (outline, right half, full disc, left half), and any
	 * negative value selects the shape computed from phase.
	 */
	public int phaseType = 0;
	/**
	 * Written by onMeasure and read by setup and onDraw.
	 */
	public int width, height;
	public String hemisphere;
	/**
	 * Assign both colours before calling setup, because later changes never reach the paints.
	 */
	public int fillColor = 0;
	public int strokeColor = 0;
	public Paint fillPaint;
	public Paint strokePaint;
	public RectF bounds;

	public Path fillPath;
	public Path strokePath;

	public MoonDayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setup(String hemisphere, int type, double phase) {
		this.phase = phase;
		this.phaseType = type;
		this.hemisphere = hemisphere;
		fillPath = new Path();
		strokePath = new Path();
		fillPaint = new Paint();
		strokePaint = new Paint();
		fillPaint.setColor(fillColor);
		strokePaint.setColor(strokeColor);
		fillPaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
		// This uses whatever size is known at setup time, but buildPath overwrites it on every
		// draw.
		bounds = new RectF(0, 0, width, height);
		invalidate();
	}

	public final void buildPath(int x, int y, int diameter) {
		int hemispherecorrectionfactor;
		// SOUTH gives -1, which negates every arc sweep so the opposite side is drawn; EQUATOR and
		// any other string give 1.
		if (hemisphere.compareToIgnoreCase("NORTH") == 0) {
			hemispherecorrectionfactor = 1;
		} else if (hemisphere.compareToIgnoreCase("SOUTH") == 0) {
			hemispherecorrectionfactor = -1;
		} else if (hemisphere.compareToIgnoreCase("EQUATOR") == 0) {
			hemispherecorrectionfactor = 1;
		} else {
			hemispherecorrectionfactor = 1;
		}
		bounds.set(x, y, x + diameter, y + diameter);
		fillPath.reset();
		strokePath.reset();
		if (phaseType >= 0) {
			if (phaseType == 0) {
				// Outline circle
				strokePath.addArc(bounds, 0, 360 * hemispherecorrectionfactor);
				strokePath.close();
			}
			if (phaseType == 1) {
				// Right
				fillPath.addArc(bounds, 270, 180 * hemispherecorrectionfactor);
				fillPath.close();
				strokePath.set(fillPath);
			}
			if (phaseType == 2) {
				// Filled circle
				fillPath.addOval(bounds, Path.Direction.CCW);
				fillPath.close();
				strokePath.set(fillPath);
			}
			if (phaseType == 3) {
				// Left
				fillPath.addArc(bounds, 90, 180 * hemispherecorrectionfactor);
				fillPath.close();
				strokePath.set(fillPath);
			}
			// Integer division, so a 48-pixel diameter gives a 6-pixel stroke.
			strokePaint.setStrokeWidth(diameter / 8);
		} else {
			double num = phase - Math.floor(phase);
			int arc1;
			int arc2;
			int w1;
			// Phase below 1 is used as is, 1 to below 2 and above 3 invert the fraction, and 2 to
			// 3 swap the start angles of the outer and inner arcs.
			if (phase < 2) {
				if (phase >= 1) {
					num = 1.0 - num;
					arc1 = 270;
					arc2 = 90;
					w1 = 180;
				} else {
					arc1 = 270;
					arc2 = 90;
					w1 = -180;
				}
			} else if (phase <= 3) {
				arc1 = 90;
				arc2 = 270;
				w1 = 180;
			} else {
				num = 1.0 - num;
				arc1 = 90;
				arc2 = 270;
				w1 = -180;
			}
			w1 = w1 * hemispherecorrectionfactor;
			fillPath.addArc(bounds, arc1, 180 * hemispherecorrectionfactor);
			// The inner arc is an ellipse of width d1. For example, 0.5 gives about 0.707 of the
			// diameter, 0 gives the full circle and 1 gives a straight line.
			double d1 = diameter * Math.cos(num * (Math.PI / 2));
			double leftpos = x + (diameter - d1) / 2.0;
			// Reuses bounds for the inner ellipse, centred on the same horizontal midpoint as the
			// outer circle.
			bounds.set((float) leftpos, y, (float) (leftpos + d1), y + diameter);
			fillPath.addArc(bounds, arc2, w1);
			fillPath.close();
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			// Takes 80% of the shorter side. For a 60 by 60 view this gives a diameter of 48, and
			// y is 6.
			int diameter = Math.min(width, height);
			diameter = (diameter * 80 / 100);
			int x = (width - diameter)/ 2;
			int y = (height - diameter) / 2;
			if (hemisphere.compareToIgnoreCase("NORTH") == 0 ||
			hemisphere.compareToIgnoreCase("SOUTH") == 0) {
				// For NORTH and SOUTH, the disc sits 7 pixels from the right edge, so x is 5 in
				// the 60-pixel example.
				x = (width - diameter) - 7;
			}
			buildPath(x, y, diameter);
			if (hemisphere.compareToIgnoreCase("EQUATOR") == 0) {
				// For EQUATOR, the whole drawing is turned 90 degrees about the canvas centre.
				canvas.rotate(90.0f, canvas.getWidth() / 2, canvas.getHeight() / 2);
			}
			if (phaseType >= 0) {
				canvas.drawPath(strokePath, strokePaint);
			}
			canvas.drawPath(fillPath, fillPaint);
		} catch (Exception e) {
			int  pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
		}
	}
	
	@Override  
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Falls back to 60 pixels whenever a dimension is not given exactly.
        int maxWidth = 60, maxHeight = 60; 
    	int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (wSpecMode == MeasureSpec.EXACTLY) {
            width = wSpecSize;
        } else if (wSpecMode == MeasureSpec.AT_MOST) {
            width = Math.min(maxWidth, wSpecSize);
        } else {
            width = maxWidth;
        }
        if (hSpecMode == MeasureSpec.EXACTLY) { 
            height = hSpecSize;
        } else if (hSpecMode == MeasureSpec.AT_MOST) {
            height = Math.min(maxHeight, hSpecSize);
        } else {
            height = maxHeight;
        }
        setMeasuredDimension(width, height);
    }
}
