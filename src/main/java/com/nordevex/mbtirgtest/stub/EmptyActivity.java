/*
 * Shows the activity_dwqxhd3 layout when created and adds no behavior, state or input handling of
 * its own.
 */
package com.nordevex.mbtirgtest.stub;

import android.app.Activity;
import android.os.Bundle;

import com.nordevex.mbtirgtest.R;

public class EmptyActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dwqxhd3);
    }
}
