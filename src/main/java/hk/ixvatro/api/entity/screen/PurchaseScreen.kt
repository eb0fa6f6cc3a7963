/*
 * A loaded purchase screen; the presenter lists its products in order.
 */
package hk.ixvatro.api.entity.screen

import hk.ixvatro.api.entity.product.ScreenProduct

data class PurchaseScreen(val id: String, val backgroundImage: String, val products: List<ScreenProduct>)
