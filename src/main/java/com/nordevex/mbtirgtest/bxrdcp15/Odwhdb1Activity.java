/*
 * Plain Activity that only inflates its own fixed layout in onCreate, after the required
 * super.onCreate call.
 */
package com.nordevex.mbtirgtest.bxrdcp15;

import android.app.Activity;
import android.os.Bundle;
import com.nordevex.mbtirgtest.R;

public class Odwhdb1Activity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mbtirgtest_com_nordevex_mbtirgtest_bxrdcp15_activity_odwhdb1);
    }
}
