/*
 * Displays a fixed screen by inflating a single layout at creation, with no input handling or
 * state.
 */
package com.nordevex.mbtirgtest.staticpages;

import android.app.Activity;
import android.os.Bundle;
import com.nordevex.mbtirgtest.R;

public class StaticPage2Activity extends Activity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Must run before setContentView, and the framework fails creation without it.
        super.onCreate(savedInstanceState);
        // This class is the only one of the pages whose layout index, 2, matches its class number.
        setContentView(R.layout.activity_screen_2);
    }

}
