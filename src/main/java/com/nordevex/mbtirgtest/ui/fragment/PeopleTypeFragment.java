/*
 * Inflates fragment_people_type and returns it without binding any view or loading data.
 */
package com.nordevex.mbtirgtest.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nordevex.mbtirgtest.R;

public class PeopleTypeFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layoutInflater = inflater.inflate(
                R.layout.fragment_people_type, container, false
        );

        return layoutInflater;
    }
}
