/*
 * Displays a fixed screen by inflating a single layout at creation, with no input handling or
 * state.
 */
package com.nordevex.mbtirgtest.staticpages;

import android.app.Activity;
import android.os.Bundle;
import com.nordevex.mbtirgtest.R;

public class StaticPage1Activity extends Activity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Runs first so the base Activity restores window state before content is set.
        super.onCreate(savedInstanceState);
        // Uses activity_screen_3. Because onCreate is final, subclasses cannot swap this layout.
        setContentView(R.layout.activity_screen_3);
    }

}
