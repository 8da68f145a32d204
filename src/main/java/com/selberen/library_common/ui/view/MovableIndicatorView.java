/*
 * Draws one solid bar that starts at the left edge, with its color and width taken from XML
 * attributes and its height matching the view's height. Color and width are read once in the
 * constructor, and onDraw uses them on every frame.
 */
package com.selberen.library_common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_common.R;

/**
 * 可移动指示条
 *
 * layout_height: 表示指示条的高度
 */
@StabilityInferred(parameters = 0)
public final class MovableIndicatorView extends View {
    public final Paint paint;
    public final float indicatorWidth;

    public MovableIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MovableIndicatorView);
        // Styleable index 0 is the color and index 1 is the width; if the width is missing it is 0
        // and nothing is visible.
        int indicatorColor = typedArray.getColor(0, -16776961);
        indicatorWidth = typedArray.getDimension(1, 0.0F);
        typedArray.recycle();
        paint = new Paint();
        paint.setColor(indicatorColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a width of 8px in a view 4px high fills the rect from (0,0) to (8,4). The bar
        // always starts at x=0, so only the view's own placement moves it.
        RectF rectF = new RectF();
        rectF.left = 0.0F;
        rectF.top = 0.0F;
        rectF.right = 0.0F + indicatorWidth;
        rectF.bottom = getHeight();
        canvas.drawRect(rectF, paint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
