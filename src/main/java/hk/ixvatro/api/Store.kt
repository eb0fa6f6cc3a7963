package hk.ixvatro.api

import hk.ixvatro.api.entity.error.BillingError
import hk.ixvatro.api.entity.product.InAppProduct

interface Store {
    /**
     * Answers once, on the main thread, with the products found for the ids or with the error.
     */
    fun loadProducts(ids: List<String>, onLoaded: (List<InAppProduct>) -> Unit, onError: (BillingError) -> Unit)
}
