package ui.common;

/**
 * 滑动方向
 */
public enum SlideDirection {
    /**
     * The first word is where the slide starts, the second where it ends.
     */
    LEFT_RIGHT,   //从左向右滑动
    RIGHT_LEFT,   //从右向左滑动
    TOP_BOTTOM,   //从上向下滑动
    BOTTOM_TOP, //从下向上滑动
}
