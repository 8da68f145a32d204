package lorviVan;

import com.nordevex.mbtirgtest.model.DailyTestModel;
import com.nordevex.mbtirgtest.model.TestH5Url;

import app.state.GlobalState;
import app.util.ClipboardHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the item list for a ListProvider and keeps the list reference it was given. A tap on a
 * row opens the test page whose version matches the tapped daily test.
 */
public final class ListHolder implements ListListeners.ListProvider {
    public final List items;

    public ListHolder(ArrayList items) {
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        String version = ((DailyTestModel.DataBean) items.get(position)).getVersion();
        for (int i = 0; i < GlobalState.historyList.size(); i++) {
            TestH5Url url = (TestH5Url) GlobalState.historyList.get(i);
            if (url.getVersion().equals(version)) {
                ClipboardHelper.handleUri(url.getUri());
            }
        }
    }
}
