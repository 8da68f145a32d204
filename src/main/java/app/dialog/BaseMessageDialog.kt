/*
 * Builds a message dialog from a fixed layout: onCreate sizes and styles the window, fills the
 * title and message, and shows or hides the title, message and footer depending on whether they
 * are blank and on showFooter. Subclasses restyle it by overriding the open properties and supply
 * their body through the two abstract methods. setupContent runs first; then createContentView
 * receives a new FrameLayout that is placed between the text and the footer and added to the
 * content area. The click listeners set on both footer buttons just call dismiss.
 */
package app.dialog

import app.util.DeviceUtils
import com.selberen.library_common.R
import com.selberen.library_common.ui.view.CustomButton
import com.selberen.library_common.ui.view.CustomContainerLayout
import ext.setVisible
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.updateLayoutParams

abstract class BaseMessageDialog(context: Context) : Dialog(context, 0) {

    open val gravity: Int = Gravity.CENTER

    /**
     * Null keeps the dp2px(300) width fallback, or the window's default height; a non-null height
     * also fixes the content area's height and pins the footer to the bottom.
     */
    open var width: Int? = null

    open var height: Int? = null

    open var title: String = "提示"

    open var message: String = "msg"

    open val windowAnimations: Int = R.style.BottomDialogAnim

    /**
     * A blank value hides the negative button together with its divider line_btn.
     */
    open val negativeText = "取消"

    /**
     * A blank value keeps the button's layout text; any other value replaces it.
     */
    open val positiveText = ""

    /**
     * An empty array leaves the container's own corners; otherwise the array is passed unchanged
     * to CustomContainerLayout.setRadius.
     */
    open var cornerRadii = floatArrayOf()

    /**
     * Null skips setContainerBackgroundColor, so the layout's own background stays.
     */
    open var backgroundColor: Int? = android.graphics.Color.WHITE

    open val titleColor: Int = android.graphics.Color.BLACK

    open val titleSize: Float = 18F

    open val titleMargin = DeviceUtils.dp2px(10.0F)

    open val messageAlignment = View.TEXT_ALIGNMENT_CENTER

    open val canceledOnTouchOutside: Boolean = true

    open val cancelable: Boolean = true

    open val dimAmount: Float = 0.5f

    /**
     * When false, cl_bottom and line are hidden, and the custom content is constrained to the
     * container's bottom instead of above the line.
     */
    open var showFooter = true

    /**
     * Called in onCreate after all standard views are configured and before createContentView.
     */
    abstract fun setupContent()

    /**
     * Must return a view, because null makes onCreate throw; the result is added to parent, which
     * already carries its constraints.
     */
    abstract fun createContentView(parent: FrameLayout): View?

    final override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_base_message)
        window?.run {
            attributes?.run {
                // Width falls back to 300 converted through DeviceUtils.dp2px; height is only
                // overridden when set, otherwise the window keeps its default.
                width = this@BaseMessageDialog.width ?: DeviceUtils.dp2px(300F).toInt()
                this@BaseMessageDialog.height?.let {
                    attributes.height = it
                }
                alpha = 1.0F
            }
        }
        window?.run {
            // A transparent window background lets the container's own color and rounded corners
            // show instead of the window frame.
            setBackgroundDrawable(android.graphics.Color.TRANSPARENT.toDrawable())
            setGravity(gravity)
            setWindowAnimations(windowAnimations)
            setDimAmount(dimAmount)
        }
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        setCancelable(cancelable)
        val containerLayout = findViewById<CustomContainerLayout>(R.id.ccl_container)!!
        backgroundColor?.let {
            containerLayout.setContainerBackgroundColor(it)
        }
        val titleView = findViewById<TextView>(R.id.tv_title)!!
        titleView.text = title
        val messageView = findViewById<TextView>(R.id.tv_msg)!!
        messageView.text = message
        messageView.textAlignment = messageAlignment
        val footLinearLayout = findViewById<ConstraintLayout>(R.id.cl_bottom)!!
        // isBlank treats whitespace-only text as absent, so a title of only spaces hides the title
        // view.
        val hasTitle = !title.isBlank()
        val hasMessage = !message.isBlank()
        // Without a title, the message's top margin is set to zero so that it starts at the
        // container top.
        if (hasTitle) {
            titleView.setTextColor(titleColor)
            titleView.textSize = titleSize
            (titleView.layoutParams as ConstraintLayout.LayoutParams).topMargin = titleMargin.toInt()
        } else {
            (messageView.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
        }
        if (cornerRadii.isNotEmpty())
            containerLayout.setRadius(cornerRadii)
        val contentLayout = findViewById<ConstraintLayout>(R.id.cl_content)!!
        val lineView = findViewById<View>(R.id.line)!!
        setVisible(hasTitle, titleView)
        setVisible(hasMessage, messageView)
        setVisible(showFooter, footLinearLayout, lineView)
        // With a fixed height, the footer is detached from the content and anchored to the parent
        // bottom, and the line sits directly above it, so the footer stays at the bottom whatever
        // the content height.
        height?.let {
            contentLayout.layoutParams.height = it
            if (showFooter) {
                footLinearLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToBottom = ConstraintSet.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                lineView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToBottom = ConstraintSet.UNSET
                    bottomToTop = footLinearLayout.id
                }
            }
        }
        // A lone message gets new params tied to all four parent edges, which centres it and drops
        // its earlier margins.
        if (!hasTitle && hasMessage && !showFooter) {
            messageView.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        setupContent()
        val container = FrameLayout(context)
        container.id = View.generateViewId()
        // A size of 0 means match constraints: with a fixed height the container stretches between
        // its top anchor and the line; otherwise its height wraps the content.
        val contentLayoutParams = if (height != null) {
            ConstraintLayout.LayoutParams(
                0, 0
            )
        } else {
            ConstraintLayout.LayoutParams(
                0, ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }.apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            // Anchors below the lowest visible text: the message first, then the title, otherwise
            // the parent top.
            when {
                hasMessage -> {
                    topToBottom = messageView.id
                    topMargin = DeviceUtils.dp2pxInt(10)
                }

                hasTitle -> {
                    topToBottom = titleView.id
                    topMargin = DeviceUtils.dp2pxInt(10)
                }

                else -> {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            if (showFooter) {
                val lineLayoutParams = lineView.layoutParams as ConstraintLayout.LayoutParams
                // Without a fixed height, the line is chained below the container so the footer
                // follows the content; with one, the line is already pinned above the footer, so
                // only a 10dp gap is added.
                if (this@BaseMessageDialog.height == null) {
                    lineLayoutParams.topToBottom = container.id
                } else {
                    bottomMargin = DeviceUtils.dp2pxInt(10)
                }
                bottomToTop = lineView.id
            } else {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        container.layoutParams = contentLayoutParams
        val contentView = createContentView(container)
            ?: throw Exception("exception by has view and get view return null")
        container.addView(contentView)
        contentLayout.addView(container)
        val yesTextView = findViewById<CustomButton>(R.id.btn_yes)!!
        yesTextView.setOnClickListener {
            dismiss()
        }

        val butLineView = findViewById<View>(R.id.line_btn)!!
        val negativeTextView = findViewById<CustomButton>(R.id.btn_no)!!
        if (negativeText.isBlank()) {
            negativeTextView.visibility = View.GONE
            butLineView.visibility = View.GONE
        } else {
            negativeTextView.text = negativeText
            negativeTextView.setOnClickListener {
                dismiss()
            }
        }
        if (!positiveText.isBlank())
            yesTextView.text = positiveText
    }

    final override fun onStart() {
        super.onStart()
    }

}
