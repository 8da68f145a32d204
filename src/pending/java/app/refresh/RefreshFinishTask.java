/*
 * Runnable that finishes the header refresh on a SmartRefreshLayout. It follows the same steps as
 * LoadFinishTask but matches the Refreshing, RefreshReleased and header states, and it passes the
 * delayed flag to the onFinish of the qgFlE component.
 */
package app.refresh;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import component.BaseComponent;
import constant.RefreshState;

public final class RefreshFinishTask implements Runnable {

    public final SmartRefreshLayout layout;
    public final Boolean success;
    public final boolean delayed;
    /**
     * Only step 0 runs the state checks; any nonzero step goes straight to onFinish.
     */
    public int step = 0;

    public RefreshFinishTask(SmartRefreshLayout layout, int delayMillis, Boolean success, boolean initial) {
        this.layout = layout;
        this.success = success;
        this.delayed = initial;
    }

    @Override
    public void run() {
        SmartRefreshLayout layout = this.layout;
        switch (this.step) {
            case 0:
                // If fZGZyUxVh is None while KhzjXiFsN is still Refreshing, only KhzjXiFsN is
                // reset to None.
                if (layout.fZGZyUxVh == RefreshState.None &&
                        layout.KhzjXiFsN == RefreshState.Refreshing) {
                    layout.KhzjXiFsN = RefreshState.None;
                } else {
                    ValueAnimator animator = layout.iwUUa;
                    if (animator != null && layout.fZGZyUxVh.isHeader
                            && (layout.fZGZyUxVh.isDragging || layout.fZGZyUxVh == RefreshState.RefreshReleased)) {
                        animator.setDuration(0L);
                        animator.cancel();
                        layout.iwUUa = null;
                        throw null;
                    }
                    if (layout.fZGZyUxVh == RefreshState.Refreshing && layout.qgFlE != null && layout.ciTguFcl != null) {
                        this.step++;
                        throw null;
                    }
                }
                // This compares references. A true that was autoboxed or came from Boolean.valueOf
                // is the cached Boolean.TRUE and matches, while null or FALSE skips cuMNtVeKr.
                if (this.success == Boolean.TRUE) {
                    layout.cuMNtVeKr(true);
                }
                break;
            default:
                boolean delayed = this.delayed;
                // qgFlE must be a BaseComponent for this cast; the int it returns is checked
                // against Integer.MAX_VALUE.
                int delay = ((BaseComponent) layout.qgFlE).onFinish(layout, delayed);
                if (delay < Integer.MAX_VALUE) {
                    throw null;
                }
                break;
        }
    }
}
