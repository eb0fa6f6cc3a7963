package hk.ixvatro.api.entity.product

import android.support.annotation.ColorInt

/**
 * A product as a purchase screen shows it: with a fullPriceProductId it is shown as a discount on
 * that product.
 */
data class ScreenProduct(
    val productId: String,
    val fullPriceProductId: String? = null,
    @ColorInt val textColor: Int? = null,
    @ColorInt val backgroundColor: Int? = null
)
