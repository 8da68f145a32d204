/*
 * Defines a daily-test repository that adds nothing to ObservableCreator except a constant $stable
 * of 0.
 */
package com.selberen.module_tqa.ui.activity.daily_test;

import androidx.compose.runtime.internal.StabilityInferred;

import app.loadstate.ObservableCreator;

@StabilityInferred(
   parameters = 1
)
public final class DailyTestRepository extends ObservableCreator {
   public static final int $stable = 0;
}
