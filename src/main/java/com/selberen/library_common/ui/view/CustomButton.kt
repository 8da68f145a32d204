/*
 * Button that paints its own rounded, optionally bordered background from XML attributes: a solid
 * color, or a left-to-right gradient when start and end colors are set. The init block reads the
 * attributes once into fields. updateBackground turns those fields into a StateListDrawable with
 * pressed, enabled and disabled layers, and runs on every layout and after each setter. onLayout
 * also rebuilds a rounded clip path from the same radii, and onDraw applies it before drawing, so
 * text is cut to the corners. Text defaults to white at size 15 when the XML sets neither.
 */
package com.selberen.library_common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import androidx.appcompat.R as AppCompatR
import app.util.DeviceUtils
import com.selberen.library_common.R

@SuppressLint("AppCompatCustomView")
class CustomButton(context : Context, attrs : AttributeSet?) : Button(context, attrs, 0,0) {
    companion object {
        init {
            DeviceUtils.dp2pxInt(10)
        }

        /**
         * Applied only when the XML has no android:textSize; the plain textSize setter reads it as
         * scaled pixels.
         */
        val defaultTextSize: Float = 15f
    }

    private var backgroundColor : Int = Color.WHITE
    private var disabledColor = Color.GRAY
    /**
     * Radii in the order top-left, top-right, bottom-right, bottom-left; all stay zero when there
     * are no attributes.
     */
    private val cornerRadii = FloatArray(4)
    /**
     * Eight-value form with an x and a y radius per corner, built by updateBackground and reused
     * for clipPath.
     */
    private var expandedRadii = FloatArray(8)
    private var clipPath = Path()
    /**
     * Pressed fill in solid mode; 0 means unset and falls back to backgroundColor at the end of
     * init.
     */
    private var normalColor = 0
    private var strokeWidth = 0f
    private var strokeColor = 0

    /**
     * A value of 0 means unset, so a fully transparent color cannot serve as a gradient stop.
     */
    private var startColor = 0
    private var centerColor = 0
    private var endColor = 0
    private var hasTextColor = false
    private var hasTextSize = false

    init {
        includeFontPadding = false
        // Without attributes every styled value keeps its default and the base color is the white
        // resource.
        if (attrs == null) {
            // Context.getColor(int) exists only from API 23, so older versions go through
            // Resources.
            backgroundColor = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                context.resources.getColor(R.color.whiteColor)
            } else {
                context.getColor(R.color.whiteColor)
            }
        } else {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CustomButton)
            normalColor = a.getColor(R.styleable.CustomButton_button_normalColor, 0)
            disabledColor = a.getColor(
                R.styleable.CustomButton_button_disabledColor,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    context.resources.getColor(R.color.grayColor)
                } else {
                    context.getColor(R.color.grayColor)
                }
            )
            strokeWidth = a.getDimension(R.styleable.CustomButton_button_strokeWidth, 0f)
            // -0x1 is opaque white, so a stroke width given without a stroke color draws a white
            // border.
            strokeColor = a.getColor(R.styleable.CustomButton_button_strokeColor, -0x1)

            startColor = a.getColor(R.styleable.CustomButton_button_startColor, 0)
            centerColor = a.getColor(R.styleable.CustomButton_button_centerColor, 0)
            endColor = a.getColor(R.styleable.CustomButton_button_endColor, 0)
            // Read from the raw XML attributes rather than the styled array, only to learn whether
            // the layout set a text color at all.
            hasTextColor = attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android",
                "textColor"
            ) != null
            hasTextSize = attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android",
                "textSize"
            ) != null
            // Only a plain color background from the Button constructor is kept as the base color;
            // any other drawable yields white and is replaced once updateBackground runs.
            backgroundColor = if (background != null && background is ColorDrawable) {
                (background as ColorDrawable).color
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    context.resources.getColor(R.color.whiteColor)
                } else {
                    context.getColor(R.color.whiteColor)
                }
            }
            val topLeftRadius = a.getDimension(R.styleable.CustomButton_button_topLeftRadius, 0f)
            val topRightRadius = a.getDimension(R.styleable.CustomButton_button_topRightRadius, 0f)
            val bottomRightRadius =
                a.getDimension(R.styleable.CustomButton_button_bottomRightRadius, 0f)
            val bottomLeftRadius =
                a.getDimension(R.styleable.CustomButton_button_bottomLeftRadius, 0f)
            val cornerRadius = a.getDimension(R.styleable.CustomButton_button_cornerRadius, 0f)

            // A positive cornerRadius overrides every per-corner value. For example, cornerRadius
            // 8dp with topLeftRadius 20dp gives 8dp on all corners.
            if (cornerRadius > 0) {
                cornerRadii[0] = cornerRadius
                cornerRadii[1] = cornerRadius
                cornerRadii[2] = cornerRadius
                cornerRadii[3] = cornerRadius
            } else {
                cornerRadii[0] = topLeftRadius
                cornerRadii[1] = topRightRadius
                cornerRadii[2] = bottomRightRadius
                cornerRadii[3] = bottomLeftRadius
            }

            a.recycle()
        }
        gravity = Gravity.CENTER
        if (!hasTextColor) {
            setTextColor(Color.WHITE)
        }
        if (!hasTextSize) {
            textSize = defaultTextSize
        }
        // With only a background color set, the pressed and normal states share one color.
        if (normalColor == 0) normalColor = backgroundColor
        // The theme's selectableItemBackground becomes the touch foreground; View.setForeground
        // needs API 23, so older versions get none.
        val ta = context.obtainStyledAttributes(attrs, AppCompatR.styleable.AppCompatTheme)
        val selectableItemBackground = ta.getDrawable(AppCompatR.styleable.AppCompatTheme_selectableItemBackground)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = selectableItemBackground
        }
        ta.recycle()
    }

    private fun updateBackground() {
        val activeBackground: GradientDrawable
        val defaultBackground: GradientDrawable
        // All three stops give a three-color gradient. Start and end without center give two
        // colors. Any other mix, such as start alone, falls back to solid colors. In gradient mode
        // the pressed and enabled layers are identical.
        if (startColor != 0 && centerColor != 0 && endColor != 0) {
            activeBackground = GradientDrawable()
            activeBackground.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            activeBackground.colors = intArrayOf(
                startColor,
                centerColor,
                endColor
            )
            activeBackground.gradientType = GradientDrawable.LINEAR_GRADIENT
            defaultBackground = GradientDrawable()
            defaultBackground.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            defaultBackground.colors = intArrayOf(
                startColor,
                centerColor,
                endColor
            )
            defaultBackground.gradientType = GradientDrawable.LINEAR_GRADIENT
        } else if (startColor != 0 && centerColor == 0 && endColor != 0) {
            activeBackground = GradientDrawable()
            activeBackground.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            activeBackground.colors = intArrayOf(
                startColor,
                endColor
            )
            activeBackground.gradientType = GradientDrawable.LINEAR_GRADIENT
            defaultBackground = GradientDrawable()
            defaultBackground.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            defaultBackground.colors = intArrayOf(
                startColor,
                endColor
            )
            defaultBackground.gradientType = GradientDrawable.LINEAR_GRADIENT
        } else {
            // Solid mode: the pressed layer uses normalColor and the enabled layer uses
            // backgroundColor.
            activeBackground = GradientDrawable()
            activeBackground.setColor(normalColor)
            defaultBackground = GradientDrawable()
            defaultBackground.setColor(backgroundColor)
        }
        val disabledBackground = GradientDrawable()
        disabledBackground.setColor(disabledColor)
        // each corner takes an x and a y radius
        val newFloats = FloatArray(8)
        // For example, [4,4,0,0] becomes [4,4,4,4,0,0,0,0], the top-left-first order that
        // GradientDrawable and Path both take.
        for (i in 0 until 4) {
            newFloats[i * 2] = cornerRadii[i]
            newFloats[i * 2 + 1] = cornerRadii[i]
        }
        // Kept so onLayout clips to exactly the same corners as the drawn background.
        expandedRadii = newFloats
        activeBackground.cornerRadii = newFloats
        defaultBackground.cornerRadii = newFloats
        disabledBackground.cornerRadii = newFloats

        // A stroke needs both a positive width and a non-zero color; the width is truncated to
        // whole pixels, so 1.5 becomes 1.
        if (strokeWidth > 0 && strokeColor != 0) {
            activeBackground.setStroke(strokeWidth.toInt(), strokeColor)
            defaultBackground.setStroke(strokeWidth.toInt(), strokeColor)
            disabledBackground.setStroke(strokeWidth.toInt(), strokeColor)
        }
        // StateListDrawable uses the first entry that matches, so the pressed-and-enabled layer
        // must precede the enabled-only one or it would never show.
        val background = StateListDrawable()
        background.addState(
            intArrayOf(
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
            ), activeBackground
        )
        background.addState(intArrayOf(android.R.attr.state_enabled), defaultBackground)
        background.addState(intArrayOf(-android.R.attr.state_enabled), disabledBackground)
        setBackground(background)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Rebuilt on every layout pass, so the background always reflects the current fields.
        updateBackground()

        // The rectangle is in view-local coordinates, sized from the measured dimensions.
        val rectF = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        clipPath = Path()
        clipPath.addRoundRect(rectF, expandedRadii, Path.Direction.CW)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Zeroing start and end forces solid mode; centerColor alone never selects a gradient.
     */
    fun setBtnBackgroundColor(color: Int) {
        backgroundColor = color
        normalColor = color
        startColor = 0
        endColor = 0
        updateBackground()
    }

    /**
     * backgroundColor becomes 0, so until endColor is also set the solid fallback paints the
     * enabled state transparent while pressed keeps normalColor.
     */
    fun setStartColor(color: Int) {
        startColor = color
        backgroundColor = 0
        updateBackground()
    }

    /**
     * Pair this with setStartColor; only with both set does the gradient branch run.
     */
    fun setEndColor(color: Int) {
        endColor = color
        backgroundColor = 0
        updateBackground()
    }
}
