/*
 * Reacts to a tap on a daily test list item. Every history entry whose version equals the tapped
 * bean's version has its URI handed to ClipboardHelper.handleUri. Then, if the host fragment has a
 * context, a click_daily_test_item event is logged with that version.
 */
package lorviVan;

import com.nordevex.mbtirgtest.model.GetTestModel;
import com.nordevex.mbtirgtest.model.TestH5Url;

import CyveNia.AdCache;
import app.list.ListListeners;
import app.state.AppConfig;
import app.util.ClipboardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DailyTestClickListener implements ListListeners.ItemClickListener {
    public final TestFragmentCallback host;
    public final List beans;

    public DailyTestClickListener(TestFragmentCallback host, ArrayList beans) {
        this.host = host;
        this.beans = beans;
    }

    @Override
    public final void onItemClick(int position) {
        GetTestModel.DataBean clickedItem =
                (GetTestModel.DataBean) beans.get(position);
        int i = 0;
        // The loop does not stop at the first match, so two history entries with the same version
        // are both handled.
        while (i < AppConfig.GlobalState.historyList.size()) {
            if (clickedItem.getVersion().equals(
                        ((TestH5Url) AppConfig.GlobalState.historyList.get(i))
                                .getVersion())) {
                ClipboardHelper.handleUri(
                        ((TestH5Url) AppConfig.GlobalState.historyList.get(i))
                                .getUri());
            }
            i++;
        }
        TestFragmentCallback callback = host;
        // With no context the event is not logged, but the history handling above has already run.
        if (callback.fragment.getContext() != null) {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("version", clickedItem.getVersion());
            AdCache.logEvent(callback.fragment.getContext(),
                                "click_daily_test_item", eventData);
        }
    }
}
