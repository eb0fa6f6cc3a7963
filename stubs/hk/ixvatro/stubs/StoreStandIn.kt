/*
 * Stand-in for the device's app-store billing service, which is not rebuilt here. It knows no
 * products until a test's own call adds one, answers BillingError.Unsupported while it knows none,
 * and answers the error that a test's own call sets.
 */
package hk.ixvatro.stubs

import android.os.Handler
import android.os.Looper
import hk.ixvatro.api.Store
import hk.ixvatro.api.entity.error.BillingError
import hk.ixvatro.api.entity.product.InAppProduct
import java.math.BigDecimal

class StoreStandIn : Store {

    private val products = HashMap<String, InAppProduct>()
    private val mainHandler = Handler(Looper.getMainLooper())

    var error: BillingError? = null

    fun addProduct(id: String, price: BigDecimal, currencyCode: String) {
        products[id] = InAppProduct(id, price, currencyCode)
    }

    override fun loadProducts(ids: List<String>, onLoaded: (List<InAppProduct>) -> Unit, onError: (BillingError) -> Unit) {
        mainHandler.post {
            val error = error ?: BillingError.Unsupported.takeIf { products.isEmpty() }
            if (error != null) onError(error) else onLoaded(ids.mapNotNull { products[it] })
        }
    }
}
