package com.selberen.module_tqa.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selberen.module_tqa.ui.fragment.daily_test_child.DailyTestChildFragment

/**
 * Pages of the daily-test screen: one DailyTestChildFragment per tab title, told its tab index by
 * the argument "position".
 */
class DailyTestTabAdapter(
    fm: FragmentManager,
    private val titles: ArrayList<String>,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItem(position: Int): Fragment = DailyTestChildFragment().apply {
        arguments = Bundle().apply { putInt("position", position) }
    }
}
