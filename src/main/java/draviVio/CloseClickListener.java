/*
 * One listener class serves many views: the constructor stores a target object and an action id,
 * and onClick casts the target to the type that id expects and runs one action on it. Ids 0 to 10
 * each pick a type and an action, and any other id treats the target as a TestQuestionFooterView.
 * Each caller must pair the id with a target of the matching type, since a mismatch only fails
 * with a ClassCastException when the view is clicked.
 */
package draviVio;

import android.util.Log;
import android.view.View;

import app.web.WebLoader;
import app.dialog2.ImageDialog;
import app.net.ApiClient;
import app.ui.AppStateHub;
import app.ui.click.LoginTask;
import ui.testquestion.TestQuestionFooterView;
import lorviVan.FragmentBackCallback;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nordevex.mbtirgtest.ui.activity.AboutMyActivity;
import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment;
import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment2;
import com.selberen.library_base.base.BaseActivity;
import com.selberen.library_base.base.BaseFragment;
import com.selberen.library_business.ui.dialog.OnePageShareWxImageDialog;
import com.selberen.library_common.ui.view.CustomCheckBox;

import java.util.HashMap;

public final class CloseClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and so fixes which runtime type target must have.
     */
    public final int actionId;
    /**
     * Kept as Object so one class can carry any of the target types, with the cast done per case.
     */
    public final Object target;

    public CloseClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                ((BaseLoadMoreModule) target).loadMoreToLoading();
                break;
            case 1:
                ((ImageDialog) target).dismiss();
                break;
            case 2: {
                LoginTask task = (LoginTask) target;
                // While a login request is in flight the loading flag is set, so further clicks
                // fall through without sending a second request.
                if (!task.loading) {
                    // An empty stored device_token is what marks "not logged in"; any non-empty
                    // value skips the request entirely.
                    if (AppStateHub.getInstance(task.getContext()).getString2("device_token").isEmpty()) {
                        // No token stored yet: log in with the device id before entering home
                        task.loading = true;
                        HashMap map = new HashMap<>();
                        map.put("deviceId", com.bumptech.glide.SdkUtils.getAndroidId(task.getContext()));
                        // The WebLoader built with mode 4 and this task receives the login
                        // response, and the map sends the Android id as deviceId.
                        ApiClient.getAuthorized(task.getContext(), "/api/deviceLogin", new WebLoader(4, false, task),
                                map);
                        Log.d("token\u95ee\u9898",
                                "\u6ca1\u6709token\uff0c\u83b7\u53d6token\u518d\u8fdb\u5165\u9996\u9875");
                    } else {
                        // With a token already stored, the task continues at once with no network
                        // call.
                        task.proceed();
                        Log.d("token\u95ee\u9898",
                                "\u5df2\u7ecf\u6709token\uff0c\u76f4\u63a5\u8fdb\u5165\u9996\u9875");
                    }
                }
                break;
            }
            case 3:
                ((AboutMyActivity) target).finish();
                break;
            case 4:
                ((BottomSheetDialog) target).dismiss();
                break;
            case 5: {
                WebViewFragment fragment = (WebViewFragment) target;
                // History inside the web view is used first; only when it has nothing left does
                // the click leave the page.
                if (fragment.webView.canGoBack()) {
                    fragment.webView.goBack();
                } else {
                    fragment.getActivity().onBackPressed();
                }
                break;
            }
            case 6: {
                WebViewFragment2 fragment = (WebViewFragment2) target;
                // Until the page allows going back (isEnable), the click only asks the page, on the
                // main thread, to show its retention dialog.
                if (fragment.isEnable) {
                    if (fragment.webView.canGoBack()) {
                        fragment.webView.goBack();
                    } else if (fragment.getActivity() != null) {
                        fragment.getActivity().onBackPressed();
                    }
                } else {
                    fragment.runOnMainThread(new FragmentBackCallback(fragment, 0));
                }
                break;
            }
            case 7:
                // The page's back button.
                ((BaseActivity) target).onBackPressed();
                break;
            case 8:
                // The state view's retry button, as BaseFragment wires it.
                ((BaseFragment) target).onRefreshStateChanged(true);
                break;
            case 9:
                ((OnePageShareWxImageDialog) target).dismiss();
                break;
            case 10: {
                CustomCheckBox box = (CustomCheckBox) target;
                // XOR with true flips the flag: false becomes true and true becomes false;
                // updateState then redraws the box to match.
                box.checked ^= true;
                box.updateState();
                break;
            }
            // Catches every id other than 0 to 10, so any unexpected id ends in a footer-view
            // cast.
            default: {
                TestQuestionFooterView footerView = (TestQuestionFooterView) target;
                // The footer is dismissed before the confirm callback runs, so the callback sees
                // it already closed.
                footerView.dismiss();
                footerView.onConfirm.invoke();
                break;
            }
        }
    }
}
