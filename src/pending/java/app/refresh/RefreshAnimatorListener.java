/*
 * Animator listener that acts when a SmartRefreshLayout animation ends and picks its work by mode.
 * Mode 0 calls setStateDirectLoading with the refreshing flag. Any other mode stores the time in
 * USxqABeqrd, moves the layout to RefreshState.Refreshing and notifies the refresh listener. If no
 * listener is set, it calls eNDeIiC instead, then starts the qgFlE header animation. Both modes
 * skip their work when the animator's duration is 0.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selberen.library_base.mvvm.base.BaseMvvmActivity;
import com.selberen.library_base.mvvm.base.BaseMvvmFragment;
import com.selberen.library_base.mvvm.base.BaseRefreshMvvmActivity;
import com.selberen.library_base.mvvm.base.BaseRefreshMvvmFragment;
import com.selberen.library_base.mvvm.base.BaseRefreshViewModel;

import api.RefreshHeader;
import component.BaseComponent;
import constant.RefreshState;
import listener.OnRefreshListener;

public final class RefreshAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final SmartRefreshLayout layout;
    public final boolean refreshing;

    public RefreshAnimatorListener(SmartRefreshLayout layout, boolean refreshing, int mode) {
        super();
        this.mode = mode;
        this.layout = layout;
        this.refreshing = refreshing;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        boolean refreshing = this.refreshing;
        SmartRefreshLayout layout = this.layout;
        switch (mode) {
            case 0:
                // cancel() also delivers onAnimationEnd, so an animator set to duration 0 before
                // being cancelled ends here with no effect; a null animator still runs the work.
                if (animator == null || animator.getDuration() != 0L) {
                    layout.setStateDirectLoading(refreshing);
                }
                break;
            default:
                if (animator == null || animator.getDuration() != 0L) {
                    layout.USxqABeqrd = System.currentTimeMillis();
                    layout.rhFunqnz(RefreshState.Refreshing);
                    // With a listener set but refreshing false, nothing is dispatched and eNDeIiC
                    // is not called either.
                    OnRefreshListener listener = layout.tfK;
                    if (listener != null) {
                        if (refreshing) {
                            app.handler.MultiCallback dispatcher =
                                    (app.handler.MultiCallback) listener;
                            // The listener must be a MultiCallback. Kind 6 targets an activity and
                            // any other kind is cast to a fragment, so a mismatched target throws
                            // ClassCastException.
                            int dispatcherKind = dispatcher.iQEEqi_2;
                            Object dispatcherTarget = dispatcher.QZPzkOoV;
                            switch (dispatcherKind) {
                                case 6: {
                                    BaseMvvmActivity activity = (BaseRefreshMvvmActivity) dispatcherTarget;
                                    ((BaseRefreshViewModel) activity.getViewModel()).onRefreshing();
                                    break;
                                }
                                default: {
                                    BaseMvvmFragment fragment = (BaseRefreshMvvmFragment) dispatcherTarget;
                                    ((BaseRefreshViewModel) fragment.getViewModel()).onRefreshing();
                                    break;
                                }
                            }
                        }
                    } else {
                        layout.eNDeIiC(3000,true,Boolean.FALSE);
                    }
                    RefreshHeader refreshListener = layout.qgFlE;
                    if (refreshListener != null) {
                        // The third argument, tfL * 0.0f cast to int, is always 0.
                        int tfL = layout.tfL;
                        ((BaseComponent) refreshListener).onStartAnimator(layout, tfL, (int) (tfL * 0.0f));
                    }
                }
                break;
        }
    }
}
