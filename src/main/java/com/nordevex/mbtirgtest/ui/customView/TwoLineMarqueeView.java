/*
 * Scrolls one string at a time to the left, drawn as two stacked halves. onDraw draws the current
 * entry at scrollX, moves it left by scrollSpeed, switches to the next entry of texts once the
 * text has moved far enough, and calls invalidate so the next frame repeats the cycle. onMeasure
 * sizes the height from lineHeight and lineCount. setTexts and setSpeed change the content and the
 * speed while it runs.
 */
package com.nordevex.mbtirgtest.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TwoLineMarqueeView extends View {

    public final TextPaint textPaint;
    public float scrollX;
    public float textWidth;
    public List texts = new ArrayList();
    public int textIndex = 0;
    public float scrollSpeed = 2f;
    public final float lineHeight;
    public final int lineCount;

    public TwoLineMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        float textSize = 13f;
        float density = getContext().getResources().getDisplayMetrics().density;
        float textSizeInPx = textSize * density;
        textPaint.setTextSize(textSizeInPx);
        textPaint.setColor(0xFF5449C8);
        Typeface boldTypeface = Typeface.DEFAULT_BOLD;
        textPaint.setTypeface(boldTypeface);

        this.scrollX = getWidth();
        // The extra 10 px spaces the lines apart, and onDraw places the two baselines at one and
        // two lineHeights.
        this.lineHeight = textPaint.getTextSize() + 10f;
        this.lineCount = 2;

        this.texts.add("1");
        this.texts.add("2");
        this.texts.add("3");

        if (!this.texts.isEmpty()) {
            this.textWidth = textPaint.measureText((String) this.texts.get(this.textIndex));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String allText = (String) this.texts.get(this.textIndex);
        // The split counts characters, not width: "12345" gives half 2, so the lines are "12" and
        // "345".
        int half = allText.length() / 2;

        String line1 = allText.substring(0, half);
        String line2 = allText.substring(half);

        canvas.drawText(line1, this.scrollX, this.lineHeight, this.textPaint);
        canvas.drawText(line2, this.scrollX, this.lineHeight * 2, this.textPaint);

        this.scrollX -= this.scrollSpeed;

        // 如果文本滚出屏幕一半则重置位置
        boolean textCompletelyOutOfView = (this.scrollX + this.textWidth / 2) < 0;
        // The reset happens once scrollX drops below minus half the text width, so with textWidth
        // 200 that is below -100; textIndex then wraps to 0 after the last entry.
        if (textCompletelyOutOfView) {
            this.scrollX = getWidth();
            this.textIndex++;
            if (this.textIndex >= this.texts.size()) {
                this.textIndex = 0;
            }
            this.textWidth = this.textPaint.measureText((String) this.texts.get(this.textIndex));
        }

        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalHeight = (int) (lineHeight * lineCount);
        int desiredHeight = totalHeight;

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is two lineHeights truncated to int, and width is the spec size whatever its
        // mode.
        setMeasuredDimension(width, desiredHeight);
    }

    public void setTexts(List<String> texts) {
        // The given list itself is stored, and it must be non-empty because get(0) is read at
        // once; scrollX keeps its current value.
        this.texts = texts;
        this.textIndex = 0;
        this.textWidth = textPaint.measureText(texts.get(0));
        invalidate();
    }

    public void setSpeed(float speed) {
        this.scrollSpeed = speed;
    }
}
