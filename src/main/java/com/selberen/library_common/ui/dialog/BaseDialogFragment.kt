/*
 * onCreateView inflates getLayoutId without attaching it and hands the root to initView. onStart
 * runs after that, so screenWidth and contentHeight set in initView are in place when it gives the
 * window a transparent background and a size.
 */
package com.selberen.library_common.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Dialog fragment built from [getLayoutId]; [initView] wires the inflated views and may set
 * [screenWidth] / [contentHeight], which size the dialog window (0 = wrap the content).
 */
abstract class BaseDialogFragment : DialogFragment() {

    @JvmField
    protected var screenWidth: Int = 0

    @JvmField
    protected var contentHeight: Int = 0

    abstract fun getLayoutId(): Int

    abstract fun initView(rootView: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(getLayoutId(), container, false)
        initView(rootView)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // With no dialog or no window, neither background nor size is set.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Sizes are in pixels. screenWidth 900 with contentHeight 0 gives a window 900 px wide
            // and as high as its content; any value of 0 or less means wrap.
            window.setLayout(
                if (screenWidth > 0) screenWidth else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (contentHeight > 0) contentHeight else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun show(manager: FragmentManager) {
        // The tag is the runtime subclass's simple name, so each dialog type is shown under its
        // own tag.
        show(manager, javaClass.simpleName)
    }
}
