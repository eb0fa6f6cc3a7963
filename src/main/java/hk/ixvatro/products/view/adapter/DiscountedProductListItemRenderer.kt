/*
 * Renders discounted product rows: each bind copies the model's price, colours, full price and
 * old-price index range onto the row's ProductWithDiscount widget, and the click callback is
 * attached once, when the holder is created.
 */
package hk.ixvatro.products.view.adapter

import android.view.ViewGroup
import hk.ixvatro.R
import hk.ixvatro.products.presentation.entity.DiscountProductListItem
import serg.chuprin.adapter.ViewHolder
import serg.chuprin.adapter.ViewRenderer

open class DiscountedProductListItemRenderer(
    override val type: Int = R.layout.list_item_discounted_product
) : ViewRenderer<DiscountProductListItem, DiscountedProductViewHolder>() {

    override fun createViewHolder(parent: ViewGroup) = DiscountedProductViewHolder(inflate(type, parent))

    override fun bindView(holder: DiscountedProductViewHolder, model: DiscountProductListItem) {
        super.bindView(holder, model)
        holder.discountedTextView.apply {
            labelText = model.price
            setOldProductTextColor(model.textColor)
            setOldProductBackgroundColor(model.backgroundColor)
            // The full price goes to the widget together with the start and end indices the model
            // supplies for the old price.
            setOldProductText(model.fullPrice, model.oldPriceStartIndex, model.oldPriceEndIndex)
        }
    }

    override fun onVhCreated(
        holder: DiscountedProductViewHolder,
        clickListener: ViewHolder.ClickCallback?,
        longClickListener: ViewHolder.LongClickCallback?
    ) {
        // The callback is set once per holder, not on every bind, and layoutPosition is read only
        // when a click happens, so a recycled holder reports the row it shows now.
        holder.discountedTextView.clickListener = {
            clickListener?.onClick(it, holder.layoutPosition)
        }
    }
}
