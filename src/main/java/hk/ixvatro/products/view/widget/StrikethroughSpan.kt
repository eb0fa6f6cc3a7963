/*
 * Draws its text unchanged, strokes a rounded diagonal line across it, then reports the text's
 * horizontal midpoint to textMeasureListener on each draw.
 */
package hk.ixvatro.products.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.text.style.ReplacementSpan
import hk.ixvatro.dip

class StrikethroughSpan(context: Context) : ReplacementSpan() {
    var textMeasureListener: ((x: Float) -> Unit)? = null
    /**
     * Inset applied to both ends of the stroke so it stays 3dp inside the line's top and bottom.
     */
    private val offset = context.dip(3).toFloat()

    var strikethroughColor: Int
        get() = strikethroughPaint.color
        set(value) {
            strikethroughPaint.color = value
        }

    private val strikethroughPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = context.dip(3).toFloat()
        pathEffect = CornerPathEffect(context.dip(4).toFloat())
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /**
     * Width is the text width truncated to an Int, so 40.7px becomes 40; fm is left unchanged.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, spanPaint: Paint) {
        canvas.drawText(text, start, end, x, y.toFloat(), spanPaint)
        val textWidth = spanPaint.measureText(text, start, end)
        val endX = x + textWidth
        // Diagonal strike from bottom-left to top-right
        canvas.drawLine(x, bottom - offset, endX, top + offset, strikethroughPaint)

        // An x of 10px and text 60px wide gives endX 70px and reports 40px.
        textMeasureListener?.invoke((endX - x) / 2 + x)
    }
}
