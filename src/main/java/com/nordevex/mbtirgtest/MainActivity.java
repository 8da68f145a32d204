/*
 * Hosts the three-tab main screen: it builds the bottom navigation, starts the startup network
 * calls (daily task, banner ad, user info, client IP) and shows a one-time dialog once privacy is
 * agreed. EventBus events trigger WeChat API setup, fragment rebuilds and device-token requests.
 * TokenCallback and UserInfoCallback write their results back into this activity and shared state.
 * The EventBus registration in onCreate pairs with the unregister in onDestroy, and the network
 * receiver is registered in onStart and removed in onStop.
 */
package com.nordevex.mbtirgtest;

import CyveNia.AdCache;
import CyveNia.AdvertLoader;

import app.advert.AdvertState;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.PhoneBindDialog;
import app.text.TextRange;
import app.net.ApiClient;
import app.ui.AppStateHub;
import receiver.NetworkChangeReceiver;
import app.state.GlobalState;
import arouter.core.LogTag;

import com.nordevex.mbtirgtest.event.Event;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.nordevex.mbtirgtest.ui.adapter.MainNavigationAdapter;
import com.nordevex.mbtirgtest.ui.fragment.ClassifyFragment;
import com.nordevex.mbtirgtest.ui.fragment.MyFragment;
import com.nordevex.mbtirgtest.ui.fragment.TestRollFragment;
import com.selberen.library_business.bean.advert.AdvertInfoBean;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public RecyclerView navRecyclerView;
    /**
     * Set by the first back press, and a second press while it is true exits the app. A
     * MainScreenStep with code 3 is posted to run 2000 ms after that first press.
     */
    public boolean backPressedOnce = false;
    /**
     * Tied to the main looper so delayed steps run on the UI thread. Its queue is cleared in
     * onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public NetworkChangeReceiver networkReceiver;
    public final Fragment[] fragments = {
            new TestRollFragment(),
            new ClassifyFragment(),
            new MyFragment()
    };

    public boolean pendingFlag = false;

    /**
     * Gates device login, where true means no request is in flight. UpdateTokenEvent clears it
     * before sending and TokenCallback sets it back on success or failure, so events that arrive
     * while a request is pending are dropped.
     */
    public boolean tokenRequestPending = true;

    @Subscribe
    public void MainBottomShow(Event.MainBottomShow event) {
        event.isShow();
    }

    @Subscribe
    public void ReInitWx(Event.ReInitWx event) {
        // The API object is created and registered only while AdCache holds none, and is then
        // shared through AdCache. Later events just log.
        if (AdCache.wxApi == null) {
            AdCache.wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
            AdCache.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        Log.d("微信支付", "重新初始化微信");
    }

    @Subscribe
    public void UpdateConfigEvent(Event.UpdateConfigEvent event) {
        reloadFragments();
    }

    @Subscribe
    public void UpdateTokenEvent(Event.UpdateTokenEvent event) {
        if (tokenRequestPending) {
           tokenRequestPending = false;
            HashMap<String, Object> deviceParams = new HashMap<>();
            String androidId = com.bumptech.glide.SdkUtils.getAndroidId(this);
            deviceParams.put("deviceId", androidId);
            // Callback mode 1 takes the device-login path, which stores the returned token and
            // rebuilds the fragments.
            ApiClient.getAuthorized(this, "/api/deviceLogin", new TokenCallback(this, 1), deviceParams);
        }
    }

    @Override
    public final void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
        }

        if (backPressedOnce) {
            // On the second press it finishes every activity in the task and then ends the
            // process.
            super.onBackPressed();
            finishAffinity();
            System.exit(0);
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
            handler.postDelayed(new app.task.MainScreenStep(this, 3), 2000);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        navRecyclerView = findViewById(R.id.main_nav_recycler);
        TextView header = findViewById(R.id.main_header_text);
        MainNavigationAdapter adapter = new MainNavigationAdapter();

        // 添加3个导航项
        List<TextRange> navItems = Arrays.asList(
                new TextRange("首页",
                        R.mipmap.ic_tab_home,
                        R.mipmap.ic_tab_home_selected),

                new TextRange("分类",
                        R.mipmap.ic_tab_classify,
                        R.mipmap.ic_tab_classify_selected),

                new TextRange("我的",
                        R.mipmap.ic_tab_mine,
                        R.mipmap.ic_tab_mine_selected)
        );
        adapter.context = this;
        ArrayList items = adapter.items;
        items.clear();
        if (navItems != null) {
            items.addAll(navItems);
        }
        adapter.notifyDataSetChanged();

        // 绑定到RecyclerView
        RecyclerView previousRecyclerView = adapter.recyclerView;
        if (previousRecyclerView != null) {
            adapter.attachTo(previousRecyclerView);
        }
        adapter.attachTo(navRecyclerView);

        // 设置点击监听器
        app.handler.MultiCallback clickListener = adapter.listener =
                new app.handler.MultiCallback(this, 1);
        // If a selection already exists, the listener shows that tab at once, and selectItem(0)
        // below then selects the first tab.
        int selectedPosition = adapter.selectedIndex;
        if (selectedPosition >= 0) {
            clickListener.showTab(selectedPosition);
        }

        // 初始选中第一个
        adapter.selectItem(0);

        HashMap<String, Object> likeParams = new HashMap<>();
        ApiClient.postEverydayTask(this, new EveryDayTaskCallback(this), likeParams);

        AdvertInfoBean advertInfo = AdvertState.bannerAd;
        AdvertLoader advertLoader = AdCache.advertLoader;
        // Throws if no banner advert info is cached, so AdvertState.bannerAd must be set before
        // this screen is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(advertInfo, "advertInfo");
        advertLoader.loadAdvert(this, 5, advertInfo, null, new LogTag());

        if (GlobalState.privacyAgreed) {
            // 显示红包
            AppStateHub AppStateHub = app.ui.AppStateHub.getInstance(MainActivity.this);
            // The flag is stored right after the dialog is shown, so the dialog appears only on
            // the first launch with privacy agreed.
            if (!AppStateHub.getBoolean2("show_red_envelop")) {
                PhoneBindDialog infoDialog = new PhoneBindDialog(this, 1);
                Window window = infoDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                infoDialog.show();
                AppStateHub.putBoolean2("show_red_envelop", true);
            }
        }

        HashMap<String, Object> userParams = new HashMap<>();
        ApiClient.getAuthorized(this, "/api/token/getUserInfoByToken", new UserInfoCallback(this), userParams);

        // Callback mode 0 ignores both the response and any failure.
        ApiClient.getAuthorized(this, "/api/token/updateClientIp", new TokenCallback(this, 0), null);

        if (AdCache.wxApi == null) {
            AdCache.wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
            AdCache.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new receiver is created on each onStart, so every registration pairs with the
        // unregister in onStop.
        networkReceiver = new NetworkChangeReceiver(1);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the pending back-press step so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds all tabs in one transaction. Every existing fragment is removed, and three new ones
     * are added to main_fragment_container with the tags main_fragment_tag_0 to
     * main_fragment_tag_2, with only the first shown. Runs on config updates and after a new
     * device token is saved.
     */
    public final void reloadFragments() {
        Log.d("MainActivity", "重新加载 Fragments");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }

        Fragment[] newFragments = {
                new TestRollFragment(),
                new ClassifyFragment(),
                new MyFragment()
        };

        for (int i = 0; i < newFragments.length; i++) {
            Fragment fragment = newFragments[i];
            transaction.add(R.id.main_fragment_container, fragment, "main_fragment_tag_" + i);
            if (i == 0) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }

        // Allows committing after the state has been saved, where commit would throw, though the
        // change can then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
