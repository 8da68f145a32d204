package picker;

import com.selberen.library_picker.wheelview.view.WheelView;

/**
 * The wheel's snap: moves it by the offset UiHandler worked out, a tenth of what is left per
 * run, then reports the item as selected (message 3000).
 */
public final class InertiaTask implements Runnable {
    private final WheelView wheelView;
    private int remaining;

    public InertiaTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.remaining = offset;
    }

    @Override
    public void run() {
        // Once at most 1 is left, the task stops itself and reports the selection instead of
        // moving.
        if (Math.abs(remaining) <= 1) {
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(3000);
            return;
        }
        // Example: remaining 25 moves 2, then 23 moves 2. Below 10 the tenth truncates to 0, so a
        // step of 1 keeps the wheel moving.
        int step = (int) (remaining * 0.1f);
        if (step == 0) {
            step = remaining < 0 ? -1 : 1;
        }
        wheelView.totalScrollY += step;
        remaining -= step;
        wheelView.handler.sendEmptyMessage(1000);
    }
}
