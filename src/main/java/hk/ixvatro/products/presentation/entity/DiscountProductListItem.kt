/*
 * Describes a discounted product row. On top of the base row it carries the full price text and
 * the start and end indexes of the old price, and both equality and hashing also cover these three
 * values.
 */
package hk.ixvatro.products.presentation.entity

import hk.ixvatro.api.entity.product.InAppProduct

open class DiscountProductListItem(
    val oldPriceStartIndex: Int,
    val oldPriceEndIndex: Int,
    val fullPrice: String,
    price: String,
    textColor: Int?,
    backgroundColor: Int?,
    product: InAppProduct
) : ProductListItem(
    price = price,
    backgroundColor = backgroundColor,
    textColor = textColor,
    product = product
) {
  /**
   * Only another DiscountProductListItem can be equal, and the base check then compares price,
   * colours and product id.
   */
  override fun equals(other: Any?): Boolean {
    return if (other is DiscountProductListItem) {
      if (other.fullPrice != fullPrice) return false
      if (other.oldPriceEndIndex != oldPriceEndIndex) return false
      if (other.oldPriceStartIndex != oldPriceStartIndex) return false
      return super.equals(other)
    } else {
      false
    }
  }

  override fun hashCode(): Int {
    var result: Int = super.hashCode()
    result = 31 * result + oldPriceEndIndex
    result = 31 * result + oldPriceStartIndex
    result = 31 * result + fullPrice.hashCode()
    return result
  }
}
