/*
 * Shows the dtc_activity_main layout as direct content and, after the base class has set up its
 * loading dialog, attaches a NavClickListener built with the value 4 to the layout's only
 * looked-up button.
 */
package com.selberen.module_daily_test_content.ui.activity;

import app.ui.click.NavClickListener;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_base.base.BaseActivity;
import com.selberen.library_common.ui.view.CustomButton;
import com.selberen.module_daily_test_content.R;

@StabilityInferred(parameters = 1)
public final class MainActivity extends BaseActivity {
    public static final int stableValue = 0;

    @Override
    public int getContentLayoutRes() {
        return R.layout.dtc_activity_main;
    }

    @Override
    public boolean usesDirectContent() {
        return true;
    }

    @Override
    public void initLoadingDialog(Bundle savedInstanceState) {
        // The base call runs first; the button lookup that follows reads contentView.
        super.initLoadingDialog(savedInstanceState);

        CustomButton btn = contentView.findViewById(R.id.btn);
        btn.setOnClickListener(new NavClickListener(4));
    }
}
