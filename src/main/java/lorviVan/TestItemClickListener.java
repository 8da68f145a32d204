/*
 * Handles a tap on a daily-test row. It finds every history entry whose version equals the tapped
 * item's version and passes each entry's URI to ClipboardHelper.handleUri. It then records a
 * click_daily_test_item analytics event with that version.
 */
package lorviVan;

import app.util.DeviceUtils;
import com.nordevex.mbtirgtest.model.GetTestModel;
import com.nordevex.mbtirgtest.model.TestH5Url;

import app.state.GlobalState;
import app.util.ClipboardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TestItemClickListener implements ListListeners.ItemClickListener {
    public final List beans;
    public final FragmentHolder host;

    public TestItemClickListener(FragmentHolder host, ArrayList beans) {
        this.host = host;
        this.beans = beans;
    }

    @Override
    public final void onItemClick(int position) {
        GetTestModel.DataBean dataBean = (GetTestModel.DataBean) this.beans.get(position);
        // The scan does not stop at the first match; for example, two history entries with version
        // v2 are both handled.
        for (int i = 0; i < GlobalState.historyList.size(); i++) {
            if (dataBean.getVersion().equals(((TestH5Url) GlobalState.historyList.get(i)).getVersion())) {
                FragmentHolder fragmentHolder = this.host;
                // When offline, a matching entry ends the whole method here, so neither that URI
                // nor the analytics event below is handled; with no match, the network is never
                // checked.
                if (DeviceUtils.isNetworkUnavailable(fragmentHolder.fragment.getContext())) {
                    return;
                }
                ClipboardHelper.handleUri(((TestH5Url) GlobalState.historyList.get(i)).getUri());
            }
        }
        FragmentHolder fragmentHolder2 = this.host;
        // The event is skipped when the fragment has no context.
        if (fragmentHolder2.fragment.getContext() != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("version", dataBean.getVersion());
            CyveNia.AdCache.logEvent(fragmentHolder2.fragment.getContext(), "click_daily_test_item", hashMap);
        }
    }
}
