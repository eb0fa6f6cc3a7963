/*
 * Keeps the row's ProductWithDiscount widget, found by R.id.textView once when the holder is
 * built.
 */
package hk.ixvatro.products.view.adapter

import android.view.View
import hk.ixvatro.R
import hk.ixvatro.products.view.widget.ProductWithDiscount
import serg.chuprin.adapter.ViewHolder

open class DiscountedProductViewHolder(itemView: View) : ViewHolder(itemView) {

    val discountedTextView: ProductWithDiscount = itemView.findViewById(R.id.textView)
}
