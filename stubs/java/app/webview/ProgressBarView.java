package app.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Stand-in for AgentWeb's top progress bar: a thin bar filled to the load progress. */
public class ProgressBarView extends View implements ProgressView {
    public float progress;
    private final Paint paint = new Paint();

    public ProgressBarView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#FF8573D9"));
    }

    @Override
    public void setProgress(int newProgress) {
        progress = newProgress;
        animate(newProgress >= 100);
    }

    /** Redraws the bar; a finished load hides it. */
    public void animate(boolean finished) {
        if (finished) {
            setVisibility(View.GONE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
