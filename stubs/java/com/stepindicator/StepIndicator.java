/*
 * setCurrentStep stores the index and redraws; onDraw spaces five circles across the width, so any
 * step of 4 or more colours all of them.
 */
package com.stepindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for a step-indicator library (no served package has setCurrentStep): five numbered
 * steps, 0-based, with those up to the current one coloured.
 */
public class StepIndicator extends View {
    private static final int STEPS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentStep;

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentStep(int step) {
        currentStep = step;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STEPS, r = Math.min(cell, getHeight()) / 3;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r);
        for (int i = 0; i < STEPS; i++) {
            float x = cell * i + cell / 2;
            paint.setColor(i <= currentStep ? Color.rgb(21, 101, 192) : Color.LTGRAY);
            canvas.drawCircle(x, getHeight() / 2f, r, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(i + 1), x, getHeight() / 2f + r / 3, paint);
        }
    }
}
