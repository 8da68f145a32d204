/*
 * Runnable that defers one of two static BaseLoadMoreModule routines, each called with the stored
 * layout manager and module. The constructor used decides which routine runs: passing the module
 * first sets mode 0, passing the layout manager first sets mode 1. The task only keeps references,
 * so it acts on whatever state those objects have when run() is finally called.
 */
package draviVio;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

public final class LoadMoreTask implements Runnable {
    public final int mode;
    public final BaseLoadMoreModule loadMoreModule;
    public final RecyclerView.LayoutManager layoutManager;

    public LoadMoreTask(BaseLoadMoreModule loadMoreModule, RecyclerView.LayoutManager layoutManager) {
        this.mode = 0;
        this.loadMoreModule = loadMoreModule;
        this.layoutManager = layoutManager;
    }

    public LoadMoreTask(RecyclerView.LayoutManager layoutManager, BaseLoadMoreModule loadMoreModule) {
        this.mode = 1;
        this.layoutManager = layoutManager;
        this.loadMoreModule = loadMoreModule;
    }

    @Override
    public final void run() {
        // Mode 0 calls CZIkPAy; any other value, which the constructors only ever set to 1, calls
        // QZPzkOoV.
        switch(this.mode) {
            case 0:
                BaseLoadMoreModule.CZIkPAy(layoutManager, loadMoreModule);
                break;
            default:
                BaseLoadMoreModule.QZPzkOoV(layoutManager, loadMoreModule);
                break;
        }
    }
}
