/*
 * Describes a priced product row: display price, optional colour ints and the product. Two rows
 * are equal when price, both colours and product id match.
 */
package hk.ixvatro.products.presentation.entity

import android.support.annotation.ColorInt
import hk.ixvatro.api.entity.product.InAppProduct

abstract class ProductListItem(
    val price: String,
    @ColorInt val backgroundColor: Int?,
    @ColorInt val textColor: Int?,
    val product: InAppProduct
) {

  override fun equals(other: Any?): Boolean {
    return if (other is ProductListItem) {
      if (other.price != price) return false
      if (other.textColor != textColor) return false
      if (other.backgroundColor != backgroundColor) return false
      return other.product.id == this.product.id
    } else {
      false
    }
  }

  override fun hashCode(): Int {
    var result = price.hashCode()
    // A null colour hashes as 0, the same as a fully transparent colour int.
    result = 31 * result + (backgroundColor ?: 0)
    result = 31 * result + (textColor ?: 0)
    // products are compared by id in equals, so hash the id as well
    result = 31 * result + product.id.hashCode()
    return result
  }
}
