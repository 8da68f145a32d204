package gesture;

/**
 * Vertical flings reported by GestureFrameLayout: a fling from bottom to top is a flip up, one from
 * top to bottom a flip down.
 */
public interface OnGestureFlipListener {
    void onFlipUp();

    void onFlipDown();
}
