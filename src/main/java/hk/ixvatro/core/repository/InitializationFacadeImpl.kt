/*
 * initialize stores the token and starts refreshData. refreshData fetches and parses the screens
 * on a new thread and posts the result to the main thread. There it first replaces
 * PurchaseScreenRepositoryImpl.screens, then passes every screen's background image, in screen
 * order, to backgroundImagesPreloadListener, so the listener can already read the new screens. Any
 * exception while fetching or parsing is logged and leaves the previous screens and the listener
 * untouched.
 */
package hk.ixvatro.core.repository

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import hk.ixvatro.api.Logger
import hk.ixvatro.api.entity.product.ScreenProduct
import hk.ixvatro.api.entity.screen.PurchaseScreen
import hk.ixvatro.api.repository.InitializationFacade
import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * Loads the app's purchase screens from the SDK's backend, whose address the app gives in its
 * manifest as <meta-data android:name="hk.ixvatro.BACKEND_URL" android:value="...">.
 */
internal class InitializationFacadeImpl(
    private val context: Context,
    private val purchaseScreenRepository: PurchaseScreenRepositoryImpl
) : InitializationFacade {

    override var backgroundImagesPreloadListener: ((images: List<String>) -> Unit)? = null

    private lateinit var applicationToken: String

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun initialize(applicationToken: String) {
        this.applicationToken = applicationToken
        refreshData()
    }

    override fun refreshData() {
        // Read before the thread starts, so calling this before initialize throws to the caller
        // instead of inside the thread.
        val token = applicationToken
        thread {
            try {
                val screens = loadScreens(token)
                mainHandler.post {
                    purchaseScreenRepository.screens = screens
                    backgroundImagesPreloadListener?.invoke(screens.map { it.backgroundImage })
                }
            } catch (e: Exception) {
                // A failed load keeps the screens and calls no listener.
                Logger.loge("Loading the purchase screens failed", e)
            }
        }
    }

    private fun loadScreens(token: String): List<PurchaseScreen> {
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        val url = metaData.getString(BACKEND_URL) + "/purchase_screens?application_token=" +
                URLEncoder.encode(token, "UTF-8")
        // Expects a top-level object with a "screens" array; a missing key or bad JSON throws
        // JSONException, which refreshData logs.
        val screens = JSONObject(URL(url).readText()).getJSONArray("screens")
        return (0 until screens.length()).map { screens.getJSONObject(it).toScreen() }
    }

    private fun JSONObject.toScreen(): PurchaseScreen {
        val products = getJSONArray("products")
        return PurchaseScreen(
            getString("id"),
            getString("background_image"),
            (0 until products.length()).map { products.getJSONObject(it).toScreenProduct() }
        )
    }

    /**
     * Colours are optional strings read by Color.parseColor; an unparsable one throws and fails
     * the whole load, not just this product.
     */
    private fun JSONObject.toScreenProduct() = ScreenProduct(
        getString("product_id"),
        optString("full_price_product_id", null),
        optString("text_color", null)?.let(Color::parseColor),
        optString("background_color", null)?.let(Color::parseColor)
    )

    companion object {
        const val BACKEND_URL = "hk.ixvatro.BACKEND_URL"
    }
}
