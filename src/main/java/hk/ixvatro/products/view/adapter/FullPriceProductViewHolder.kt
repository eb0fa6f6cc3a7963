/*
 * Keeps the row's AppCompatTextView, found by R.id.textView once when the holder is built.
 */
package hk.ixvatro.products.view.adapter

import android.support.v7.widget.AppCompatTextView
import android.view.View
import hk.ixvatro.R
import serg.chuprin.adapter.ViewHolder

open class FullPriceProductViewHolder(itemView: View) : ViewHolder(itemView) {

    open val textView: AppCompatTextView = itemView.findViewById(R.id.textView)
}
