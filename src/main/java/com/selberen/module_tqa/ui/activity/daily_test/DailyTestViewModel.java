/*
 * Defines the ViewModel type that DailyTestActivity is parameterised with, backed by
 * DailyTestRepository. Its constructor forwards the Application to BaseViewModel, which declares
 * the reflection exceptions listed, and then requires the Application to be non-null.
 */
package com.selberen.module_tqa.ui.activity.daily_test;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_base.mvvm.base.BaseViewModel;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

@StabilityInferred(
   parameters = 1
)
public final class DailyTestViewModel extends BaseViewModel<DailyTestRepository> {
   public static final int $stable = 0;

   public DailyTestViewModel(Application application) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
      super(application);
      Objects.requireNonNull(application, "app");
   }
}
