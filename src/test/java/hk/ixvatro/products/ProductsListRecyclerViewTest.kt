/*
 * Tests ProductsListRecyclerView with a real SDK initialized against the backend, while testStore
 * decides which products loadProducts finds. onStart shows a progress row at once, and the store's
 * answer arrives on the main looper. rows() therefore idles that looper, then lays the list out at
 * 1080 by 1920 pixels to read the bound row views.
 */
package hk.ixvatro.products

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import hk.ixvatro.IxvaTro
import hk.ixvatro.R
import hk.ixvatro.api.entity.error.ServiceError
import hk.ixvatro.api.entity.product.ScreenProduct
import hk.ixvatro.products.presentation.entity.DiscountProductListItem
import hk.ixvatro.products.presentation.entity.FullPriceProductListItem
import hk.ixvatro.products.presentation.entity.ProductListItem
import hk.ixvatro.products.presentation.entity.ProgressListItem
import hk.ixvatro.products.view.ProductsListRecyclerView
import hk.ixvatro.products.view.widget.ProductWithDiscount
import hk.ixvatro.products.view.widget.StrikethroughSpan
import hk.ixvatro.resetSdk
import hk.ixvatro.startBackend
import hk.ixvatro.testStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ProductsListRecyclerViewTest {

    /**
     * The first product is shown discounted against premium_year with a green text colour; the
     * second has no full-price product, so it is shown at full price.
     */
    private val screenProducts = listOf(
        ScreenProduct("premium_year_discount", "premium_year", textColor = 0xFF00FF00.toInt()),
        ScreenProduct("premium_month")
    )
    private lateinit var list: ProductsListRecyclerView

    @Before
    fun setUp() {
        // US locale so prices format as "$29.99".
        Locale.setDefault(Locale.US)
        resetSdk()
        startBackend()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Initialized before the list is built, since the list's init block injects its presenter
        // from the SDK container.
        IxvaTro.initialize(activity, "example-token")
        list = ProductsListRecyclerView(activity)
        list.setup()
        activity.setContentView(list)
    }

    private fun addProducts() {
        testStore.addProduct("premium_year", BigDecimal("59.99"), "USD")
        testStore.addProduct("premium_year_discount", BigDecimal("29.99"), "USD")
        testStore.addProduct("premium_month", BigDecimal("9.99"), "USD")
    }

    /**
     * Lets the store answer, then lays the list out and returns its row views.
     */
    private fun rows(): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // findViewHolderForAdapterPosition finds only laid-out rows, so every row must fit in 1920
        // pixels.
        return (0 until list.adapter.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun showsProgressThenFullPriceAndDiscountedRows() {
        addProducts()
        list.onStart(screenProducts)
        // Checked before rows() idles the main looper, so only the progress row is there yet.
        assertEquals(listOf<Any>(ProgressListItem), list.adapter.items)

        val rows = rows()
        assertEquals(2, rows.size)
        val discounted = rows[0] as ProductWithDiscount
        assertEquals("$29.99", discounted.labelText)
        val oldPrice = discounted.oldProductTextView.text as Spanned
        assertEquals("$59.99", oldPrice.toString())
        val span = oldPrice.getSpans(0, oldPrice.length, StrikethroughSpan::class.java).single()
        // The strike covers all of "$59.99", characters 0 to 6, as the presenter sets for a full
        // price.
        assertEquals(0 to 6, oldPrice.getSpanStart(span) to oldPrice.getSpanEnd(span))
        // The ScreenProduct's textColor reaches the old-price text.
        assertEquals(0xFF00FF00.toInt(), discounted.oldProductTextView.currentTextColor)
        assertEquals("$9.99", (rows[1] as TextView).text.toString())
    }

    @Test
    fun storeFailuresShowTheirTexts() {
        list.onStart(screenProducts)
        val unsupported = rows().single()
        assertEquals(list.context.getString(R.string.error_billing_unavailable), unsupported.findViewById<TextView>(R.id.textView).text)
        assertEquals(View.GONE, unsupported.findViewById<ProgressBar>(R.id.progressBar).visibility)

        addProducts()
        // ServiceError.Unavailable is shown as the network-error text even though the products now
        // exist.
        testStore.error = ServiceError.Unavailable
        list.onStart(screenProducts)
        val unavailable = rows().single()
        assertEquals(list.context.getString(R.string.error_network_error), unavailable.findViewById<TextView>(R.id.textView).text)
    }

    @Test
    fun productRowClicksReachTheListener() {
        addProducts()
        val clicked = mutableListOf<ProductListItem>()
        list.listItemClickListener = { clicked += it }
        list.onStart(screenProducts)
        val rows = rows()
        (rows[0] as ProductWithDiscount).oldProductTextView.performClick()
        rows[1].performClick()
        assertTrue(clicked[0] is DiscountProductListItem)
        assertTrue(clicked[1] is FullPriceProductListItem)
        assertEquals("premium_month", clicked[1].product.id)
    }

    @Test
    fun laterListUpdatesTheRow() {
        addProducts()
        list.onStart(screenProducts)
        rows()
        // A second addProduct for premium_month makes the next load report 7.99.
        testStore.addProduct("premium_month", BigDecimal("7.99"), "USD")
        // Restarting shows the progress row again, then the new answer replaces it.
        list.onStart(screenProducts)
        assertEquals("$7.99", (rows()[1] as TextView).text.toString())
    }

    @Test
    fun answerAfterOnStopIsIgnored() {
        addProducts()
        list.onStart(screenProducts)
        // Stopped before rows() lets the store answer, so the answer comes too late and the
        // progress row stays.
        list.onStop()
        rows()
        assertEquals(listOf<Any>(ProgressListItem), list.adapter.items)
    }
}
