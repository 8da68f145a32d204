/*
 * Runs the daily-test screen, reachable through ARouter at "/tqa/DailyTestActivity". During setup
 * it gives the view pager a DailyTestTabAdapter built from three fixed titles, links the tab
 * layout to that pager, and subscribes to EventBus. Each OpenTestEvent then opens
 * "/tqa/DailyTestTipActivity", and onDestroy ends the subscription.
 */
package com.selberen.module_tqa.ui.activity.daily_test;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selberen.library_base.mvvm.base.BaseMvvmActivity;
import com.selberen.module_tqa.databinding.TqaActivityDailyTestBinding;
import com.selberen.module_tqa.ui.adapter.DailyTestTabAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import events.OpenTestEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.selberen.module_tqa.R;

@StabilityInferred(
   parameters = 1
)
@Route(
   path = "/tqa/DailyTestActivity"
)
public final class DailyTestActivity extends BaseMvvmActivity<DailyTestViewModel, TqaActivityDailyTestBinding> {
   @Override
   public final int getContentLayoutRes() {
      return R.layout.tqa_activity_daily_test;
   }

   @Override
   public final void initLoadingDialog(Bundle savedInstanceState) {
      super.initLoadingDialog(savedInstanceState);
      // These titles appear in this order, so the first page takes the first title.
      String[] tabStrUsePage = new String[]{"全部", "情感", "自我"};
      ArrayList<String> tabStrUseDataBinding = new ArrayList<>(Arrays.asList(tabStrUsePage));
      TqaActivityDailyTestBinding binding = (TqaActivityDailyTestBinding)this.getBinding();
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      // The message text is only the label in the NullPointerException; it has no other effect.
      Objects.requireNonNull(fragmentManager, "getSupportFragmentManager(...)");
      DailyTestTabAdapter adapter = new DailyTestTabAdapter(fragmentManager, tabStrUseDataBinding);
      // The adapter is set before the tab layout is linked, so the pager already has pages when
      // setViewPager runs.
      binding.viewPager.setAdapter(adapter);
      TqaActivityDailyTestBinding tabBinding = (TqaActivityDailyTestBinding)this.getBinding();
      TqaActivityDailyTestBinding pagerBinding = (TqaActivityDailyTestBinding)this.getBinding();
      ViewPager viewPager = pagerBinding.viewPager;
      Objects.requireNonNull(viewPager, "tqaVp");
      // EventBus rejects a second registration of the same subscriber, so this method must run
      // only once per instance before onDestroy.
      tabBinding.tabLayout.setViewPager(viewPager);
      // Unregistered in onDestroy; the tabs' cards post OpenTestEvent.
      EventBus.getDefault().register(this);
   }

   @Subscribe
   public final void onOpenTest(OpenTestEvent event) {
      // Started from this screen, with the title and version that the intro reads.
      ARouter.getInstance().build("/tqa/DailyTestTipActivity")
              .withString("title", event.getSecond())
              .withString("version", event.getFirst())
              .navigation(this);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }

   public final boolean isSwipeBackEnabled() {
      return true;
   }
}
