/*
 * Shows an old price with a struck-through span and a small label floating above it, centred
 * horizontally on the strike. Construction inflates the layout and wires the two text views. It
 * then builds the StrikethroughSpan, whose draw callback moves the label, and applies XML colours
 * and radius through the same public setters callers use later. Each setter falls back to its
 * matching default field on null.
 */
package hk.ixvatro.products.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.annotation.ColorInt
import android.support.annotation.Px
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import hk.ixvatro.R
import hk.ixvatro.dip
import hk.ixvatro.dipF
import hk.ixvatro.setCompatBackgroundTint
import hk.ixvatro.setCompatElevation
import hk.ixvatro.setCompatTranslationZ
import hk.ixvatro.toSpan
import hk.ixvatro.topPadding

@Suppress("MemberVisibilityCanBePrivate")
open class ProductWithDiscount @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Fallbacks for null setter arguments and missing XML attributes; initColors reads them during
     * construction, so changing them later only affects subsequent setter calls with null.
     */
    var defaultLabelRadius = context.dipF(4)
    var defaultLabelTextColor = Color.BLACK
    var defaultLabelBackgroundColor = Color.WHITE
    var defaultStrikethroughColor = Color.WHITE
    var defaultOldProductTextColor = Color.BLACK
    var defaultOldProductBackgroundColor = Color.WHITE

    val labelProductTextView: TextView
    val oldProductTextView: TextView

    var labelText: String
        get() = labelProductTextView.text.toString()
        set(value) {
            labelProductTextView.text = value
        }

    val labelBackground: GradientDrawable?
        get() = labelProductTextView.background as? GradientDrawable

    /**
     * Read on each click of the old-price view rather than captured at construction, so it can be
     * assigned or cleared at any time.
     */
    var clickListener: ((View) -> Unit)? = null

    private val span: StrikethroughSpan

    /**
     * Read from the init block while a subclass's own fields are still uninitialised, so an
     * override should return its value from a getter rather than from subclass state.
     */
    open val layoutRes: Int get() = R.layout.view_product_with_discount

    init {
        val view = inflate(context, layoutRes, this)
        labelProductTextView = view.findViewById(R.id.labelTextView)
        labelProductTextView.setCompatTranslationZ(context.dipF(2))
        labelProductTextView.bringToFront()

        oldProductTextView = view.findViewById(R.id.oldProductTextView)
        oldProductTextView.setCompatElevation(context.dipF(1.5f))
        oldProductTextView.setOnClickListener { clickListener?.invoke(it) }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            oldProductTextView.stateListAnimator = null
        }

        // With clipping off, children can draw into this 8dp top padding instead of being cut at
        // it.
        topPadding = context.dip(8)
        clipToPadding = false

        // The listener fires on each draw of the span. With a span midpoint of 40px, text padding
        // of 10px, oldProductTextView.left of 100px and a 60px-wide label, the label's x becomes 120px.
        span = StrikethroughSpan(context).apply {
            // Keep the label centred over the struck-through price
            textMeasureListener = {
                labelProductTextView.x = it + oldProductTextView.left + oldProductTextView.totalPaddingLeft -
                        labelProductTextView.width / 2f
            }
        }

        initColors(attrs)
    }

    open fun setLabelTextColor(@ColorInt color: Int?) {
        labelProductTextView.setTextColor(color ?: defaultLabelTextColor)
    }

    open fun setLabelBackgroundColor(@ColorInt color: Int?) {
        labelBackground?.apply {
            setColor(color ?: defaultLabelBackgroundColor)
            labelProductTextView.background = this
        }
    }

    open fun setLabelCornerRadius(@Px radius: Float?) {
        labelBackground?.apply {
            cornerRadius = radius ?: defaultLabelRadius
            labelProductTextView.background = this
        }
    }

    open fun setStrikethroughColor(@ColorInt color: Int?) {
        span.strikethroughColor = color ?: defaultStrikethroughColor
    }

    open fun setOldProductBackgroundColor(@ColorInt color: Int?) {
        oldProductTextView.setCompatBackgroundTint(color ?: defaultOldProductBackgroundColor)
    }

    open fun setOldProductTextColor(@ColorInt color: Int?) {
        oldProductTextView.setTextColor(color ?: defaultOldProductTextColor)
    }

    /**
     * The label is repositioned only through the span's draw callback, so it moves after this text
     * is next drawn.
     */
    open fun setOldProductText(text: String, priceStartIndex: Int, priceEndIndex: Int) {
        oldProductTextView.setText(text.toSpan(span, priceStartIndex, priceEndIndex), TextView.BufferType.SPANNABLE)
    }

    @SuppressLint("Recycle")
    private fun initColors(attrs: AttributeSet?) {
        // attrs is null when the view is built from code, leaving attrArray null so each value
        // below falls back to its default field.
        val attrArray = attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ProductWithDiscount)
        }

        val labelTextColor = attrArray
                ?.getColor(R.styleable.ProductWithDiscount_label_text_color, defaultLabelTextColor)
                ?: defaultLabelTextColor
        val labelBackgroundColor = attrArray
                ?.getColor(R.styleable.ProductWithDiscount_label_background_color, defaultLabelBackgroundColor)
                ?: defaultLabelBackgroundColor
        val strikethroughColor = attrArray
                ?.getColor(R.styleable.ProductWithDiscount_price_strikethrough_color, defaultStrikethroughColor)
                ?: defaultStrikethroughColor
        val labelCornerRadius = attrArray
                ?.getDimension(R.styleable.ProductWithDiscount_label_corner_radius, defaultLabelRadius)
                ?: defaultLabelRadius
        // Recycled only after the last read, since the array must not be used once recycled.
        attrArray?.recycle()

        // Must precede the setters below: labelBackground is null unless the background is a
        // GradientDrawable, so the radius and colour calls would otherwise do nothing.
        labelProductTextView.background = GradientDrawable()

        // Old-price text and background colours are not applied here; they stay as the layout sets
        // them until their setters are called.
        setLabelTextColor(labelTextColor)
        setLabelCornerRadius(labelCornerRadius)
        setStrikethroughColor(strikethroughColor)
        setLabelBackgroundColor(labelBackgroundColor)
    }
}
