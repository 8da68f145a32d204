/*
 * Displays a fixed screen by inflating a single layout at creation, with no input handling or
 * state.
 */
package com.nordevex.mbtirgtest.staticpages;

import android.app.Activity;
import android.os.Bundle;
import com.nordevex.mbtirgtest.R;

public class StaticPage3Activity extends Activity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // The superclass call is mandatory, and savedInstanceState is null on a first launch.
        super.onCreate(savedInstanceState);
        // Page 3 maps to layout 5, following the non-sequential mapping across these pages.
        setContentView(R.layout.activity_screen_5);
    }

}
