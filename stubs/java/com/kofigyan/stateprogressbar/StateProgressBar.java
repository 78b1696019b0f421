/*
 * The setters store their value and redraw; onDraw draws max(descriptions, current) equal cells,
 * so current 3 with two labels draws an unlabelled third circle.
 */
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the StateProgressBar library (no registry serves it): a row of numbered steps with
 * a label under each; steps up to the current one are coloured, and ticked when completed steps
 * are to be marked.
 */
public class StateProgressBar extends View {
    public enum StateNumber {
        ONE(1), TWO(2), THREE(3);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] descriptions = new String[0];
    private int current = 1;
    private boolean markCompleted;

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentStateNumber(StateNumber stateNumber) {
        current = stateNumber.value;
        invalidate();
    }

    public void checkStateCompleted(boolean completed) {
        markCompleted = completed;
        invalidate();
    }

    public void setStateDescriptionData(String[] data) {
        descriptions = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = Math.max(descriptions.length, current);
        float cell = getWidth() / (float) n, r = Math.min(cell, getHeight()) / 4;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r);
        for (int i = 0; i < n; i++) {
            float x = cell * i + cell / 2;
            paint.setColor(i < current ? Color.rgb(33, 150, 243) : Color.LTGRAY);
            canvas.drawCircle(x, r * 1.5f, r, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(markCompleted && i < current - 1 ? "✓" : String.valueOf(i + 1), x, r * 1.8f, paint);
            if (i < descriptions.length) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(descriptions[i], x, r * 3.8f, paint);
            }
        }
    }
}
