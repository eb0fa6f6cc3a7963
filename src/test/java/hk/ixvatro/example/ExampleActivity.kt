package hk.ixvatro.example

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import hk.ixvatro.IxvaTro
import hk.ixvatro.products.view.ProductsListRecyclerView
import hk.ixvatro.view.widget.TimerView

/**
 * The SDK's example: what an app does to show a purchase screen's products under an offer's
 * countdown. ExampleRun starts it.
 */
class ExampleActivity : Activity() {

    lateinit var productsList: ProductsListRecyclerView
    lateinit var timer: TimerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IxvaTro.initialize(this, "example-token", loggingEnabled = true)
        productsList = ProductsListRecyclerView(this)
        productsList.setup()
        timer = TimerView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(timer)
            addView(productsList)
        })
        // Called after each load of the SDK's data.
        IxvaTro.backgroundImagesPreloadListener = {
            IxvaTro.purchaseScreens.getScreen("main")?.let { productsList.onStart(it.products) }
        }
    }

    override fun onStart() {
        super.onStart()
        timer.onStart(System.currentTimeMillis() + 2 * 60 * 60 * 1000)
    }

    override fun onStop() {
        productsList.onStop()
        timer.onStop()
        super.onStop()
    }
}
