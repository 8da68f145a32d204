package com.selberen.library_common.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import app.util.DeviceUtils

/**
 * Container with a solid background colour and rounded corners; its children are clipped to the
 * same rounded shape.
 */
class CustomContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val shape = GradientDrawable()

    init {
        shape.setColor(Color.WHITE)
        shape.cornerRadius = DeviceUtils.dp2px(10f)
        background = shape
        clipToOutline = true
    }

    fun setContainerBackgroundColor(color: Int) {
        shape.setColor(color)
        invalidate()
    }

    /**
     * One value rounds every corner alike, four are top-left, top-right, bottom-right and
     * bottom-left, eight are x/y pairs per corner.
     */
    fun setRadius(radii: FloatArray) {
        if (radii.isEmpty()) return
        shape.cornerRadii = if (radii.size >= 8) radii else FloatArray(8) { radii[(it / 2) % radii.size] }
        invalidateOutline()
        invalidate()
    }
}
