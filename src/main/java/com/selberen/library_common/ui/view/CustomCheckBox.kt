package com.selberen.library_common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A two-state box: the click handler flips [checked] and calls [updateState] to show it. */
class CustomCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    @JvmField
    var checked = false

    fun updateState() {
        isSelected = checked
    }
}
