/*
 * Handles the end of an animation in one of three ways, chosen by the action code, and casts the
 * stored target to the type that code expects. Code 0 resets a progress bar. Code 1 settles a
 * refresh layout's state. Any other code finishes a load cycle through a toggle task's owning
 * load-finish task. In the two refresh cases, an animator with zero duration is ignored.
 */
package app.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AnimatorEndHandler extends AnimatorListenerAdapter {

    public final int action;
    public final Object target;

    /**
     * The target's runtime type must match the action code, or onAnimationEnd throws
     * ClassCastException.
     */
    public AnimatorEndHandler(Object o, int i) {
        action = i;
        target = o;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = action;
        Object obj = target;
        switch (i) {
            default:
                // A zero-duration end is skipped, but a null animator still proceeds.
                if (animator != null && animator.getDuration() == 0L)
                    return;
                RefreshTasks.PreferenceToggleTask toggleTask = (RefreshTasks.PreferenceToggleTask) obj;
                RefreshTasks.LoadFinishTask task = (RefreshTasks.LoadFinishTask) toggleTask.owner;
                task.layout.LluRRIeLr = false;
                if (task.success)
                    task.layout.cuMNtVeKr(true);
                // Only a layout still in LoadFinish is moved to None, so a state set in the
                // meantime is kept.
                if (((RefreshTasks.LoadFinishTask) toggleTask.owner).layout.fZGZyUxVh == RefreshConstants.RefreshState.LoadFinish)
                    ((RefreshTasks.LoadFinishTask) toggleTask.owner).layout.rhFunqnz(RefreshConstants.RefreshState.None);
                return;

            case 1:
                if (animator != null && animator.getDuration() == 0L)
                    return;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
                smartRefreshLayout.iwUUa = null;
                RefreshConstants.RefreshState state = smartRefreshLayout.fZGZyUxVh;
                RefreshConstants.RefreshState none = RefreshConstants.RefreshState.None;
                // A state that is neither active nor moving falls back to None; otherwise it is
                // copied as the vice state when it differs from KhzjXiFsN.
                if (state != none && !state.isActive && !state.isMoving) {
                    smartRefreshLayout.rhFunqnz(none);
                } else if (state != smartRefreshLayout.KhzjXiFsN) {
                    smartRefreshLayout.setViceState(state);
                }
                return;

            case 0:
                // The bar is hidden and reset only in phase 2 at 100 percent; an end at 60 just
                // clears the flag below. setVisibility(8) is View.GONE, and alpha is restored for
                // the next show.
                if (((ProgressBarView) obj).isANIMATING == 2 && ((ProgressBarView) obj).currentProgress == 100.0F) {
                    final ProgressBarView progress = (ProgressBarView) obj;
                    progress.setVisibility(8);
                    progress.currentProgress = 0.0F;
                    progress.setAlpha(1.0F);
                }
                ((ProgressBarView) obj).isANIMATING = 0;
                break;
        }
    }

}
