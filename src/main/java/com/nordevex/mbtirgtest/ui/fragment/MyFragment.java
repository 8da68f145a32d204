/*
 * Builds the account screen. onCreateView binds rows, icons and texts, attaches numbered click
 * listeners, hides badges and shows the bound-phone row from global state, then requests user
 * info, runs UiUpdateTask 1, loads a feed advert and registers with EventBus. Afterwards
 * GetAccumulativeGold runs UiUpdateTask 0 on the UI thread, and ShowMyPhone fills and reveals the
 * phone row. Registration ends in onDetach, so events reach the fragment only between those
 * points.
 */
package com.nordevex.mbtirgtest.ui.fragment;

import arouter.core.LogTag;

import CyveNia.AdCache;
import CyveNia.AdvertLoader;

import app.advert.AdvertState;

import app.ui.click.NavClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.AppStateHub;
import app.state.GlobalState;
import app.net.ApiClient;

import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.event.Event;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.selberen.library_business.bean.advert.AdvertInfoBean;

import java.util.HashMap;

import lorviVan.MyMenuClickListener;
import lorviVan.UserInfoCallback;
import lorviVan.UiUpdateTask;

public class MyFragment extends Fragment {
    public LinearLayout firstRow;
    public ImageView iconFive;
    public static final int defaultType;
    public ImageView iconFour;
    public LinearLayout fourthRow;
    public ImageView iconOne;
    public TextView phoneLabel;
    public LinearLayout phoneRow;
    public TextView phoneText;
    public ImageView iconThree;
    public ImageView badgeTwo;
    public TextView titleText;
    public ImageView iconTwo;
    public ImageView badgeOne;
    public LinearLayout menuRow3;
    public LinearLayout menuRow4;
    public LinearLayout menuRow5;

    static {
        defaultType = 0;
    }

    /**
     * EventBus calls this on the posting thread by default, so the work is moved onto the UI
     * thread; without an activity the event is dropped.
     */
    @Subscribe
    public void GetAccumulativeGold(Event.GetAccumulativeGold _event) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new UiUpdateTask(this, 0));
        }
    }

    /**
     * Unlike the handler above, this touches views directly, so the event has to be posted from
     * the main thread.
     */
    @Subscribe
    public void ShowMyPhone(Event.ShowMyPhone _event) {
        // Reads the stored phone under "sava_bind_phone" and appends it to the fixed label text.
        String str = AppStateHub.getInstance(this.getActivity()).getString2("sava_bind_phone");

        this.phoneText.setText("\u5df2\u7ed1\u5b9a\u624b\u673a" + str);

        this.phoneRow.setVisibility(View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutInflater = inflater.inflate(
                R.layout.fragment_my, container, false
        );

        AppStateHub appStateHub = AppStateHub.getInstance(this.getActivity());

        this.menuRow3 = layoutInflater.findViewById(R.id.menu_row3);
        this.menuRow4 = layoutInflater.findViewById(R.id.menu_row4);
        this.menuRow5 = layoutInflater.findViewById(R.id.menu_row5);
        this.fourthRow = layoutInflater.findViewById(R.id.fourth_row);
        LinearLayout accountRow = layoutInflater.findViewById(R.id.account_row);

        this.iconOne = layoutInflater.findViewById(R.id.icon_1);
        this.titleText = layoutInflater.findViewById(R.id.titleText);
        // The ids arrow1 and arrow2 bind to badgeOne and badgeTwo, and arrow3 binds to iconFive.
        this.badgeOne = layoutInflater.findViewById(R.id.arrow1);
        this.badgeTwo = layoutInflater.findViewById(R.id.arrow2);
        this.iconFive = layoutInflater.findViewById(R.id.arrow3);
        this.iconTwo = layoutInflater.findViewById(R.id.icon_2);
        this.iconThree = layoutInflater.findViewById(R.id.icon_3);
        this.iconFour = layoutInflater.findViewById(R.id.icon_4);
        this.firstRow = layoutInflater.findViewById(R.id.first_row);
        this.phoneLabel = layoutInflater.findViewById(R.id.phone_label);
        this.phoneRow = layoutInflater.findViewById(R.id.phone_row);
        this.phoneText = layoutInflater.findViewById(R.id.phone_text);

        // NavClickListener takes only a code from 1 to 3. Each MyMenuClickListener takes this
        // fragment plus a code from 0 to 8, spread over firstRow, phoneRow, iconFive, the three
        // menu rows, fourthRow and the two badges.
        this.iconTwo.setOnClickListener(new NavClickListener(1));
        this.iconThree.setOnClickListener(new NavClickListener(2));
        this.iconFour.setOnClickListener(new NavClickListener(3));
        this.iconFive.setOnClickListener(new MyMenuClickListener(this, 2));
        this.menuRow3.setOnClickListener(new MyMenuClickListener(this, 3));
        this.menuRow4.setOnClickListener(new MyMenuClickListener(this, 4));
        this.menuRow5.setOnClickListener(new MyMenuClickListener(this, 5));
        this.fourthRow.setOnClickListener(new MyMenuClickListener(this, 6));
        // Each badge is hidden when its value is empty, while its click listener is still set.
        if (GlobalState.userName.isEmpty())
            this.badgeOne.setVisibility(View.GONE);
        if (GlobalState.sessionToken.isEmpty())
            this.badgeTwo.setVisibility(View.GONE);
        this.badgeOne.setOnClickListener(new MyMenuClickListener(this, 7));
        this.badgeTwo.setOnClickListener(new MyMenuClickListener(this, 8));
        this.firstRow.setOnClickListener(new MyMenuClickListener(this, 0));
        // The stored phone is shown only when firstLaunchFlag is set and the value is non-empty;
        // otherwise the row keeps its layout visibility until ShowMyPhone arrives.
        String str2 = appStateHub.getString2("sava_bind_phone");

        if (GlobalState.firstLaunchFlag && !str2.isEmpty()) {
            this.phoneText.setText("\u5df2\u7ed1\u5b9a\u624b\u673a" + str2);
            this.phoneRow.setVisibility(View.VISIBLE);
        }

        // The listener is set whether or not the row is visible.
        this.phoneRow.setOnClickListener(new MyMenuClickListener(this, 1));

        if (getActivity() != null) {
            HashMap httpParams = new HashMap();
            // UserInfoCallback receives this fragment, and the map holds no parameters.
            ApiClient.getAuthorized(
                    getActivity(),
                    "/api/token/getUserInfoByToken",
                    new UserInfoCallback(this),
                    httpParams
            );
        }

        if (getActivity() != null) {
            // onCreateView runs on the UI thread, so runOnUiThread executes UiUpdateTask 1 at once
            // instead of queueing it.
            getActivity().runOnUiThread(new UiUpdateTask(this, 1));
        }

        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            AdvertInfoBean advertInfo = AdvertState.feedAd;
            AdvertLoader advertLoader = AdCache.advertLoader;
            // Loads with the loader held in AdCache and the advert info in AdvertState.feedAd,
            // both read at the time of the call.
            advertLoader.loadAdvert(activity, 5, advertInfo, null, new LogTag());
        }

        // Registers at the end, after every view field is set, so handlers never see null views;
        // it is undone in onDetach, so a second onCreateView keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return layoutInflater;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // This pairs with the register call in onCreateView, and after it the Subscribe handlers
        // stop receiving events.
        EventBus.getDefault().unregister(this);
    }
}
