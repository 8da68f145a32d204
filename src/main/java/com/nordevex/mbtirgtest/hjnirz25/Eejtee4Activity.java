/*
 * Shows one fixed layout as the screen's content when created; onCreate is final, so subclasses
 * cannot change this setup.
 */
package com.nordevex.mbtirgtest.hjnirz25;

import android.app.Activity;
import android.os.Bundle;
import com.nordevex.mbtirgtest.R;

public class Eejtee4Activity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbtirgtest_com_nordevex_mbtirgtest_hjnirz25_activity_eejtee4);
    }
}
