/*
 * Calls the base onCreate first, then sets activity_page_three as the content view. The method is
 * final.
 */
package com.nordevex.mbtirgtest.pages;

import android.app.Activity;
import android.os.Bundle;
import com.nordevex.mbtirgtest.R;

public class PageThreeActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_three);
    }
}
