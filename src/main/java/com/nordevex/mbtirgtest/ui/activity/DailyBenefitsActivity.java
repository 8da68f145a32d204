/*
 * Builds the daily benefits task screen. onCreate binds the views, gives the progress bar a
 * two-layer drawable and attaches DailyBenefitsClickListener codes 0 to 4 to the back, help, sign,
 * test and share buttons. It then starts three server requests whose callbacks receive this
 * activity. Next it clears the three per-day claimed flags in AppStateHub when the stored
 * "last_date" is not today. For each flag still true, it swaps the button for its done label and
 * sets the matching state field to 2. loadUserInfo runs last and sends the user info request.
 */
package com.nordevex.mbtirgtest.ui.activity;

import app.signin.DailyBenefitsClickListener;
import app.signin.SignTaskListCallback;
import app.signin.UserInfoCallback;
import app.signin.SignNumCallback;
import app.signin.EveryDayTaskCallback;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nordevex.mbtirgtest.R;

import app.ui.AppStateHub;

import app.state.GlobalState;

import app.net.ApiClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 每日福利
 */
public class DailyBenefitsActivity extends AppCompatActivity {

    public ImageView backButton;
    public ImageView helpButton;
    public ImageView giftIcon;
    public ProgressBar progressBar;
    public LinearLayout signinLayout;
    public FrameLayout adContainer;

    public LinearLayout signTaskRow;
    public LinearLayout shareTaskRow;
    public LinearLayout testTaskRow;
    public TextView shareDone;
    public TextView shareButton;
    public TextView signButton;
    public TextView signDone;
    public TextView testButton;
    public TextView testDone;

    public TextView dayLabel1;
    public TextView dayLabel2;
    public TextView dayLabel3;
    public TextView dayLabel4;
    public TextView dayLabel5;
    public TextView dayLabel6;
    public TextView dayLabel7;

    public LinearLayout rewardRowOne;
    public LinearLayout rewardRowTwo;
    public LinearLayout rewardRowThree;
    public TextView pointsLabel;
    public TextView pointsValue;
    public TextView rulesText;
    public TextView signinDaysText;
    public TextView rewardText;
    public TextView progressText;
    public TextView taskTitle;
    public TextView tipText;
    public int signState = 0;

    // 今日奖励已领取时为 2
    public int signReceiveState = 0;
    /**
     * Set to 2 in onCreate when today's test reward is already marked claimed; otherwise left at 0
     * here.
     */
    public int testState = 0;
    /**
     * Set to 2 in onCreate when today's share reward is already marked claimed; otherwise left at
     * 0 here.
     */
    public int shareState = 0;

    public int pointsState = 0;
    /**
     * Assigned in onCreate after the three requests are sent; the date check and the claimed flags
     * are all read through it.
     */
    public AppStateHub preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasklist);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        progressBar = findViewById(R.id.progressMaterial);
        helpButton = findViewById(R.id.ivHelp);
        backButton = findViewById(R.id.ivBack);
        giftIcon = findViewById(R.id.ivGift);
        signinLayout = findViewById(R.id.llSignin);
        shareButton = findViewById(R.id.tvShare);
        shareDone = findViewById(R.id.tvShareDone);
        signButton = findViewById(R.id.tvSignin);
        signDone = findViewById(R.id.tvSigninDone);
        testButton = findViewById(R.id.tvTest);
        testDone = findViewById(R.id.tvTestDone);
        taskTitle = findViewById(R.id.tvTaskTitle);
        signTaskRow = findViewById(R.id.rlSignTask);
        shareTaskRow = findViewById(R.id.rlShareTask);
        testTaskRow = findViewById(R.id.rlTestTask);

        dayLabel1 = findViewById(R.id.tvDay1);
        dayLabel2 = findViewById(R.id.tvDay2);
        dayLabel3 = findViewById(R.id.tvDay3);
        dayLabel4 = findViewById(R.id.tvDay4);
        dayLabel5 = findViewById(R.id.tvDay5);
        dayLabel6 = findViewById(R.id.tvDay6);
        dayLabel7 = findViewById(R.id.tvDay7);

        rewardRowOne = findViewById(R.id.llRewardOne);
        rewardRowTwo = findViewById(R.id.llRewardTwo);
        rewardRowThree = findViewById(R.id.llRewardThree);
        adContainer = findViewById(R.id.layContent);
        pointsLabel = findViewById(R.id.tvPointsLabel);
        pointsValue = findViewById(R.id.tvPointsValue);
        rulesText = findViewById(R.id.tvRules);
        signinDaysText = findViewById(R.id.tvSigninDays);
        rewardText = findViewById(R.id.tvReward);
        progressText = findViewById(R.id.tvProgressText);
        tipText = findViewById(R.id.tvSigninTip);

        backButton.setOnClickListener(new DailyBenefitsClickListener(this, 0));
        // 定义背景
        ColorDrawable background = new ColorDrawable(0xFFD7D6D6);
        // 定义前景（进度）
        ColorDrawable progress = new ColorDrawable(0xFFCCC5FF);
        // The clip layer reveals only the progress fraction of the lighter colour, starting from
        // the left: at progress 30 of a max of 100, the left 30% of the width shows it.
        Drawable[] layers = {background, new ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL)};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // These ids are how ProgressBar finds the track and fill layers; without them it cannot
        // tell which layer to clip.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);

        progressBar.setProgressDrawable(layerDrawable);


        helpButton.setOnClickListener(new DailyBenefitsClickListener(this, 1));
        // Formatted once, with GlobalState.accumulativeGold as it stands when onCreate runs; later
        // changes to that value do not update this text.
        tipText.setText(getString(R.string.watch_ad_reward_tip, GlobalState.accumulativeGold));
        signButton.setOnClickListener(new DailyBenefitsClickListener(this, 2));
        testButton.setOnClickListener(new DailyBenefitsClickListener(this, 3));
        shareButton.setOnClickListener(new DailyBenefitsClickListener(this, 4));
        HashMap<String, Object> params = new HashMap<>();
        // Each of the three requests is sent with an empty parameter map and a callback built
        // around this activity.
        ApiClient.getAuthorized(this, "/api/token/getSigninTask", new SignTaskListCallback(this), params);


        HashMap<String, Object> params1 = new HashMap<>();
        ApiClient.getAuthorized(this, "/api/token/computeSigninNumber", new SignNumCallback(this), params1);


        HashMap<String, Object> params2 = new HashMap<>();
        ApiClient.postEverydayTask(this, new EveryDayTaskCallback(this), params2);

        preferences = AppStateHub.getInstance(this);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String now = df.format(new Date());
        // Any stored value other than today's yyyy-MM-dd string, including null, triggers the
        // reset, so a first run also clears all three flags.
        if (!now.equals(preferences.getString2("last_date"))) {
            preferences.putBoolean2("sign_receive", false);
            preferences.putBoolean2("test_receive", false);
            preferences.putBoolean2("share_receive", false);
        }
        // The sign flag sets signReceiveState rather than signState, and each claimed task hides
        // its action button behind the done label.
        if (preferences.getBoolean2("sign_receive")) {
            signReceiveState = 2;

            signButton.setVisibility(View.GONE);
            signDone.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean2("test_receive")) {
            testState = 2;

            testButton.setVisibility(View.GONE);
            testDone.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean2("share_receive")) {
            shareState = 2;

            shareButton.setVisibility(View.GONE);
            shareDone.setVisibility(View.VISIBLE);
        }

        // last_date is written after the checks, so later openings on the same day skip the reset
        // and keep flags set earlier that day.
        preferences.putString2("last_date", df.format(new Date()));
        loadUserInfo();


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    /**
     * Sends the authorized user info request with an empty map; UserInfoCallback receives this
     * activity, and the method can be called again after onCreate.
     */
    public final void loadUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.getAuthorized(this, "/api/token/getUserInfoByToken", new UserInfoCallback(this), params);
    }
}
