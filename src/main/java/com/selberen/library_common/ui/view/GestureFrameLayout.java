/*
 * Watches every touch that passes through this layout to spot vertical flings and report them to a
 * listener, without consuming or changing any event. dispatchTouchEvent feeds each event into a
 * VelocityTracker it creates on demand and records the down point on ACTION_DOWN. On ACTION_UP it
 * picks the dominant axis, compares the release speed on that axis with the system fling
 * threshold, releases the tracker, and then calls onFlipUp or onFlipDown. Horizontal directions
 * are worked out but never reported, and every event still goes on to super so children get
 * touches as usual.
 */
package com.selberen.library_common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import gesture.OnGestureFlipListener;
import ui.common.SlideDirection;

@StabilityInferred(parameters = 0)
public final class GestureFrameLayout extends FrameLayout {
    /**
     * Down position in this view's coordinates, reset to 0 after each release.
     */
    public float downX;
    public float downY;
    /**
     * System thresholds in pixels per second, scaled for screen density: the minimum decides what
     * counts as a fling and the maximum caps the computed velocity.
     */
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    /**
     * Created on the first tracked event and recycled and nulled on ACTION_UP, so each gesture
     * starts from an empty history.
     */
    public VelocityTracker velocityTracker;
    public OnGestureFlipListener flipListener;

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        // A clickable view consumes ACTION_DOWN in View.onTouchEvent, so this layout keeps
        // receiving the rest of the gesture, including ACTION_UP, even when no child takes it.
        setClickable(true);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    public final void setOnGestureFlipListener(OnGestureFlipListener listener) {
        flipListener = listener;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A null event has nothing to track and is passed straight on.
        if (ev == null) {
            return super.dispatchTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            // The dominant axis of the movement decides the direction
            float distanceX = Math.abs(ev.getX() - downX);
            SlideDirection direction;
            // Example: a down at (100,100) and an up at (130,20) give dx 30 and dy 80, so the move
            // is vertical, and because 20 < 100 it is BOTTOM_TOP. Ties fall to the horizontal
            // branch.
            if (Math.abs(ev.getY() - downY) > distanceX) {
                if (ev.getY() >= downY) {
                    direction = SlideDirection.TOP_BOTTOM;
                } else {
                    direction = SlideDirection.BOTTOM_TOP;
                }
            } else if (ev.getX() >= downX) {
                direction = SlideDirection.LEFT_RIGHT;
            } else {
                direction = SlideDirection.RIGHT_LEFT;
            }

            boolean isFling = false;
            if (direction != SlideDirection.LEFT_RIGHT && direction != SlideDirection.RIGHT_LEFT) {
                if (velocityTracker != null) {
                    // Units of 1000 give pixels per second, the same unit as the thresholds, and
                    // the result is capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    isFling = Math.abs(velocityTracker.getYVelocity()) >= minFlingVelocity;
                }
            } else {
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    isFling = Math.abs(velocityTracker.getXVelocity()) >= minFlingVelocity;
                }
            }

            // The down point is cleared before the listener runs, so a callback sees a finished
            // gesture.
            downX = 0.0F;
            downY = 0.0F;
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
            velocityTracker = null;

            // Only the two vertical directions notify: a finger moving up calls onFlipUp and a
            // finger moving down calls onFlipDown.
            if (isFling) {
                OnGestureFlipListener listener = flipListener;
                if (listener != null) {
                    if (direction == SlideDirection.BOTTOM_TOP) {
                        listener.onFlipUp();
                    } else if (direction == SlideDirection.TOP_BOTTOM) {
                        listener.onFlipDown();
                    }
                }
            }
        }
        // The result always comes from super, so detection never blocks normal dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
