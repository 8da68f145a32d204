package com.selberen.library_business.ui.activity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_base.base.BaseActivity;

/**
 * <pre>
 *     desc   : 无 ViewDataBinding 基类
 * </pre>
 *
 */
@StabilityInferred(parameters = 1)
public abstract class BaseFontScaleActivity extends BaseActivity {

}
