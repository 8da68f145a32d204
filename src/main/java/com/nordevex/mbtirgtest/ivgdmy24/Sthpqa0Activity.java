/*
 * Shows one fixed layout as the screen's content when created; the final onCreate keeps subclasses
 * from changing this setup.
 */
package com.nordevex.mbtirgtest.ivgdmy24;

import android.app.Activity;
import android.os.Bundle;
import com.nordevex.mbtirgtest.R;

public class Sthpqa0Activity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mbtirgtest_com_nordevex_mbtirgtest_ivgdmy24_activity_sthpqa0);
    }
}
