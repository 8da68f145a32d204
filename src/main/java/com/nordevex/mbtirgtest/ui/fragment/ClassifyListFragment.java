/*
 * Shows a two-column grid whose content depends on type, an integer passed through newInstance
 * under "param" and read back in onCreate. onCreateView picks the request from type: 2 uses
 * ClassifyListCallback2, 3 to 5 call loadTests, and any other value sends nothing. For type 5,
 * onResume may post a ScreenStep when pendingAnimation is non-zero.
 */
package com.nordevex.mbtirgtest.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.task.ScreenStep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.mbtirgtest.R;

import app.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import lorviVan.ClassifyCallback;
import lorviVan.ClassifyListCallback2;

public class ClassifyListFragment extends Fragment {
    public RecyclerView recyclerView;
    public int type;
    public static final int defaultType;
    public final ArrayList items = new ArrayList();


    static {
        defaultType = 0;
    }
    public static ClassifyListFragment newInstance(int type) {
        ClassifyListFragment fragment = new ClassifyListFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onCreate; a fragment created without arguments keeps
        // type 0 and loads nothing.
        args.putInt("param", type);
        fragment.setArguments(args);
        return fragment;
    }

    public int pendingAnimation = 0;

    /**
     * pos only reaches ClassifyCallback together with this fragment, because the request itself
     * carries no parameters: types 3 and 5 send it with pos 1 and type 4 with pos 2.
     */
    public final void loadTests(int pos) {
        HashMap httpParams = new HashMap();
        ApiClient.getAuthorized(
                getContext(),
                "/api/getEverydayTest",
                new ClassifyCallback(this, pos),
                httpParams
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("param");
            Log.d("ClassifyListFragment", "Received param: " + type);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutInflater = inflater.inflate(
                R.layout.fragment_classify_list, container, false
        );

        this.recyclerView = layoutInflater.findViewById(R.id.recyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        this.recyclerView.setLayoutManager(gridLayoutManager);

        if (type == 2) {
            HashMap httpParams = new HashMap();
            ApiClient.getAuthorized(
                    getContext(),
                    "/api/token/getMbttMoney/",
                    new ClassifyListCallback2(this),
                    httpParams
            );
        } else if (this.type == 3) {
            loadTests(1);
        } else if (type == 4) {
            loadTests(2);
        } else {
            if (this.type == 5) {
                this.recyclerView.setNestedScrollingEnabled(false);
                loadTests(1);
            }
        }

        return layoutInflater;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // All three checks must pass, so type 3 with pendingAnimation 1 posts nothing; getView can
        // still be null here, which is why it is checked as well.
        if (this.type == 5 && this.pendingAnimation != 0 && getContext() != null) {
            // 检查 getView() 是否为 null
            View view = getView();
            if (view != null) {
                // Posting queues ScreenStep 7 on the UI thread to run after onResume returns.
                view.post(new ScreenStep(7, this, view));
            }
        }

    }
}
