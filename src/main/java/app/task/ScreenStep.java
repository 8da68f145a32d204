package app.task;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.nordevex.mbtirgtest.model.CreateVxOrderModel;
import com.nordevex.mbtirgtest.model.CreateZhiFuBaoOrderModel;
import com.nordevex.mbtirgtest.model.EveryDayTask;
import com.nordevex.mbtirgtest.model.GetTestModel;
import com.nordevex.mbtirgtest.model.SignTaskModel;
import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;
import com.nordevex.mbtirgtest.ui.adapter.MainTabAdapter;
import com.nordevex.mbtirgtest.ui.fragment.ClassifyListFragment;
import com.nordevex.mbtirgtest.ui.fragment.HotTestListFragment;
import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import CyveNia.AdCache;

import app.signin.EveryDayTaskCallback;
import app.signin.SignTaskListCallback;
import app.state.GlobalState;
import state.TaskState;

import lorviVan.AlipayResultRunnable;
import lorviVan.ClassifyListCallback2;
import lorviVan.FragmentHolder;
import lorviVan.HotTestListCallback;
import lorviVan.TestItemClickListener;
import lorviVan.WebViewClientAdapter;

/**
 * Steps posted by the screens; kind picks the step, a and b are its inputs.
 * 7/10: the list's entry animation (a = fragment, b = its view); 8/11: the getMbttMoney reply
 * (a = callback, b = body) becomes the test list of the classify grid / hot list.
 * 3/4: the daily-benefits replies (a = callback, b = model): the sign-in strip's day rewards /
 * the day's task states and ids.
 * 13/16: a web page's WeChat order (b) is sent to WeChat; 14/15: a web page's Alipay order (b) is
 * paid through the Alipay SDK on the calling thread and the result handed to the page (a).
 * 17: a WebViewFragment2 page finished loading (a = its client, b = the web view).
 */
public final class ScreenStep implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public ScreenStep(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                DailyBenefitsActivity activity = ((SignTaskListCallback) a).a;
                List<SignTaskModel.DataBean> days = ((SignTaskModel) b).getData();
                TextView[] labels = {activity.dayLabel1, activity.dayLabel2, activity.dayLabel3, activity.dayLabel4,
                        activity.dayLabel5, activity.dayLabel6, activity.dayLabel7};
                for (int i = 0; days != null && i < days.size() && i < labels.length; i++) {
                    labels[i].setText(days.get(i).getNumberDays() + "天\n+" + days.get(i).getAwardGold());
                }
                break;
            }
            case 4: {
                // A done task can be claimed (state 1) unless today's reward was already taken (2);
                // the sign and share ids are the ones updateEverydayTask/{id} reports.
                DailyBenefitsActivity activity = ((EveryDayTaskCallback) a).a;
                for (EveryDayTask.DataBean task : ((EveryDayTask) b).getData()) {
                    boolean claimable = task.isIsAccomplish();
                    if (task.getTaskType() == 1) {
                        GlobalState.signInTaskId = task.getId();
                        if (claimable && activity.signReceiveState != 2) {
                            activity.signReceiveState = 1;
                            activity.signButton.setText("领取");
                        }
                    } else if (task.getTaskType() == 2) {
                        TaskState.taskId = task.getId();
                        if (claimable && activity.testState != 2) {
                            activity.testState = 1;
                            activity.testButton.setText("领取");
                        }
                    } else if (task.getTaskType() == 3) {
                        GlobalState.shareTaskId = task.getId();
                        if (claimable && activity.shareState != 2) {
                            activity.shareState = 1;
                            activity.shareButton.setText("领取");
                        }
                    }
                }
                break;
            }
            case 7:
                ((ClassifyListFragment) a).pendingAnimation = 0;
                animate((View) b);
                break;
            case 10:
                ((HotTestListFragment) a).pendingAnimation = 0;
                animate((View) b);
                break;
            case 8: {
                ClassifyListFragment fragment = ((ClassifyListCallback2) a).fragment;
                fragment.items.clear();
                fragment.items.addAll(testList((String) b));
                fragment.recyclerView.setAdapter(new MainTabAdapter(fragment.items,
                        new TestItemClickListener(new FragmentHolder(fragment), fragment.items)));
                break;
            }
            case 11: {
                HotTestListFragment fragment = ((HotTestListCallback) a).fragment;
                ArrayList list = testList((String) b);
                fragment.recyclerView.setAdapter(new MainTabAdapter(list,
                        new TestItemClickListener(new FragmentHolder(fragment), list)));
                break;
            }
            case 13:
            case 16: {
                // A web page's WeChat order (13: answer purchase, 16: test order): send its pay
                // request; WXPayEntryActivity hands the result back to the page. An order reply
                // with no data sends nothing.
                CreateVxOrderModel order = (CreateVxOrderModel) b;
                if (AdCache.wxApi != null && order.getData() != null) {
                    AdCache.wxApi.sendReq(order.getData().toPayReq());
                }
                break;
            }
            case 14:
            case 15: {
                // A web page's Alipay order (14: test order, 15: answer purchase), on a background
                // thread: payV2 blocks until the pay flow ends; the result goes to the page. An
                // order reply with no data starts no pay flow.
                WebViewFragment2 fragment = (WebViewFragment2) a;
                CreateZhiFuBaoOrderModel order = (CreateZhiFuBaoOrderModel) b;
                if (order.getData() == null) {
                    break;
                }
                Map<String, String> result = new PayTask(fragment.getActivity())
                        .payV2(order.getData().getOrderStr(), true);
                fragment.runOnMainThread(new AlipayResultRunnable(fragment, result, kind == 14 ? 1 : 2));
                break;
            }
            case 17: {
                // WebViewFragment2's page finished (a = its client, b = the web view): a fragment
                // given no title shows the page's own.
                WebViewFragment2 fragment = (WebViewFragment2) ((WebViewClientAdapter) a).host;
                String title = ((WebView) b).getTitle();
                if (TextUtils.isEmpty(fragment.requireArguments().getString("title")) && title != null) {
                    fragment.titleView.setText(title);
                }
                break;
            }
            case 20:
                // arouter.core.LogTag.showMessage: a = the message
                Toast.makeText(core.AppCore.getContext(), (String) a, Toast.LENGTH_SHORT).show();
                break;
            default:
                // The other kinds belong to the screens that post them.
                break;
        }
    }

    private static void animate(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
    }

    private static ArrayList testList(String body) {
        GetTestModel model = new Gson().fromJson(body, GetTestModel.class);
        return model.getData() == null ? new ArrayList() : new ArrayList(model.getData());
    }
}
