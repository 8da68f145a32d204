/*
 * Checks ARouter's route table under Robolectric. One test navigates to an activity path and reads
 * the intent off the application's shadow. The other navigates to fragment paths and checks the
 * class of each object returned.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selberen.module_daily_test_content.ui.fragment.TestFragment;
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListFragment;
import com.selberen.module_daily_test_content.ui.fragment.mryy_list.MryyListFragment;
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    @Test
    public void routeOpensDailyTestTipScreenAfterAppStart() {
        Application app = RuntimeEnvironment.getApplication();
        // With the application as context nothing is shown; the start is only recorded on its
        // shadow, with the title extra in the intent.
        ARouter.getInstance().build("/tqa/DailyTestTipActivity").withString("title", "MBTI").navigation(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DailyTestTipActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("MBTI", started.getStringExtra("title"));
    }

    @Test
    public void fragmentRoutesGiveTheModulesLists() {
        // Without a context, navigation() on a fragment route returns a new instance, so
        // instanceof shows which class the path is bound to.
        assertTrue(ARouter.getInstance().build("/dtb/DailyTestListFragment").navigation() instanceof DailyTestListFragment);
        assertTrue(ARouter.getInstance().build("/dtb/MryyListFragment").navigation() instanceof MryyListFragment);
        assertTrue(ARouter.getInstance().build("/dtb/TestFragment").navigation() instanceof TestFragment);
    }
}
