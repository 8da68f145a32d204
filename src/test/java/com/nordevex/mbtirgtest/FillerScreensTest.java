/*
 * Opens under Robolectric each manifest activity whose name matches one of two patterns, and
 * checks that each one inflates exactly one content root. Depending on its package, it then checks
 * for a btn view or for a TextView whose text is the class name without "Activity". A second test
 * ties numeric layout ids written in the code to resource entry names, so a shift in the assigned
 * ids fails here.
 */
package com.nordevex.mbtirgtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FillerScreensTest {

    /** Every filler screen the manifest declares opens and shows its own layout. */
    @Test
    public void eachDeclaredScreenOpensWithItsLayout() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills activities from the merged manifest; the non-empty check stops the
        // test from passing with nothing checked.
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertFalse(activities.length == 0);
        // The first pattern takes classes exactly one package below com.nordevex.mbtirgtest,
        // except splash and wxapi, because \w matches no dot:
        // com.nordevex.mbtirgtest.staticpages.XActivity matches,
        // com.nordevex.mbtirgtest.ui.activity.X does not. The second takes only MainActivity in a
        // com.selberen.module_* ui.activity package.
        for (ActivityInfo info : activities) {
            // The app's working screens have their own tests.
            if (!info.name.matches("com\\.nordevex\\.mbtirgtest\\.(?!splash\\.|wxapi\\.)\\w+\\.\\w+")
                    && !info.name.matches("com\\.selberen\\.module_\\w+\\.ui\\.activity\\.MainActivity")) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Exactly one child under android.R.id.content means one root view was set.
            assertEquals(info.name, 1, content.getChildCount());
            TextView label = findText(content);
            // For example Screen3Activity gives "Screen3".
            String simple = type.getSimpleName().replace("Activity", "");
            // The static pages reuse the layouts of Screen1..5; the modules' MainActivity have their own.
            if (info.name.contains(".module_daily_test_content.")) {
                // These module screens are checked only for btn; staticpages and module_tqa
                // screens get only the single-child check above.
                assertNotNull(activity.findViewById(com.selberen.module_daily_test_content.R.id.btn));
            } else if (!info.name.contains(".staticpages.") && !info.name.contains(".module_tqa.")) {
                assertNotNull(info.name, label);
                assertEquals(info.name, simple, label.getText().toString());
            }
        }
    }

    /** Layout ids written as numbers in the code resolve to the layouts they name. */
    @Test
    public void numericLayoutIdsKeepTheirValues() {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        // The literal ids must match what the build assigns; if resources are added or removed and
        // the ids move, these assertions fail.
        assertEquals("mbtirgtest_com_nordevex_mbtirgtest_bxrdcp15_activity_knmkhd3",
                res.getResourceEntryName(2131493153));
        // The LayoutIds map's entry for the tqa tag must hold the same number that resolves below.
        assertEquals(2131493370, app.res.LayoutIds.layoutIds.get("layout/tqa_activity_daily_test_0"));
        assertEquals("tqa_activity_daily_test", res.getResourceEntryName(2131493370));
        assertEquals("dtc_activity_main", res.getResourceEntryName(2131492943));
    }

    /**
     * Searches depth first in child order and returns the first TextView found, or null if there
     * is none.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
