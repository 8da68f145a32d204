/*
 * Runnable posted to the UI thread that redraws the sign-in area from pointsState. Mode 0 moves
 * the progress bar to the step before pointsState. Any other mode walks three rows of child views
 * by index: children below pointsState are marked as reached with a star icon or purple text, and
 * only the marker whose index equals pointsState is shown.
 */
package app.signin;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;

/** 统一 UI 更新 Runnable（签到区 / 进度条） */
public final class SignInUiUpdater implements Runnable {

    /**
     * 0 moves the progress bar; any other value redraws icons, colours and marker visibility.
     */
    public final int mode;
    public final DailyBenefitsActivity a;

    public SignInUiUpdater(DailyBenefitsActivity a, int mode) {
        this.a = a;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> { // 签到日历步数推进
                if (a.pointsState > 1) {
                    a.signState = a.pointsState - 1;
                    Log.d("当前步数", a.signState + "");
                    // Steps above 6 leave the bar where it was: pointsState 8 gives signState 7,
                    // so no progress is set.
                    if (a.signState <= 6) {
                        a.progressBar.setProgress((a.progressBar.getMax() / 6) * a.signState);
                    }
                }
            }
            default -> { // 图标 / 颜色 / 可见性刷新
                // Index i counts every child, not only ImageViews, so other views in the row still
                // take an index slot when compared with pointsState.
                for (int i = 0; i < a.signTaskRow.getChildCount(); i++) {
                    View view = a.signTaskRow.getChildAt(i);
                    if (view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;
                        // Example: with pointsState 3, children 0, 1 and 2 get the filled star and
                        // the rest get star2.
                        if (i < a.pointsState) {
                            imageView.setImageResource(com.nordevex.mbtirgtest.R.mipmap.icon_star_1);
                        } else {
                            imageView.setImageResource(com.nordevex.mbtirgtest.R.mipmap.star2);
                        }
                    }
                }
                for (int i = 0; i < a.shareTaskRow.getChildCount(); i++) {
                    View view = a.shareTaskRow.getChildAt(i);
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        if (i < a.pointsState) {
                            textView.setTextColor(Color.parseColor("#FF8573D9"));
                        } else {
                            textView.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                }
                // 只显示当前位置的标记
                for (int i = 0; i < a.testTaskRow.getChildCount(); i++) {
                    // With pointsState 3 only child 3 is visible; once pointsState reaches the
                    // child count, no marker is shown.
                    View view = a.testTaskRow.getChildAt(i);
                    if (view instanceof FrameLayout) {
                        FrameLayout textView = (FrameLayout) view;
                        if (i < a.pointsState) {
                            textView.setVisibility(View.INVISIBLE);
                        } else if (i == a.pointsState) {
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            textView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }
}
