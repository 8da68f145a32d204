/*
 * Displays a fixed screen by inflating a single layout at creation, with no input handling or
 * state.
 */
package com.nordevex.mbtirgtest.staticpages;

import android.app.Activity;
import android.os.Bundle;
import com.nordevex.mbtirgtest.R;

public class StaticPage4Activity extends Activity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // The framework requires this call, and the base class restores saved view state from the
        // bundle.
        super.onCreate(savedInstanceState);
        // Page 4 shows activity_screen_1, reversing the numbering used by page 0.
        setContentView(R.layout.activity_screen_1);
    }

}
