/*
 * Shows a vertical list and, on each view creation, sends an authorized request with no
 * parameters, handing this fragment to ClassifyListCallback for the response.
 */
package com.nordevex.mbtirgtest.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.mbtirgtest.R;

import app.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import lorviVan.ClassifyListCallback;

public class ClassifyListAllFragment extends Fragment {
    public RecyclerView recyclerView;
    public static final int defaultType;

    static {
        defaultType = 0;
    }

    /**
     * The field is final, so the list instance stays the same for the fragment's lifetime even if
     * its contents change.
     */
    public final ArrayList itemList = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutInflater =  inflater.inflate(
                R.layout.fragment_classify_list, container, false
        );

        this.recyclerView = layoutInflater.findViewById(R.id.recyclerView);

        // The layout manager is set before the request so it is already in place whenever the
        // callback runs.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        HashMap httpParams = new HashMap();
        ApiClient.getAuthorized(
                getContext(),
                "/api/token/getMbttMoney/",
                new ClassifyListCallback(this),
                httpParams
        );

        return layoutInflater;
    }
}
