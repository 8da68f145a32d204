/*
 * Runnable that finishes the footer load on a SmartRefreshLayout in steps counted by step. Step 0
 * compares the layout's fZGZyUxVh and KhzjXiFsN states and, when success is set, calls
 * cuMNtVeKr(true). Any later step passes the delayed flag to the onFinish of the AbF component.
 */
package app.refresh;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import component.BaseComponent;
import constant.RefreshState;

public final class LoadFinishTask implements Runnable {

    public final SmartRefreshLayout layout;
    public final boolean success;
    public final boolean delayed;
    /**
     * Starts at 0; any nonzero value sends run to the default branch.
     */
    public int step;

    public LoadFinishTask(SmartRefreshLayout layout, int delayMillis, boolean success, boolean initial) {
        this.layout = layout;
        this.success = success;
        this.delayed = initial;
        this.step = 0;
    }

    @Override
    public void run() {
        SmartRefreshLayout layout = this.layout;
        switch (this.step) {
            case 0:
                // When fZGZyUxVh is None and KhzjXiFsN is still Loading, only KhzjXiFsN is reset
                // to None and the animator checks are skipped.
                if (layout.fZGZyUxVh == RefreshState.None &&
                        layout.KhzjXiFsN == RefreshState.Loading) {
                    layout.KhzjXiFsN = RefreshState.None;
                } else {
                    ValueAnimator animator = layout.iwUUa;
                    if (animator != null && (layout.fZGZyUxVh.isDragging || layout.fZGZyUxVh == RefreshState.LoadReleased)
                            && layout.fZGZyUxVh.isFooter) {
                        animator.setDuration(0L);
                        animator.cancel();
                        layout.iwUUa = null;
                        throw null;
                    }
                    if (layout.fZGZyUxVh == RefreshState.Loading && layout.AbF != null && layout.ciTguFcl != null) {
                        this.step++;
                        throw null;
                    }
                }
                // success is read only on the step 0 path, after the state checks above.
                if (this.success) {
                    layout.cuMNtVeKr(true);
                }
                break;
            default:
                boolean delayed = this.delayed;
                // AbF must be a BaseComponent or the cast throws; onFinish gets the layout and the
                // delayed flag and returns an int that is compared with Integer.MAX_VALUE.
                int delay = ((BaseComponent) layout.AbF).onFinish(layout, delayed);
                if (delay < Integer.MAX_VALUE) {
                    throw null;
                }
                break;
        }
    }

}
