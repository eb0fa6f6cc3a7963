/*
 * A product row without a discount, adding no fields, so equality and hashing come from
 * ProductListItem.
 */
package hk.ixvatro.products.presentation.entity

import hk.ixvatro.api.entity.product.InAppProduct

open class FullPriceProductListItem(
    price: String,
    textColor: Int?,
    backgroundColor: Int?,
    product: InAppProduct
) : ProductListItem(
    price = price,
    backgroundColor = backgroundColor,
    textColor = textColor,
    product = product
)
