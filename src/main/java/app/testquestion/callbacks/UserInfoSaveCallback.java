/*
 * Converts the user info data from the response to JSON with Gson. It passes that string to
 * Analytics under "login" and "user_info".
 */
package app.testquestion.callbacks;

import com.google.gson.Gson;
import com.selberen.library_business.bean.user.UserInfoBean;
import com.selberen.library_network.bean.BaseBean;

import app.analytics.Analytics;
import callback.BeanCallback;

public final class UserInfoSaveCallback implements BeanCallback {

    @Override
    public void onResult(BaseBean baseBean) {
        UserInfoBean userInfoBean = (UserInfoBean) baseBean;
        UserInfoBean.DataBean dataBean = userInfoBean.getData();
        dataBean.getId();
        // The whole data object is serialized, so every field Gson can reach appears in the
        // string.
        String userInfoJson = new Gson().toJson(dataBean);
        Analytics.putString("login", "user_info", userInfoJson);
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
