package hk.ixvatro.example

import android.widget.TextView
import hk.ixvatro.core.di.DataComponent
import hk.ixvatro.products.view.widget.ProductWithDiscount
import hk.ixvatro.startBackend
import hk.ixvatro.stubs.StoreStandIn
import hk.ixvatro.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

/**
 * Starts ExampleActivity under Robolectric against the stand-ins from stubs/ and prints what its
 * screen shows: mvn test -Dtest=ExampleRun (the test run leaves it out, as its name does not end in
 * Test).
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {

    @Test
    fun run() {
        startBackend()
        // The device's store knows these products.
        (DataComponent.Holder.component(RuntimeEnvironment.getApplication()).storeRepository.store as StoreStandIn).apply {
            addProduct("premium_year", BigDecimal("59.99"), "USD")
            addProduct("premium_year_discount", BigDecimal("29.99"), "USD")
            addProduct("premium_month", BigDecimal("9.99"), "USD")
        }
        val controller = Robolectric.buildActivity(ExampleActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { activity.productsList.childCount == 2 }
        println("Timer: ${activity.timer.text}")
        for (i in 0 until activity.productsList.childCount) {
            val row = activity.productsList.getChildAt(i)
            println(if (row is ProductWithDiscount) "Row: ${row.labelText} instead of ${row.oldProductTextView.text}" else "Row: ${(row as TextView).text}")
        }
        controller.pause().stop().destroy()
    }
}
