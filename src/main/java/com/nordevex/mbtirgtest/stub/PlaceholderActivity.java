/*
 * Shows the activity_prfkue4 layout when created and adds no behavior, state or input handling of
 * its own.
 */
package com.nordevex.mbtirgtest.stub;

import android.app.Activity;
import android.os.Bundle;

import com.nordevex.mbtirgtest.R;

public class PlaceholderActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prfkue4);
    }
}
