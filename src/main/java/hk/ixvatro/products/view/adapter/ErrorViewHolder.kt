/*
 * Keeps the error row's message TextView and ProgressBar, each found by id once, and the renderer
 * shows one of them and hides the other.
 */
package hk.ixvatro.products.view.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import hk.ixvatro.R
import serg.chuprin.adapter.ViewHolder

open class ErrorViewHolder(itemView: View) : ViewHolder(itemView) {

    val textView: TextView = itemView.findViewById(R.id.textView)
    val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
}
