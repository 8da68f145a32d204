/*
 * Draws a circular progress arc, optionally capped with a triangular arrowhead, as a Compose
 * Painter. Every drawing input lives in Compose snapshot state, so writes through the update
 * functions or to startFraction, endFraction and rotation make the painter redraw. onDraw turns
 * the fractions into angles and strokes the arc inside a square centered on the draw area. It then
 * calls drawArrow with the arc's angles to place the arrowhead at the arc's end.
 */
package com.selberen.library_compose_refresh.indicator

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

internal class CircularProgressPainter : Painter() {
    private var color by mutableStateOf(Color.Unspecified)
    private var alpha: Float by mutableFloatStateOf(1f)
    private var inset by mutableStateOf(0.dp)
    private var strokeWidth by mutableStateOf(5.dp)
    private var showArrow by mutableStateOf(false)
    private var arrowWidth by mutableStateOf(0.dp)
    private var arrowHeight by mutableStateOf(0.dp)
    private var arrowScale by mutableFloatStateOf(1f)
    /**
     * Created on first use and reset on every arrow draw, so one Path is reused across frames.
     */
    private val arrowPath by lazy { Path() }

    /**
     * Fractions of a full turn: startFraction 0 and endFraction 0.25 give angles 0 and 90, a
     * quarter arc.
     */
    var startFraction: Float by mutableFloatStateOf(0f)
    var endFraction: Float by mutableFloatStateOf(0f)
    var rotation: Float by mutableFloatStateOf(0f)

    /**
     * description - 创建三角形
     */
    private fun DrawScope.drawArrow(startAngle: Float, sweepAngle: Float, bounds: Rect) {
        // The triangle is built at the origin with its apex below its base, then moved to the
        // arc's right edge at angle zero: x is the center plus half the smaller bound minus half
        // the arrow width, and y is half a stroke below the center. Rotating by startAngle +
        // sweepAngle then carries it to the arc's end.
        arrowPath.reset()
        arrowPath.moveTo(0f, 0f)
        arrowPath.lineTo(arrowWidth.toPx() * arrowScale, 0f)
        arrowPath.lineTo(arrowWidth.toPx() * arrowScale / 2, arrowHeight.toPx() * arrowScale)
        arrowPath.translate(
            Offset(
                bounds.center.x + min(bounds.width, bounds.height) / 2f - arrowWidth.toPx() * arrowScale / 2f,
                bounds.center.y + strokeWidth.toPx() / 2f
            )
        )
        arrowPath.close()
        rotate(startAngle + sweepAngle) {
            drawPath(arrowPath, color = color, alpha)
        }
    }

    /**
     * Unspecified lets the painter fill whatever size its layout gives it.
     */
    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        rotate(rotation) {
            // Inset 10dp with stroke 5dp gives a 12.5dp radius, so the arc sits in a 25dp square.
            val arcRadius = inset.toPx() + strokeWidth.toPx() / 2f
            val arcBounds = Rect(
                left = center.x - arcRadius,
                top = center.y - arcRadius,
                right = center.x + arcRadius,
                bottom = center.y + arcRadius
            )

            // rotation enters twice: rotate() above reads it as degrees, while here it is added as
            // a fraction of a turn, so rotation 0.5 turns the canvas half a degree and shifts both
            // angles by 180.
            val startAngle = (startFraction + rotation) * 360f
            val endAngle = (endFraction + rotation) * 360f
            // When endFraction is below startFraction the sweep is negative and the arc is drawn
            // the other way round.
            val sweepAngle = endAngle - startAngle

            drawArc(
                color = color,
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                alpha = alpha,
                topLeft = arcBounds.topLeft,
                size = arcBounds.size,
                useCenter = false,
                style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Square)
            )

            if (showArrow) {
                drawArrow(startAngle, sweepAngle, arcBounds)
            }
        }
    }

    internal fun updateColor(newColor: Color) {
        color = newColor
    }

    internal fun updateInset(newInset: Dp) {
        inset = newInset
    }

    internal fun updateStrokeWidth(newStrokeWidth: Dp) {
        strokeWidth = newStrokeWidth
    }

    internal fun updateArrowDimensions(newShowArrow: Boolean, newArrowWidth: Dp, newArrowHeight: Dp) {
        showArrow = newShowArrow
        arrowWidth = newArrowWidth
        arrowHeight = newArrowHeight
    }

    /**
     * Multiplies both arrow dimensions at draw time; 0 collapses the arrow to a point, and 1 draws
     * it at full size.
     */
    internal fun updateArrowScaleFraction(newArrowScale: Float) {
        arrowScale = newArrowScale
    }

    /**
     * Returning true tells Compose that the painter applies alpha itself, here through drawArc and
     * drawPath, instead of through an extra layer.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }
}
