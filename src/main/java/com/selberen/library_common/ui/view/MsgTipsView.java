/*
 * Draws a message badge as a TextView that shows a count inside a colored circle or pill.
 * onMeasure sizes the view from num and the measure specs: square below 10 and twice as wide from
 * 10 up. onLayout then writes the text, capped at 99 and left blank for zero or less, and rebuilds
 * the background shape from the measured size. setNum triggers both steps through requestLayout,
 * while the setM* setters and setDefaultSize only store a value that takes effect at the next
 * layout.
 */
package com.selberen.library_common.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import app.util.DeviceUtils;
import com.selberen.library_common.R;

/**
 * 消息提示控件
 */
@SuppressLint(value = {"AppCompatCustomView"})
@StabilityInferred(parameters = 0)
public final class MsgTipsView extends TextView {
    // Count read from styleable index 3 (default 0); the size at index 1 and the background color
    // at index 0.
    public int num;
    public int textColor = -1;
    // Badge height in pixels, used only when neither dimension is EXACTLY.
    public float defaultSize = DeviceUtils.dp2px(24.0F);
    public int backgroundColor = -65536;

    public MsgTipsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        // Without the font's extra padding, the digits sit at the true vertical center of the
        // small badge.
        setIncludeFontPadding(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MsgTipsView);
        num = typedArray.getInt(3, 0);
        defaultSize = typedArray.getDimension(1, DeviceUtils.dp2px(24.0F));
        backgroundColor = typedArray.getColor(0, -65536);
        // Read straight from the raw android:textColor attribute as an integer, not through the
        // typed array.
        textColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textColor", -1);
        typedArray.recycle();
    }

    public final int getMNum() {
        return num;
    }

    // Unlike setNum this does not request a layout, so the new count is only seen when the next
    // layout happens for some other reason.
    public final void setMNum(int num) {
        this.num = num;
    }

    public final int getMTextColor() {
        return textColor;
    }

    public final void setMTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final float getMDefaultSize() {
        return defaultSize;
    }

    public final void setMDefaultSize(float defaultSize) {
        this.defaultSize = defaultSize;
    }

    // Does the same as setMDefaultSize.
    public final void setDefaultSize(float defaultSize) {
        this.defaultSize = defaultSize;
    }

    public final int getMBackgroundColor() {
        return backgroundColor;
    }

    public final void setMBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    // Skips the update when the value is unchanged. The text and shape are rebuilt only in
    // onLayout and the size only in onMeasure, so a new value asks for a new layout.
    public final void setNum(int num) {
        if (this.num == num) {
            return;
        }
        this.num = num;
        requestLayout();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: 150 shows "99", 7 shows "7", and 0 or a negative count shows empty text over a
        // badge that is still drawn.
        int shownNum = num;
        if (shownNum > 99) {
            shownNum = 99;
        }
        if (shownNum > 0) {
            setText(String.valueOf(shownNum));
        } else {
            setText("");
        }
        setTextColor(textColor);
        setGravity(17);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        // A wider measure, such as 48x24, gives a rectangle with corner radius 24. A square or
        // taller measure gives an oval, which is a circle when the view is square.
        if (getMeasuredWidth() > getMeasuredHeight()) {
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(getMeasuredWidth() / 2.0F);
        } else {
            drawable.setShape(GradientDrawable.OVAL);
        }
        drawable.setSize(getMeasuredWidth(), getMeasuredHeight());
        setBackground(drawable);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the text, but every branch below replaces that result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Two or more digits need a wider pill shape
        boolean isWide = num >= 10;
        // Both exact: the given size is used even for a wide count.
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
        } else if (widthMode == View.MeasureSpec.EXACTLY) {
            if (isWide) {
                setMeasuredDimension(widthSize * 2, widthSize);
            } else {
                setMeasuredDimension(widthSize, widthSize);
            }
        } else if (heightMode == View.MeasureSpec.EXACTLY) {
            // Example: an exact height of 20 with a free width gives 40x20 for num 12 and 20x20
            // for num 5. AT_MOST is handled the same as UNSPECIFIED.
            if (isWide) {
                setMeasuredDimension(heightSize * 2, heightSize);
            } else {
                setMeasuredDimension(heightSize, heightSize);
            }
        } else if (isWide) {
            // With no exact size, a defaultSize of 72px gives 144x72 for two or more digits.
            setMeasuredDimension((int) (2 * defaultSize), (int) defaultSize);
        } else {
            setMeasuredDimension((int) defaultSize, (int) defaultSize);
        }
    }
}
