/*
 * Builds a title bar as a FrameLayout that inflates layout_header_bar and places it by
 * barPosition: 1 docks a HEADER_HEIGHT-tall bar at the top, 2 fills the whole view, and 3 docks it
 * at the bottom. Settings come either from XML attributes or from the programmatic constructor.
 * Title styling, position and back button visibility are applied once in initAttrs. onMeasure then
 * turns a wrap_content or unspecified height into an exact one, taken from barHeight or
 * HEADER_HEIGHT plus the status bar height when fitStatusBar is set. The back button runs the
 * registered listener or finishes the hosting Activity.
 */
package com.selberen.library_common.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import app.util.DeviceUtils
import com.selberen.library_common.R
import ext.setVisible
import statusbar.statusBarHeight

class HeaderBarView : FrameLayout {

    lateinit var ivBack: ImageView
        private set
    private val rightIconList = ArrayList<Pair<Int, View>>()
    lateinit var titleView: TextView
        private set

    private var goBackListener: (() -> Unit)? = null
    /**
     * wrapTitle, titleStart, lightContent, barPosition, showBackButton and titleTextSize are read
     * only inside initAttrs, so setting them after construction has no visible effect.
     */
    var wrapTitle = false
    fun setOnGoBackListener(listener: () -> Unit) {
        this.goBackListener = listener
    }

    var titleStart = false


    private var title = ""

    var lightContent = true

    var barPosition = 2//默认居中

    var showBackButton = true

    var titleTextSize = DeviceUtils.sp2px(18f)
    var fitStatusBar = false

    /**
     * Used only in onMeasure, and only when the height is not already exact; the inflated bar at
     * positions 1 and 3 still uses HEADER_HEIGHT.
     */
    var barHeight: Int? = null

    /**
     * Its values are stored before initAttrs runs with null attrs, which skips the attribute block
     * so they survive; this constructor always docks the bar at the bottom and turns off status
     * bar padding.
     */
    constructor(
        context: Context,
        title: String,
        barHeight: Int?,
        backgroundColor: Int?,
        lightContent: Boolean
    ) : super(context) {

        this.title = title

        this.fitStatusBar = false
        if (backgroundColor != null) {
            setBackgroundColor(backgroundColor)
        }
        if (barHeight != null) {
            this.barHeight = barHeight
        }
        this.lightContent = lightContent
        this.barPosition = 3

        initAttrs(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0, 0) {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.HeaderBarView)

            // Every missing attribute falls back to the same default as its property initializer,
            // so an XML bar with no attributes matches an unconfigured one.
            title = typedArray.getString(R.styleable.HeaderBarView_headerTitle) ?: ""
            fitStatusBar = typedArray.getBoolean(R.styleable.HeaderBarView_headerFitStatusBar, false)

            lightContent = typedArray.getBoolean(R.styleable.HeaderBarView_headerLightContent, true)
            titleStart = typedArray.getBoolean(R.styleable.HeaderBarView_headerTitleStart, false)
            wrapTitle = typedArray.getBoolean(R.styleable.HeaderBarView_headerTitleWrap, false)

            barPosition = typedArray.getInt(R.styleable.HeaderBarView_headerPosition, 2)
            showBackButton = typedArray.getBoolean(R.styleable.HeaderBarView_showGoBack, true)
            titleTextSize = typedArray.getDimension(R.styleable.HeaderBarView_headerTitleSize, DeviceUtils.sp2px(18f))
            typedArray.recycle()
        }


        // Inflated with attachToRoot false so the root can be added below with layout params
        // chosen by barPosition.
        var view = LayoutInflater.from(context).inflate(
            R.layout.layout_header_bar,
            this,
            false
        )
        var headerBarContainer = view.findViewById<LinearLayout>(R.id.headerBarContainer)!!
        titleView = view.findViewById<TextView>(R.id.headerTitle)!!
        titleView.text = title
        // titleTextSize is held in pixels, as getDimension returns pixels, while TextView.textSize
        // takes sp, hence the conversion back.
        titleView.textSize = DeviceUtils.px2sp(titleTextSize)
        val finalHeaderHeight = HEADER_HEIGHT

        if (titleStart){
            titleView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // Indents the start-aligned title by HEADER_HEIGHT, regardless of barHeight.
            val lp = titleView.layoutParams as LayoutParams
            lp.leftMargin = finalHeaderHeight
            titleView.layoutParams = lp
        }
        if (wrapTitle){
            val lp = titleView.layoutParams
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            titleView.layoutParams = lp
        }

        ivBack = view.findViewById<ImageView>(R.id.ivBack)!!
        setVisible(showBackButton, ivBack)
        // A set listener replaces the default finish entirely; with no listener and a non-Activity
        // context the click does nothing.
        ivBack.setOnClickListener{
            if (goBackListener != null) {
                goBackListener?.invoke()
            }else if (context is Activity){
                val activity = context as Activity
                activity.finish()
            }
        }
        // lightContent false switches the title and back icon to white; true keeps the layout's
        // own colors.
        if (!lightContent) {
            titleView.setTextColor(Color.WHITE)
            ivBack.setImageResource(R.drawable.ic_back_white)
        }

        val headerContent = view.findViewById<LinearLayout>(R.id.header_content)

        // Any value other than 1, 2 or 3 leaves the inflated bar unattached.
        if (barPosition == 1){
            val flp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalHeaderHeight)
            flp.gravity = Gravity.TOP
            view.layoutParams = flp
            this.addView(view)
        } else if (barPosition == 2) {
            this.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        } else if (barPosition == 3){
            val flp = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, finalHeaderHeight)
            flp.gravity = Gravity.BOTTOM
            view.layoutParams = flp
            this.addView(view)
        }

        // Reveals the spacer view inside the bar and sizes it to the status bar height; onMeasure
        // adds the same amount to the measured height.
        if (fitStatusBar){
            val tvTransparent = view.findViewById<View>(R.id.tvTransparent)!!
            tvTransparent.visibility = View.VISIBLE
            val hlp = tvTransparent.layoutParams
            when (context) {
                is Activity -> {
                    hlp.height = context.statusBarHeight
                }
                is Fragment -> {
                    hlp.height = context.requireActivity().statusBarHeight
                }
            }
            tvTransparent.layoutParams = hlp
        }
    }

    /**
     * An EXACTLY spec from the parent passes through unchanged. Example: with HEADER_HEIGHT of
     * 120, no barHeight and a status bar of 72 under fitStatusBar, the height becomes exactly 192.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightCurrent = heightMeasureSpec
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            var headerHeight = barHeight ?: HEADER_HEIGHT
            if (fitStatusBar){
                when (context) {
                    is Activity -> {
                        headerHeight += (context as Activity).statusBarHeight
                    }
                    is Fragment -> {
                        headerHeight += (context as Fragment).requireActivity().statusBarHeight
                    }
                }
            }
            heightCurrent = MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightCurrent)
    }

    /**
     * The isInitialized check keeps the update from touching titleView before initAttrs has
     * assigned it.
     */
    fun setTitle(title: String) {
        this.title = title
        if (this::titleView.isInitialized) {
            titleView.text = title
        }
    }

    companion object{
        /**
         * Computed once when the companion is first used and shared by every instance.
         */
        val HEADER_HEIGHT = DeviceUtils.dp2pxInt(40)
    }

    /**
     * Calls made before titleView is assigned are dropped; a later call overrides the white set
     * for dark content.
     */
    fun setTitleColor(@ColorInt color:Int){
        if (this::titleView.isInitialized) titleView.setTextColor(color)
    }


}
