/*
 * Inflates a layout by its integer resource id, binds it with DataBindingUtil, and checks that
 * each field of DtcActivityMryyBinding is the same view found by id in that tree. The root itself
 * serves as flipView, and shareView is matched through the module's named R id.
 */
package com.selberen.module_daily_test_content.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DtcActivityMryyBindingTest {

    @Test
    public void bindMapsTheInflatedLayoutViewsIntoTheFields() {
        // Inflated with a null parent, so root is the layout's top view and is attached to no
        // window.
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2131492944, null);

        DtcActivityMryyBinding binding = DataBindingUtil.bind(root);

        // bind yields the generated Impl subclass, not a bare DtcActivityMryyBinding.
        assertTrue(binding instanceof DtcActivityMryyBindingImpl);
        assertSame(root, binding.getRoot());
        // The layout's top view is itself the flip view.
        assertSame(root, binding.flipView);
        assertSame(root.findViewById(2131296501), binding.backView);
        assertSame(root.findViewById(2131296502), binding.praiseView);
        assertSame(root.findViewById(2131296504), binding.nextDayView);
        assertSame(root.findViewById(2131296507), binding.dtcLlScroll);
        assertSame(root.findViewById(2131296509), binding.dtcTvContent);
        assertSame(root.findViewById(2131296512), binding.dtcTvNote);
        // Checked by the module's named R id, unlike the raw integer ids above.
        assertEquals(com.selberen.module_daily_test_content.R.id.dtc_share_view, binding.shareView.getId());
        // the root's layout tag is consumed; binding the same root again gives the same binding
        assertSame(binding, DataBindingUtil.bind(root));
    }
}
