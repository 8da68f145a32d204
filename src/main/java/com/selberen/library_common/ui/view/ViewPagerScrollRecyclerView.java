/*
 * Settles drag conflicts between this list and an outer pager. On each touch it compares the
 * movement since the down point and tells the parent whether it may intercept: a mostly vertical
 * move keeps the gesture in the list, and a mostly horizontal move lets the parent take it. Every
 * event then goes on to super, and any Throwable is rethrown unchecked through sneakyThrow.
 */
package com.selberen.library_common.ui.view;

import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 解决RecyclerView与ViewPager嵌套时的滑动冲突的问题
 */
@StabilityInferred(parameters = 0)
public final class ViewPagerScrollRecyclerView extends RecyclerView {
    /**
     * Down position; moves do not update it, so each move is compared with the total distance
     * since the down.
     */
    public float lastX;
    public float lastY;

    protected ViewPagerScrollRecyclerView() {
        super(null);
    }

    public final float getLastX() {
        return lastX;
    }

    public final void setLastX(float lastX) {
        this.lastX = lastX;
    }

    public final float getLastY() {
        return lastY;
    }

    public final void setLastY(float lastY) {
        this.lastY = lastY;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev != null) {
                ViewParent parent = getParent();
                while (parent == null) {
                    parent = parent.getParent();
                    if (parent == null) {
                        throw new Throwable("can not find viewpager in recyclerview");
                    }
                }
                // Example: a down at (50,50) and a move to (90,60) give dx 40 and dy 10, so
                // interception is allowed and the pager can take the swipe. Equal distances keep
                // the gesture in the list.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    lastX = ev.getX();
                    lastY = ev.getY();
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    // Vertical movement keeps the touch in the list, horizontal lets the pager take it
                    if (Math.abs(ev.getY() - lastY) >= Math.abs(ev.getX() - lastX)) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // On release this re-enables interception on the parent's parent, not on the
                    // direct parent.
                    parent.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the generic T lets a checked Throwable leave without a throws clause. The method
     * never returns, and the throw at the call site only satisfies the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
