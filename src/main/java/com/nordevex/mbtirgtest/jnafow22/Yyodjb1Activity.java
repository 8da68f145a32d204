package com.nordevex.mbtirgtest.jnafow22;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows a fixed layout resource and holds no other state or behaviour.
 */
public class Yyodjb1Activity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout is set after super.onCreate so the window exists before content is attached.
        setContentView(2131493196);
    }
}
