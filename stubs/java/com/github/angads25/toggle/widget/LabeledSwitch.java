package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.angads25.toggle.model.ToggleableView;

/**
 * Stand-in for the toggle library's labelled switch (no registry serves that library): a rounded
 * track, green and labelled ON when on, grey and labelled OFF when off, with its thumb at that end.
 */
public class LabeledSwitch extends ToggleableView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(isOn ? Color.rgb(67, 160, 71) : Color.rgb(158, 158, 158));
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(isOn ? w - r : r, r, r - 4, paint);
        paint.setTextSize(h / 3);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(isOn ? "ON" : "OFF", isOn ? (w - h) / 2 : (w + h) / 2, r + h / 9, paint);
    }
}
