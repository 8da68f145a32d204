/*
 * Draws a horizontally scrolling row of titled tabs that follows a ViewPager, with an optional
 * indicator under the selected title and an optional background behind the selected tab. Style
 * values come from XML attributes in init. setViewPager then inflates one tab per adapter page and
 * registers pager listeners. onMeasure sizes the tabs as equal shares of the width, as a fixed
 * width each, or to fit each title. Page scroll events move indicatorBounds and call invalidate,
 * and onDraw paints from that rectangle. Selection events call updateTabStyles to restyle the
 * titles and scroll the row so the chosen tab is centred.
 */
package com.selberen.library_common.ui.view

import ListListeners.TabClickListener

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.get
import androidx.viewpager.widget.ViewPager

import app.util.DeviceUtils
import com.selberen.library_common.R

/**
 * Holds a single LinearLayout of tab views inside the scroll view, so a row wider than the view
 * can scroll horizontally.
 */
class CustomTabLayout(context: Context, attrs: AttributeSet?) :
    HorizontalScrollView(context, attrs, 0, 0) {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Called from onPageSelected with the new index, and only when that index differs from
     * selectedPosition.
     */
    private var pageChangeListener: ((index: Int) -> Unit)? = null
    /**
     * Title text size in pixels, read from the tab layout's TextView in setViewPager. It is the
     * fallback size when tabTextSize or selectedTextSize is 0.
     */
    private var textSize: Float = 0f
    private var viewPager: ViewPager? = null
    private var tabCount: Int = 0
    /**
     * Latest positionOffset from onPageScrolled, in the range 0 to 1, used to slide the indicator
     * between two tabs.
     */
    private var mPositionOffset: Float = 0f
    /**
     * Starts at 0, so onPageSelected ignores the first selection of page 0; onPageScrolled
     * restyles tab 0 for that case instead.
     */
    var selectedPosition: Int = 0

    /* 选项卡标题集合 */
    val tabTitles = ArrayList<String>()

    private var equalWidth: Boolean = true //每个选项卡占相同空间，优先级最高
    private var textColor: Int = Color.BLACK //未选中字体颜色
    private var selectedTextColor: Int = Color.BLACK //选中字体颜色
    private var indicatorEnabled: Boolean = true //是否显示下标
    /**
     * Reused on every onDraw for the shape indicator; it is drawn only when indicatorBitmap is
     * null.
     */
    private val indicatorDrawable: GradientDrawable = GradientDrawable()
    private var indicatorWrapText: Boolean = true
    /**
     * Written by onPageScrolled and read by onDraw; it stays empty until the first scroll event.
     */
    private val indicatorBounds = Rect()
    /**
     * Set in updateTabStyles from the selected tab's layout position, and filled in onDraw with
     * selectedTabBackgroundColor.
     */
    private val selectedTabBounds = Rect()
    private var indicatorColor: Int = Color.BLUE

    private var msgTipSize: Float = 16f
    private var msgTipTextSize: Float = 12f


    private var tabFixedWidth: Float = 0f //每个选项卡宽度, 优先级第2
    val tabWidth: Float //每个选项卡宽度
        get() = tabFixedWidth
    private var tabHeight: Float = 0f  // 每个选项卡的高度
    private var tabTextSize: Float = 0f  //每个选项卡文字大小
    private var selectedTextSize: Float = 0f //选中选项卡文字大小
    private var tabBackgroundColor: Int = 0  //每个选项卡的背景色
    private var selectedTabBackgroundColor: Int = 0  //每个选项卡的选中背景色

    private var indicatorPadding: Float = 0f
    private var indicatorCornerRadius: Float = 0f
    private var indicatorPaddingTop: Float = 0f
    private var indicatorPaddingBottom: Float = 0f
    private var indicatorWidth: Float = 0f


    private var tabPadding: Float = 0f //每个子view的左右两边间隔
    private var tabPaddingEnd: Float = 0f //每个子view的右边间隔

    /**
     * When set, it replaces the shape indicator and is drawn with its top-left corner at
     * indicatorBounds.
     */
    private var indicatorBitmap: Bitmap? = null

    /**
     * The only direct child of this scroll view. Tab views are added to it, and its children are
     * indexed the same way as pager pages.
     */
    private val mTabsContainer: LinearLayout

    /**
     * Enables onDraw for this ViewGroup, reads the style attributes when attrs is not null, then
     * creates and attaches the tab container.
     */
    init {
        setWillNotDraw(false)
        if (attrs != null) {
            // 按 R.styleable.CustomTabLayout 中的属性下标读取
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTabLayout)
            // Equal width is the default, but any positive fixed tab width turns it off, so the
            // fixed width wins.
            equalWidth = typedArray.getBoolean(0, true)
            tabFixedWidth = typedArray.getDimension(18, 0f)
            if (tabFixedWidth > 0) {
                equalWidth = false
            }
            tabHeight = typedArray.getDimension(11, 0f)
            textColor = typedArray.getColor(19, Color.BLACK)
            selectedTextColor =
                typedArray.getColor(20, Color.BLACK)

            tabTextSize = typedArray.getDimension(22, 0f)
            selectedTextSize =
                typedArray.getDimension(21, 0f)

            tabBackgroundColor = typedArray.getColor(10, 0)
            selectedTabBackgroundColor =
                typedArray.getColor(15, 0)
            indicatorEnabled =
                typedArray.getBoolean(9, true)
            indicatorPadding =
                typedArray.getDimension(2, 0f)
            // With the indicator on and no padding given, the padding becomes
            // DeviceUtils.dp2px(6f). The padding also sets the indicator's thickness in
            // onPageScrolled.
            if (indicatorEnabled && indicatorPadding == 0f) {
                indicatorPadding = DeviceUtils.dp2px(6f)
            }
            indicatorCornerRadius =
                typedArray.getDimension(5, 0f)

            indicatorPaddingTop =
                typedArray.getDimension(4, 0f)
            indicatorPaddingBottom =
                typedArray.getDimension(3, 0f)
            indicatorWidth =
                typedArray.getDimension(6, 0f)

            indicatorWrapText =
                typedArray.getBoolean(7, true)
            // A positive indicator width turns off wrapping to the text, so onPageScrolled uses
            // the fixed width.
            if (indicatorWidth > 0) {
                indicatorWrapText = false
            }

            val defaultIndicatorColor =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    context.resources.getColor(R.color.custom_tab_indicator)
                else
                    ContextCompat.getColor(context, R.color.custom_tab_indicator)
            indicatorColor = typedArray.getColor(
                1,
                defaultIndicatorColor
            )

            msgTipSize = typedArray.getDimension(
                16,
                DeviceUtils.dp2px(16f)
            )
            msgTipTextSize = typedArray.getDimension(
                17,
                DeviceUtils.dp2px(12f)
            )

            tabPadding = typedArray.getDimension(13, 0f)
            tabPaddingEnd = typedArray.getDimension(14, 0f)

            val drawable =
                typedArray.getDrawable(12)
            // When indicatorWidth is set, the indicator image is scaled to indicatorWidth by
            // indicatorPadding, so it draws at the same size as the shape indicator would.
            if (drawable != null) {
                // The drawable becomes a bitmap at its own size. When indicatorWidth is 0 it is
                // drawn unscaled.
                indicatorBitmap = drawable.toBitmap()
                if (indicatorWidth > 0) {
                    indicatorBitmap = Bitmap.createScaledBitmap(
                        indicatorBitmap!!,
                        indicatorWidth.toInt(),
                        indicatorPadding.toInt(),
                        false
                    )
                }
            }
            typedArray.recycle()
        }
        mTabsContainer = LinearLayout(context)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        mTabsContainer.layoutParams = layoutParams
        // Centres the tabs when their total width is less than the container's width.
        mTabsContainer.gravity = Gravity.CENTER
        addView(mTabsContainer)
    }

    /**
     * Bolds the selected tab's title in selectedTextColor and resets every other tab to textColor,
     * normal weight and its normal size. It also moves the pager to selectedIndex. It returns
     * without changes when the index is negative or past the last tab.
     */
    fun updateTabStyles(selectedIndex: Int) {
        if (selectedIndex < 0) {
            return
        }

        // Example: with 3 tabs, an index of 3 fails this check because 2 < 3, and the method
        // returns.
        if (mTabsContainer.childCount - 1 < selectedIndex) {
            return
        }

        val selectedTab = mTabsContainer[selectedIndex]
        // The selected tab's own background is cleared because onDraw paints its highlight from
        // selectedTabBounds.
        selectedTab.setBackgroundColor(Color.TRANSPARENT)

        // Uses the tab's current layout position, so the bounds are 0,0,0,0 until the tab has been
        // laid out.
        if (selectedTabBackgroundColor != 0 && tabCount != 0) {
            mTabsContainer[selectedIndex].let {
                val left = it.left
                val top = it.top
                val right = it.right
                val bottom = it.bottom
                selectedTabBounds.set(left, top, right, bottom)
            }
        }

        val textView: TextView = selectedTab.findViewById<TextView>(R.id.tv_title)!!
        // Setting the same item again makes no page change. A different item may lead to
        // onPageSelected, which calls this method again.
        viewPager?.currentItem = selectedIndex

        // 设置被选中选项卡的标题大小和颜色
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        textView.setTextColor(selectedTextColor)
        // TextView.setTextSize(Float) takes sp, so pixel sizes go through DeviceUtils.px2sp.
        if (selectedTextSize > 0) {
            textView.textSize = DeviceUtils.px2sp(selectedTextSize)
        }

        // 重置其他选项卡的样式为默认
        val count = viewPager!!.adapter!!.count
        // The loop runs over the adapter's page count, which needs a ViewPager with an adapter. If
        // the count is larger than the number of tab views, the loop returns at the first missing
        // view.
        for (i in 0 until count) {
            if (i != selectedIndex) {
                if (mTabsContainer.childCount - 1 < i) {
                    return
                }
                val tab = mTabsContainer[i]
                tab.setBackgroundColor(tabBackgroundColor)
                val tabTextView: TextView = tab.findViewById<TextView>(R.id.tv_title)!!
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tabTextView.setTextColor(textColor)
                // When no unselected size is configured, the tab goes back to the size read from
                // the tab layout.
                if (tabTextSize > 0) {
                    tabTextView.textSize = DeviceUtils.px2sp(tabTextSize)
                } else {
                    tabTextView.textSize = DeviceUtils.px2sp(textSize)
                }
            }
        }
    }

    /**
     * Restyles the tabs for the pager's current page, or for page 0 when no pager is set. Before
     * setViewPager there are no tab views, so the call returns early.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val selectedIndex = viewPager?.currentItem ?: 0
        updateTabStyles(selectedIndex)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        val selectedIndex = viewPager?.currentItem ?: 0
        updateTabStyles(selectedIndex)
    }

    /**
     * Paints the selected-tab background first, then the indicator on top of it. Nothing is drawn
     * until setViewPager has set a positive tabCount.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (tabCount <= 0) {
            return
        }

        // A new GradientDrawable is created on each draw, filling selectedTabBounds with the
        // selected background colour.
        if (selectedTabBackgroundColor != 0) {
            val drawable = GradientDrawable()
            drawable.bounds = selectedTabBounds
            drawable.setColor(selectedTabBackgroundColor)
            drawable.draw(canvas)
        }

        // The shape indicator fills all of indicatorBounds. The bitmap uses only the top-left
        // corner of those bounds and keeps its own size.
        if (indicatorEnabled) {
            val bitmap = indicatorBitmap
            if (bitmap == null) {
                indicatorDrawable.let {
                    it.bounds = indicatorBounds
                    it.setColor(indicatorColor)
                    if (indicatorCornerRadius > 0) {
                        it.cornerRadius = indicatorCornerRadius
                    }
                    it.draw(canvas)
                }
            } else {
                canvas.drawBitmap(
                    bitmap,
                    indicatorBounds.left.toFloat(),
                    indicatorBounds.top.toFloat(),
                    null
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

    }

    /**
     * After the default measure, the height may be replaced by tabHeight. Each tab and the
     * container are then measured again at exact sizes, following one of three width rules.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        MeasureSpec.getMode(widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        MeasureSpec.getSize(heightMeasureSpec)

        // An exact height from the parent is kept. Otherwise a positive tabHeight sets the
        // measured height.
        if (heightMode != MeasureSpec.EXACTLY) {
            if (tabHeight > 0) {
                setMeasuredDimension(width, tabHeight.toInt())
            }
        }

        if (mTabsContainer.childCount > 0) {
            // Example: a width of 1080 with 4 tabs gives each tab 270 px. Integer division drops
            // any remainder.
            if (equalWidth) {
                val childWidth = width / mTabsContainer.childCount
                val childHeight = measuredHeight
                val params = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)

                for (i in 0 until mTabsContainer.childCount) {
                    val view = mTabsContainer[i]
                    val lp = view.layoutParams
                    lp.width = childWidth
                    view.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), params)
                }

                mTabsContainer.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                )
            } else if (tabFixedWidth > 0) {
                // Each tab gets tabFixedWidth, and the container gets the total. For example, 200
                // px × 6 tabs makes the container 1200 px wide, which the scroll view can scroll.
                for (i in 0 until mTabsContainer.childCount) {
                    val view = mTabsContainer[i]
                    view.measure(
                        MeasureSpec.makeMeasureSpec((tabFixedWidth).toInt(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                    )
                }

                mTabsContainer.measure(
                    MeasureSpec.makeMeasureSpec((tabFixedWidth * mTabsContainer.childCount).toInt(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                )
            } else {
                // Each tab's width fits its title, bold, at the selected size, plus tabPadding and
                // tabPaddingEnd. Measuring at the selected size keeps the width the same when a
                // tab becomes selected.
                var allTabWidth = 0f
                for (i in 0 until mTabsContainer.childCount) {
                    val view = mTabsContainer[i]
                    val title: TextView = view.findViewById<TextView>(R.id.tv_title)!!
                    val str = title.text.toString()
                    val textSize = run {
                        if (str.isEmpty()) 0f else {
                            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                            // Without a selected size, the size read from the tab layout is used.
                            // An empty title adds no text width, only the padding.
                            paint.textSize = if (selectedTextSize > 0) selectedTextSize else this@CustomTabLayout.textSize
                            paint.isFakeBoldText = true
                            paint.measureText(str)
                        }
                    }
                    val childWidth = textSize + tabPadding + tabPaddingEnd
                    view.measure(
                        MeasureSpec.makeMeasureSpec(childWidth.toInt(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                    )
                    allTabWidth += childWidth
                }
                mTabsContainer.measure(
                    MeasureSpec.makeMeasureSpec(allTabWidth.toInt(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

    }

    /**
     * Keeps one listener; a later call replaces the earlier one.
     */
    fun setOnPageChangeListener(listener: (Int) -> Unit) {
        this.pageChangeListener = listener
    }

    /**
     * Rebuilds every tab from the pager's adapter and wires this view to the pager. It throws when
     * the adapter is null or has no pages. Each call adds another pair of listeners to the pager.
     */
    fun setViewPager(vp: ViewPager) {
        if (vp.adapter == null) {
            throw Throwable("viewpager adapter can not be null")
        }
        tabCount = vp.adapter!!.count
        if (tabCount == 0) {
            throw Throwable("viewpager adapter count can not be zero")
        }
        this.viewPager = vp
        tabTitles.clear()
        // Clears the earlier titles and tab views so that the indices match the adapter's pages
        // again.
        mTabsContainer.removeAllViews()

        for (i in 0 until tabCount) {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.layout_custom_tab_item, this.mTabsContainer, false)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            view.layoutParams = layoutParams

            val tv_title: TextView = view.findViewById<TextView>(R.id.tv_title)!!
            val ll_tab_container = view.findViewById<ConstraintLayout>(R.id.ll_tab_container)!!
            val msg_tips_view = view.findViewById<MsgTipsView>(R.id.msg_tips_view)!!
            // Pads the inner container on both sides by tabPadding. tabPaddingEnd is used only in
            // wrap-to-text measuring.
            ll_tab_container.setPadding(tabPadding.toInt(), 0, tabPadding.toInt(), 0)
            msg_tips_view.setTextSize(DeviceUtils.px2sp(msgTipTextSize))
            msg_tips_view.setDefaultSize(msgTipSize)

            // Overwritten on each pass, so the field ends up with the size read from the last
            // inflated tab's title.
            this.textSize = tv_title.textSize
            val tabWidth: Float = this.tabWidth
            // A positive fixed width is set on the tab's layout params. onMeasure still measures
            // the tab again at exact sizes.
            if (tabWidth > 0) {
                val layoutParams = view.layoutParams
                layoutParams.width = (tabWidth).toInt()
                view.layoutParams = layoutParams
            }

            if (tabHeight > 0) {
                val layoutParams = view.layoutParams
                layoutParams.height = (tabHeight).toInt()
                view.layoutParams = layoutParams
            } else {
                // With no tab height set, the height is the bold text height at the selected size,
                // or at the title's size when no selected size is set. When the indicator is on,
                // room for it is added.
                var textSize = 0f
                val selectedTextSize = this.selectedTextSize
                textSize = if (selectedTextSize > 0) selectedTextSize else textSize
                if (textSize == 0f) {
                    textSize = this.textSize
                }
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.textSize = textSize
                paint.isFakeBoldText = true
                val metrics: Paint.FontMetrics = paint.fontMetrics
                val textHeight = metrics.bottom - metrics.top
                val textView = view.findViewById<TextView>(R.id.tv_title)!!
                var height = textHeight
                if (indicatorEnabled) {
                    // Example: text 40 px tall with indicatorPadding 16, top 4 and bottom 0 gives
                    // 40 + (20 × 2) = 80 px.
                    height += ((indicatorPadding + indicatorPaddingTop + indicatorPaddingBottom) * 2).toInt()
                }
                val layoutParams = view.layoutParams
                layoutParams.height = (height).toInt()
                view.layoutParams = layoutParams
            }

            val tabHeight = view.layoutParams.height

            // Stores each title in tabTitles and shows it in the tab, with index i matching the
            // adapter page.
            val text = this.viewPager!!.adapter!!.getPageTitle(i).toString()
            this.tabTitles.add(text)
            tv_title.text = text
            tv_title.setTextColor(this.textColor)
            if (this.tabTextSize > 0) {
                tv_title.textSize = DeviceUtils.px2sp(this.tabTextSize)
            }
            // The listener gets this layout and the tab's index i.
            view.setOnClickListener(TabClickListener(this, i, 5))
            if (this.tabTextSize > 0) {
                tv_title.textSize = DeviceUtils.px2sp(this.tabTextSize)
            }
            this.mTabsContainer.addView(view)
        }

        // The pager's first layout moves it to DEFAULT_TAB_INDEX; later layouts keep the chosen tab.
        vp.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // Runs only once, on the pager's first layout change, because it removes itself before
            // moving the pager to DEFAULT_TAB_INDEX.
            override fun onLayoutChange(
                v: View,
                left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                vp.removeOnLayoutChangeListener(this)
                vp.currentItem = DEFAULT_TAB_INDEX
            }
        })
        // Links pager events to this view: scrolling moves the indicator and selecting a page
        // restyles and scrolls the tabs.
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Saved before the checks below, so the indicator position uses the latest offset.
                mPositionOffset = positionOffset

                // Covers page 0 at rest, which onPageSelected skips while selectedPosition is
                // still 0.
                if (position == 0 && positionOffset == 0f) {
                    updateTabStyles(0)
                }

                Log.d("aaa", "onPageScrolled")
                // Works out the indicator rectangle from the tab at position. While the user drags
                // toward the next page, the rectangle is shifted by the offset.
                if (indicatorEnabled && tabCount != 0) {
                    val selectedTab = mTabsContainer[position]
                    val title: TextView = selectedTab.findViewById<TextView>(R.id.tv_title)!!
                    val paint = Paint()
                    var selectedTextSize = this@CustomTabLayout.selectedTextSize
                    // The text is measured bold at the selected size, or at the fallback size, to
                    // match how the selected title is drawn.
                    selectedTextSize = if (selectedTextSize > 0) selectedTextSize else textSize
                    paint.textSize = selectedTextSize
                    paint.isFakeBoldText = true

                    // The text bounds are measured from the title of the tab this runs on. If
                    // measuring gives null, only a redraw happens.
                    var rect = run {
                        val str = title.text.toString()
                        val tmp = if (str.isEmpty()) null else Rect().also { paint.getTextBounds(str, 0, str.length, it) }
                        if (tmp == null) {
                            invalidate()
                            return
                        }
                        tmp
                    }


                    // Gives the indicator's top: the bottom of the vertically centred text plus
                    // indicatorPaddingTop. Example: tab height 80 and text height 30 give 80 − 25
                    // = 55, and with top padding 4 the result is 59.
                    val half_offset = (selectedTab.height - (selectedTab.height - (rect.bottom - rect.top)) / 2) + indicatorPaddingTop
                    val left = half_offset.toInt()
                    // Gives the indicator's bottom edge, so its thickness is indicatorPadding −
                    // indicatorPaddingBottom. Example: 59 + 16 − 0 = 75.
                    val right = (left + indicatorPadding - indicatorPaddingBottom).toInt()

                    var indicatorStart = 0
                    var indicatorEnd = 0

                    // Centres the indicator in the tab, either as wide as the text or as wide as
                    // indicatorWidth. If neither applies, start and end stay 0 and the rectangle
                    // has no width.
                    if (indicatorWrapText) {
                        indicatorStart = ((selectedTab.width - (rect.right - rect.left)) / 2)
                        indicatorEnd = indicatorStart + (rect.right - rect.left)
                    } else if (indicatorWidth > 0) {
                        indicatorStart = ((selectedTab.width.toFloat() - indicatorWidth) / 2).toInt()
                        indicatorEnd = indicatorStart + indicatorWidth.toInt()
                    }

                    // Example: tab width 270 and offset 0.5 move the indicator 135 px toward the
                    // next tab.
                    val indicatorStartOffset = (selectedTab.width * mPositionOffset).toInt()
                    val newLeft = selectedTab.left + indicatorStartOffset + indicatorStart
                    val newRight = selectedTab.left + indicatorStartOffset + indicatorEnd

                    // The value named left is used as the top and the value named right as the
                    // bottom.
                    indicatorBounds.set(newLeft, left, newRight, right)
                }

                invalidate()
            }

            // Reacts only to a change in index. It restyles the tabs, scrolls the row and then
            // calls the page-change listener.
            override fun onPageSelected(position: Int) {
                if (selectedPosition != position) {
                    selectedPosition = position

                    updateTabStyles(selectedPosition)

                    if (mTabsContainer.childCount - 1 >= selectedPosition && viewPager != null) {
                        val selectedTab = mTabsContainer[selectedPosition]
                        // Scrolls so that the tab's centre is at the view's centre. Example: a tab
                        // at 540, 270 wide, in a 1080-wide view gives 540 − 540 + 135 = 135.
                        val scrollCenter = selectedTab.left - width / 2
                        val tabWidthCenter = selectedTab.width / 2
                        smoothScrollTo(scrollCenter + tabWidthCenter, 0)
                    }

                    // Called even when the tab view for the index is missing and the scroll was
                    // skipped.
                    pageChangeListener?.invoke(selectedPosition)
                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }
}
