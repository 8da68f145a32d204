/*
 * Refreshes the user panel of MyFragment on the UI thread. Action 0 only copies GlobalState.gold
 * into the coin label and logs it. Any other action also fills in the name and the rounded avatar
 * from values stored in AppStateHub. UserInfoCallback posts this task with action 1 after saving
 * those values.
 */
package lorviVan;

import android.util.Log;
import android.widget.ImageView;

import app.state.GlobalState;
import app.ui.AppStateHub;

import com.nordevex.mbtirgtest.ui.fragment.MyFragment;

public final class UiUpdateTask implements Runnable {
    public final int action;
    public final MyFragment fragment;

    public UiUpdateTask(MyFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        MyFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // The coin label shows gold, which UserInfoCallback fills from the user's
                // gold.
                fragment.phoneLabel.setText(
                        String.valueOf(GlobalState.gold));
                Log.d("测试币",
                        "接受" + GlobalState.gold + "文本内容：" +
                                fragment.phoneLabel.getText());
                return;
            }
            default: {

                AppStateHub stateHub = AppStateHub.getInstance(fragment.getActivity());

                fragment.titleText.setText(stateHub.getString2("user_name"));

                // The avatar load needs the activity as its context, so it is skipped when the
                // fragment is detached; the name and coin text are still set.
                if (fragment.getActivity() != null) {
                    String userAvatarUrl = stateHub.getString2("user_avatar");
                    ImageView myIcon = fragment.iconOne;
                    app.util.ImageLoader.loadRounded(fragment.getActivity(), userAvatarUrl,
                               myIcon, 100);
                }

                fragment.phoneLabel.setText(
                        String.valueOf(GlobalState.gold));
                return;
            }
        }
    }
}
