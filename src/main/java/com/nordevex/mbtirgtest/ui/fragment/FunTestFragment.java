/*
 * Shows a vertical list and requests its data, passing this fragment to FunTestCallback with an
 * empty parameter map.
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

import java.util.HashMap;

import lorviVan.FunTestCallback;

public class FunTestFragment extends Fragment {
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutInflater = inflater.inflate(
                R.layout.fragment_fun_test, container, false
        );

        this.recyclerView = layoutInflater.findViewById(R.id.recyclerView);

        // The activity serves as the layout manager's context, and it is attached while
        // onCreateView runs.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        HashMap httpParams = new HashMap();
        // This runs on every onCreateView, so a view that is rebuilt sends the request again.
        ApiClient.getAuthorized(
                getContext(),
                "/api/token/getMbttMoney/",
                new FunTestCallback(this),
                httpParams
        );

        return layoutInflater;
    }
}
