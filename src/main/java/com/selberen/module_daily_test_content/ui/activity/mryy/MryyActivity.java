/*
 * Shows one day's daily saying with its praise state and count. The user can step back or forward
 * a day with buttons or flip gestures, share a screenshot of the scroll area, or go back. The view
 * model owns the current Calendar. An optional "date" extra seeds it, onInitData attaches
 * observers that render praise flag, count, date and bean, and onPostInit requests the first
 * fetch. Each day change first shifts the calendar with addCalendar and then calls getMryy again,
 * so the fetch uses the new date.
 */
package com.selberen.module_daily_test_content.ui.activity.mryy;

import static java.util.Objects.requireNonNull;

import app.advert.AdvertState;

import app.dailytest.ui.MryyDataBinder;
import app.dailytest.ui.MryyStateUpdater;

import arouter.core.LogTag;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_base.mvvm.base.BaseMvvmActivity;
import com.selberen.library_business.ui.dialog.OnePageShareWxImageDialog;
import com.selberen.library_common.ui.dialog.BaseDialogFragment;
import com.selberen.module_daily_test_content.R;
import com.selberen.module_daily_test_content.databinding.DtcActivityMryyBinding;

import gesture.OnGestureFlipListener;

import java.util.Calendar;

@StabilityInferred(parameters = 1)
public final class MryyActivity extends BaseMvvmActivity<MryyViewModel, DtcActivityMryyBinding> implements View.OnClickListener, OnGestureFlipListener {

    @Override
    public boolean isComposePayPage() {
        return true;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.dtc_activity_mryy;
    }

    @Override
    public boolean usesDirectContent() {
        return true;
    }

    @Override
    public void initLoadingDialog(Bundle savedInstanceState) {
        super.initLoadingDialog(savedInstanceState);

        Intent intent = getIntent();
        // Without a "date" extra, the view model's own starting calendar is kept.
        if (intent != null) {
            String date = intent.getStringExtra("date");
            if (date != null) {
                getViewModel().getCurCalendar().setValue(date2Calender(date));
            }
        }

        // This activity is the one listener for the flip gestures and all five clickable views;
        // onClick tells the views apart by id.
        getBinding().flipView.setOnGestureFlipListener(this);
        getBinding().praiseView.setOnClickListener(this);
        getBinding().prevDayView.setOnClickListener(this);
        getBinding().nextDayView.setOnClickListener(this);
        getBinding().shareView.setOnClickListener(this);
        getBinding().backView.setOnClickListener(this);
    }

    @Override
    public void onInitData() {
        // The index given to each MryyStateUpdater tells the three observed values apart: 0 with
        // the praise flag, 1 with the praise count, 2 with the current calendar.
        getViewModel().isPraiseMryy().observe(this, new MryyStateUpdater(this, 0)::invoke);
        getViewModel().getMryyPraiseCount().observe(this, new MryyStateUpdater(this, 1)::invoke);
        getViewModel().getCurCalendar().observe(this, new MryyStateUpdater(this, 2)::invoke);
        getViewModel().getMryyBean().observe(this, new MryyDataBinder(this)::invoke);
    }

    @Override
    public void onPostInit() {
        // Requests the saying for the current calendar; the observers attached in onInitData
        // render what arrives.
        getViewModel().getMryy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dtc_iv_praise_icon) {
            getViewModel().praiseMryy();
        } else if (id == R.id.dtc_prev_day_view) {
            showPreviousDay();
        } else if (id == R.id.dtc_next_day_view) {
            showNextDay();
        } else if (id == R.id.dtc_share_view) {
            // The scroll container's layout is captured as a Bitmap, and that image is what the
            // share dialog sends.
            Bitmap bitmap = LogTag.captureLayout(getBinding().dtcLlScroll);
            BaseDialogFragment dialogFragment = new OnePageShareWxImageDialog(bitmap);
            dialogFragment.show(getSupportFragmentManager());
        } else if (id == R.id.dtc_back_view) {
            finish();
        }
    }

    @Override
    public void onFlipUp() {
        showNextDay();
    }

    @Override
    public void onFlipDown() {
        showPreviousDay();
    }

    /**
     * 展示上一天
     */
    public final void showPreviousDay() {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        Calendar curDay = requireNonNull(getViewModel().getCurCalendar().getValue());
        // dayOffset is the number of whole days curDay lies before now. Stepping back is allowed
        // only while it is below AdvertState.MAX_CACHE_SIZE, which caps how far into the past the
        // user can go.
        int dayOffset = calendarOffset2Day(today, curDay);
        if (dayOffset < AdvertState.MAX_CACHE_SIZE) {
            getViewModel().addCalendar(-1);
            getViewModel().getMryy();
        }
    }

    /**
     * 展示下一天
     */
    public final void showNextDay() {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        Calendar curDay = requireNonNull(getViewModel().getCurCalendar().getValue());
        int dayOffset = calendarOffset2Day(today, curDay);
        // Stepping forward needs curDay to be at least one full day before now, so the user never
        // moves past today. Example: curDay is yesterday at midnight and it is now 15:00, a
        // 39-hour gap, so the offset is 1 and the view moves to today. Today at midnight gives a
        // 15-hour gap, an offset of 0, and nothing changes.
        if (dayOffset > 0) {
            getViewModel().addCalendar(1);
            getViewModel().getMryy();
        }
    }

    /**
     * 将日期字符串（如 yyyy-MM-dd）解析为 Calendar，格式不符或解析失败时返回 null
     */
    private static Calendar date2Calender(String date) {
        // Hyphens are removed first, so both yyyy-MM-dd and yyyyMMdd reduce to eight digits; any
        // other length returns null.
        String s = date.replace("-", "");
        int length = s.trim().length();
        Calendar calendar = null;
        if (length == 8) {
            try {
                int year = Integer.parseInt(s.substring(0, 4));
                int month = Integer.parseInt(s.substring(4, 6));
                int day = Integer.parseInt(s.substring(6, 8));
                Calendar instance = Calendar.getInstance();
                // Calendar months are zero-based, hence month - 1. Hours, minutes and seconds are
                // set to zero, while milliseconds keep the value from getInstance.
                instance.set(year, month - 1, day, 0, 0, 0);
                calendar = instance;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return calendar;
    }

    /**
     * 计算 from 比 to 晚的整天数（按秒取整后计算）
     */
    private static int calendarOffset2Day(Calendar from, Calendar to) {
        // Both times are cut to whole seconds, and the difference is divided by 86,400,000 ms. The
        // cast truncates toward zero, so a 39-hour gap gives 1, a 15-hour gap gives 0, and a
        // negative gap shorter than a day also gives 0.
        return (int) (((long) Math.floor(from.getTimeInMillis() / 1000.0) * 1000
                - (long) Math.floor(to.getTimeInMillis() / 1000.0) * 1000) / 86400000);
    }

}
