/*
 * Tests ProductWithDiscount, the row that shows a price label over a struck-through full price. It
 * checks colours and corner radius both from XML attributes and from setters, where null restores
 * the view's defaults. After a real measure, layout and draw, it checks that the label is centred
 * over the struck span.
 */
package hk.ixvatro.products

import android.graphics.Canvas
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spanned
import android.view.View
import hk.ixvatro.R
import hk.ixvatro.products.view.widget.ProductWithDiscount
import hk.ixvatro.products.view.widget.StrikethroughSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProductWithDiscountTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Fails unless exactly one StrikethroughSpan covers the old-price text, so each test sets that
     * text before reading it.
     */
    private val ProductWithDiscount.strikethroughColor
        get() = (oldProductTextView.text as Spanned).let { it.getSpans(0, it.length, StrikethroughSpan::class.java) }
            .single().strikethroughColor

    @Test
    fun takesColoursAndRadiusFromXmlAttributes() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.label_text_color, "#FF0000")
            .addAttribute(R.attr.label_background_color, "#0000FF")
            .addAttribute(R.attr.price_strikethrough_color, "#00FF00")
            .addAttribute(R.attr.label_corner_radius, "12px")
            .build()
        val view = ProductWithDiscount(context, attrs)
        view.setOldProductText("$59.99", 0, 6)
        assertEquals(Color.RED, view.labelProductTextView.currentTextColor)
        assertEquals(Color.BLUE, view.labelBackground!!.color!!.defaultColor)
        assertEquals(12f, view.labelBackground!!.cornerRadius)
        assertEquals(Color.GREEN, view.strikethroughColor)
    }

    @Test
    fun settersApplyColoursAndNullGivesTheDefault() {
        val view = ProductWithDiscount(context)
        view.setOldProductText("$59.99", 0, 6)
        view.setLabelTextColor(Color.RED)
        view.setStrikethroughColor(Color.GREEN)
        view.setLabelBackgroundColor(Color.BLUE)
        view.setLabelCornerRadius(12f)
        assertEquals(Color.RED, view.labelProductTextView.currentTextColor)
        assertEquals(Color.GREEN, view.strikethroughColor)
        assertEquals(Color.BLUE, view.labelBackground!!.color!!.defaultColor)
        assertEquals(12f, view.labelBackground!!.cornerRadius)

        // Null undoes each setter, returning to the default the view reports.
        view.setLabelTextColor(null)
        view.setStrikethroughColor(null)
        view.setLabelBackgroundColor(null)
        view.setLabelCornerRadius(null)
        assertEquals(view.defaultLabelTextColor, view.labelProductTextView.currentTextColor)
        assertEquals(view.defaultStrikethroughColor, view.strikethroughColor)
        assertEquals(view.defaultLabelBackgroundColor, view.labelBackground!!.color!!.defaultColor)
        assertEquals(view.defaultLabelRadius, view.labelBackground!!.cornerRadius)
    }

    @Test
    fun keepsTheLabelOverTheStruckPriceAndReportsClicks() {
        val view = ProductWithDiscount(context)
        view.labelText = "$29.99"
        // The left padding shifts the text right, so the expected label centre below adds 40.
        view.oldProductTextView.setPadding(40, 0, 0, 0)
        view.setOldProductText("now only $59.99", 9, 15)
        // Width exact at 1080 pixels, height unbounded, so the view picks its own height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 1080, view.measuredHeight)
        // Drawn into a bitmap of the view's size, so the label's position is read after a full
        // measure, layout and draw pass.
        view.draw(Canvas(Bitmap.createBitmap(1080, view.measuredHeight, Bitmap.Config.ARGB_8888)))
        val paint = view.oldProductTextView.paint
        // Middle of the struck span: width of the nine-character prefix "now only " plus half the
        // width of "$59.99", characters 9 to 15.
        val spanMiddle = paint.measureText("now only ") + paint.measureText("$59.99") / 2
        val labelMiddle = view.labelProductTextView.x + view.labelProductTextView.width / 2f
        // Expected centre is the text view's left, plus 40 of padding, plus the span middle,
        // within one pixel.
        assertEquals(view.oldProductTextView.left + 40 + spanMiddle, labelMiddle, 1f)

        var clicked: View? = null
        // clickListener receives the clicked view, here the old-price text itself.
        view.clickListener = { clicked = it }
        view.oldProductTextView.performClick()
        assertSame(view.oldProductTextView, clicked)
    }
}
