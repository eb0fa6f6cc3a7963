/*
 * Renders full-price product rows. Each bind writes the model's price into the row's text view,
 * sets its text colour and tints its background through setCompatBackgroundTint. The click handler
 * is attached once for each holder.
 */
package hk.ixvatro.products.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import hk.ixvatro.R
import hk.ixvatro.products.presentation.entity.FullPriceProductListItem
import hk.ixvatro.setCompatBackgroundTint
import serg.chuprin.adapter.ViewHolder
import serg.chuprin.adapter.ViewRenderer

open class FullPriceProductListItemRenderer(
    protected val context: Context,
    override val type: Int = R.layout.list_item_fullprice_product
) : ViewRenderer<FullPriceProductListItem, FullPriceProductViewHolder>() {

    /**
     * These fallbacks, black text on white, are used when the model's colour is null. They are
     * mutable, so a change applies to rows bound after it.
     */
    open var defaultTextColor = Color.BLACK
    open var defaultBackgroundColor = Color.WHITE

    override fun createViewHolder(parent: ViewGroup) = FullPriceProductViewHolder(inflate(type, parent))

    override fun bindView(holder: FullPriceProductViewHolder, model: FullPriceProductListItem) {
        super.bindView(holder, model)
        holder.textView.text = model.price
        holder.textView.setTextColor(model.textColor ?: defaultTextColor)
        holder.textView.setCompatBackgroundTint(
            model.backgroundColor ?: defaultBackgroundColor
        )
    }

    override fun onVhCreated(holder: FullPriceProductViewHolder, clickListener: ViewHolder.ClickCallback?, longClickListener: ViewHolder.LongClickCallback?) {
        super.onVhCreated(holder, clickListener, longClickListener)
        // layoutPosition is read only when a click happens, so a recycled holder reports the row
        // it currently shows.
        holder.textView.setOnClickListener {
            clickListener?.onClick(it, holder.layoutPosition)
        }
    }
}
