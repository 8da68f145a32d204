package com.selberen.library_picker.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import ui.handler.UiHandler;
import ui.wheel.WheelFlingListener;

/**
 * A looping wheel of text items. Dragging moves it; a fling runs a FlingTask on the executor and a
 * release runs the UiHandler snap (message 2000), which lands the nearest item in the middle.
 */
public class WheelView extends View {
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;
    public final UiHandler handler = new UiHandler(this);
    public List<String> items = new ArrayList<>();
    /** Scroll of the wheel in pixels; item i sits in the middle at i * itemHeight. */
    public volatile float totalScrollY;
    public float itemHeight;
    /** Distance left to the nearest item, set by the snap. */
    public int scrollDelta;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        itemHeight = paint.getFontSpacing() * 2f;
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    public final void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += lastY - event.getRawY();
                lastY = event.getRawY();
                invalidate();
                break;
            default:
                if (!flung) {
                    handler.sendEmptyMessage(2000);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        int first = (int) Math.floor((totalScrollY - centerY) / itemHeight);
        int last = (int) Math.ceil((totalScrollY + centerY) / itemHeight);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = first; i <= last; i++) {
            String item = items.get(((i % count) + count) % count);
            float y = centerY + i * itemHeight - totalScrollY - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(item, getWidth() / 2f, y, paint);
        }
    }
}
