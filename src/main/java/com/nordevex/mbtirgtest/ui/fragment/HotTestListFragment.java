/*
 * Shows a vertical list loaded by one authorized request whose response goes to
 * HotTestListCallback. When pendingAnimation is non-zero and a view exists, onResume posts
 * ScreenStep 10.
 */
package com.nordevex.mbtirgtest.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.task.ScreenStep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.mbtirgtest.R;

import app.net.ApiClient;

import java.util.HashMap;

import lorviVan.HotTestListCallback;

public class HotTestListFragment extends Fragment {
    public static final int defaultType;
    static {
        defaultType = 0;
    }
    public int pendingAnimation = 0;

    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutInflater = inflater.inflate(
                R.layout.fragment_free_list, container, false
        );

        this.recyclerView = layoutInflater.findViewById(R.id.recyclerView);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        HashMap httpParams = new HashMap();
        ApiClient.getAuthorized(
                getContext(),
                "/api/token/getMbttMoney/",
                new HotTestListCallback(this),
                httpParams
        );

        // The list stays out of nested scrolling with its parent; this is set after the request is
        // sent and before the view is returned.
        this.recyclerView.setNestedScrollingEnabled(false);

        return layoutInflater;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This local shadows the static defaultType and holds pendingAnimation, not the constant
        // 0.
        int defaultType = this.pendingAnimation;
        if (defaultType != 0) {
            if (getContext() != null) {
                View view = getView();
                if (view != null) {
                    // Posting defers ScreenStep until after onResume returns; a null context or a
                    // null view skips it.
                    view.post(new ScreenStep(10, this, view));
                }
            }
        }
    }
}
