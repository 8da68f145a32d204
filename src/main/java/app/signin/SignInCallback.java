/*
 * Handles replies to sign-in calls. In mode 0 a successful sign-in recomputes the calendar step
 * from pointsState and then chains two authorized requests: one for the signed-in count, answered
 * by SignNumCallback, and one that updates the sign-in daily task, answered by a mode-1 instance
 * of this class that only logs. In both modes a failure goes to ErrorLog with a tag chosen by
 * mode.
 */
package app.signin;

import android.util.Log;

import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;

import java.util.HashMap;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.state.GlobalState;
import util.ViewUtils;

/** 签到接口相关回调（签到 / 完成任务） */
public final class SignInCallback implements ApiCallback {

    /** 0=签到成功（推进步数 + 拉签到数量）  其他=完成任务 */
    public final int mode;
    public final DailyBenefitsActivity a;

    public SignInCallback(DailyBenefitsActivity a, int mode) {
        this.a = a;
        this.mode = mode;
    }

    @Override
    public void onSuccess(String result) {
        switch (mode) {
            case 0 -> {
                // Example: pointsState 4 gives signState 3, and with a max of 100 the progress is
                // 100/6*3 = 16*3 = 48, since integer division drops the remainder. A pointsState
                // of 1 or less leaves signState unchanged.
                if (a.pointsState > 1) {
                    a.signState = a.pointsState - 1;
                    if (a.signState <= 6) {
                        a.progressBar.setProgress((a.progressBar.getMax() / 6) * a.signState);
                    }
                }
                // 刷新累积签到天数
                HashMap<String, Object> data = new HashMap<>();
                ApiClient.getAuthorized(a, "/api/token/computeSigninNumber",
                        new SignNumCallback(a), data);
                // 更新每日任务
                int day = GlobalState.signInTaskId;
                HashMap<String, Object> statusData = new HashMap<>();
                ApiClient.getAuthorized(a, ViewUtils.concatInt("/api/token/updateEverydayTask/", day),
                        new SignInCallback(a, 1), statusData);
                Log.d("签到", result);
            }
            default -> Log.e("完成任务", result);
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (mode) {
            case 0 -> app.util.ErrorLog.log(e, new StringBuilder("Error123: "),
                    "ContentValues", e);
            default -> app.util.ErrorLog.log(e, new StringBuilder("Error123: "),
                    "完成任务", e);
        }
    }
}
