/*
 * Opens the history entries that match a tapped test item. The item at the given position supplies
 * a version, and every TestH5Url in GlobalState.historyList with the same version has its URI
 * passed to ClipboardHelper.handleUri.
 */
package lorviVan;

import com.nordevex.mbtirgtest.model.GetTestModel;
import com.nordevex.mbtirgtest.model.TestH5Url;

import app.state.GlobalState;
import app.util.ClipboardHelper;

import java.util.ArrayList;
import java.util.List;

public final class UrlClickListener implements ListListeners.ItemClickListener {
    public final List beans;

    public UrlClickListener(ArrayList beans) {
        this.beans = beans;
    }

    @Override
    public final void onItemClick(int position) {
        GetTestModel.DataBean dataBean = (GetTestModel.DataBean) this.beans.get(position);
        for (int i = 0; i < GlobalState.historyList.size(); i++) {
            // Every match is handled and no match does nothing; a null version on the tapped item
            // throws NullPointerException here.
            if (dataBean.getVersion().equals(((TestH5Url) GlobalState.historyList.get(i)).getVersion())) {
                ClipboardHelper.handleUri(((TestH5Url) GlobalState.historyList.get(i)).getUri());
            }
        }
    }
}
