/*
 * Turns a fling gesture on a wheel into a repeating scroll task: each fling cancels the wheel's
 * running task and schedules a new FlingTask on the wheel's own executor, storing the handle back
 * in the wheel so the next fling can cancel it.
 */
package ui.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selberen.library_picker.wheelview.view.WheelView;

import fling.FlingTask;

import java.util.concurrent.TimeUnit;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Shared with the scheduled task; its executor and future field are read and replaced on every
     * fling.
     */
    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Must come before the new schedule, or two fling tasks could move the wheel at once and
        // the old handle would be lost.
        wheelView.cancelFuture();
        // Starts at once and repeats every 5 ms; only the vertical velocity is passed, so
        // horizontal flings add no motion.
        wheelView.future = wheelView.executor.scheduleWithFixedDelay(new FlingTask(wheelView, velocityY), 0, 5, TimeUnit.MILLISECONDS);
        return true;
    }
}
