/*
 * One class serves several callback roles, picking its behaviour from the `kind` value fixed at
 * construction and casting `target` to the type that role needs. As a load-more listener it asks a
 * refresh-list view model for the next page. As a share callback it either sets up the WeChat API
 * and leaves the splash screen, or marks the daily share task done on the server. As an OkHttp
 * listener factory it hands back the wrapped listener. showTab switches MainActivity's bottom
 * tabs. If `target` does not match the kind and method used, the cast throws ClassCastException.
 */
package app.handler;

import android.app.Application;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import CyveNia.AdCache;

import com.nordevex.mbtirgtest.MainActivity;
import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.SplashActivity;
import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;
import com.nordevex.mbtirgtest.ui.fragment.ClassifyFragment;
import com.nordevex.mbtirgtest.ui.fragment.MyFragment;
import com.nordevex.mbtirgtest.ui.fragment.TestRollFragment;
import com.selberen.library_base.mvvm.base.BaseMvvmActivity;
import com.selberen.library_base.mvvm.base.BaseMvvmFragment;
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreMvvmActivity;
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreMvvmFragment;
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreViewModel;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import app.net.ApiClient;

import okhttp3.Call;
import okhttp3.EventListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import core.AppCore;

import app.signin.SignInCallback;

import app.state.GlobalState;

import share.ShareCallback;


public final class MultiCallback implements OnLoadMoreListener, EventListener.Factory, ShareCallback {
    /**
     * Only 4 (onLoadMore) and 2 (onShared) are tested for; any other value takes the default
     * branch of whichever method is called.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        Object o = this.target;
        switch (kind) {
            case 4:
                // Kind 4 expects a BaseRefreshLoadMoreMvvmActivity; the null checks throw if the
                // target or the layout is null, and then its view model is told to load more.
                BaseMvvmActivity activity = (BaseRefreshLoadMoreMvvmActivity) 
                        o;
                int firstPageIndex_ = BaseRefreshLoadMoreMvvmActivity.firstPageIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(refreshLayout, "it");
                ((BaseRefreshLoadMoreViewModel) activity.getViewModel()).onLoadingMore();
                break;
            default:
                // Every kind other than 4 expects a BaseRefreshLoadMoreMvvmFragment and drives
                // that fragment's view model the same way.
                BaseMvvmFragment fragment = (BaseRefreshLoadMoreMvvmFragment) 
                        o;
                int firstPageIndex = BaseRefreshLoadMoreMvvmFragment.firstPageIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(refreshLayout, "it");
                ((BaseRefreshLoadMoreViewModel) fragment.getViewModel()).onLoadingMore();
                break;
        }
    }

    public final void onShared() {
        Object o = this.target;
        switch (kind) {
            case 2:
                SplashActivity activity_ = (SplashActivity) o;
                Application application = activity_.getApplication();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
                // The created API is stored in AdCache.wxApi for use elsewhere and registered with
                // the same app id string before the splash screen moves on to the main screen.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID", true);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iwxapi, "createWXAPI(...)");
                AdCache.wxApi = iwxapi;
                iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                activity_.goToMain();
                break;
            default:
                // The button text and shareState are set locally before the request is sent. For
                // example, a shareTaskId of 7 posts to "/api/token/updateEverydayTask/7" with
                // empty params, and SignInCallback mode 1 handles the reply.
                final DailyBenefitsActivity activity = (DailyBenefitsActivity) o;
                activity.shareButton.setText("领取");
                activity.shareState = 1;
                int i = GlobalState.shareTaskId;
                HashMap params = new HashMap();
                ApiClient.getAuthorized(activity, "/api/token/updateEverydayTask/" + i, new SignInCallback(activity, 1), params);
                break;
        }
    }

    @Override
    public final EventListener create(Call call) {
        // The call argument is only null-checked. Every call gets the same listener instance, so
        // events from all calls reach one listener.
        EventListener listener = (EventListener) this.target;
        byte[] bytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$this_asFactory");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "it");
        return listener;
    }

    public final void showTab(int index) {
        MainActivity activity = (MainActivity) this.target;
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Hide every tab fragment first, so that only the selected one ends up visible; fragments
        // with no tag or another prefix are left alone.
        for (Fragment fragment : fragments) {
            if (fragment.getTag() != null && fragment.getTag().startsWith("main_fragment_tag_")) {
                activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }
        String tag = "main_fragment_tag_" + index;
        // An already-added fragment is reused. Otherwise it comes from activity.fragments[index]
        // and is added under the tag, so the next switch finds it; an index outside the array
        // throws ArrayIndexOutOfBoundsException. commitAllowingStateLoss lets the switch go
        // through even after the state has been saved.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            fragment = activity.fragments[index];
            activity.getSupportFragmentManager().beginTransaction().add( R.id.main_fragment_container, fragment, tag).commitAllowingStateLoss();
        }
        if (fragment instanceof TestRollFragment || fragment instanceof MyFragment) {
            // Transparent status bar drawn over by the content for these two tabs; other fragment
            // types keep whatever the last tab set.
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (fragment instanceof ClassifyFragment) {
            activity.getWindow().setStatusBarColor(Color.parseColor("#FF8573D9"));
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
        // The first showing of tab 0 sets pendingFlag and logs enter_main_page; later showings log
        // click_bottombar_home. Tabs 1 and 2 log their own events, and any other index logs
        // nothing.
        if (index == 0) {
            if (!activity.pendingFlag) {
                activity.pendingFlag = true;
                AppCore.trackEvent(activity, "enter_main_page", null);
            } else {
                AppCore.trackEvent(activity, "click_bottombar_home", null);
            }
        } else if (index == 1) {
            AppCore.trackEvent(activity, "click_bottombar_free", null);
        } else if (index == 2) {
            AppCore.trackEvent(activity, "click_bottombar_mine", null);
        }
    }
}
