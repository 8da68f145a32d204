package fling;

import com.selberen.library_picker.wheelview.view.WheelView;

/**
 * The wheel's fling: scrolls by the speed each run and slows it by 20 px/s until it is nearly
 * still, then hands over to the snap (message 2000). The speed is capped at 2000 px/s.
 */
public final class FlingTask implements Runnable {
    private final WheelView wheelView;
    private float velocityY;

    public FlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.velocityY = Math.max(-2000f, Math.min(2000f, velocityY));
    }

    @Override
    public void run() {
        if (Math.abs(velocityY) <= 20f) {
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(2000);
            return;
        }
        wheelView.totalScrollY -= (int) (velocityY / 100f);
        velocityY += velocityY < 0 ? 20f : -20f;
        wheelView.handler.sendEmptyMessage(1000);
    }
}
