/*
 * Shows the error or loading row. bindView picks what to show from the concrete type of the
 * model's billingError: the two known errors show a message and hide the progress bar, and any
 * other value hides the text and shows the progress bar.
 */
package hk.ixvatro.products.view.adapter

import android.content.Context
import android.view.ViewGroup
import hk.ixvatro.R
import hk.ixvatro.api.entity.error.BillingError
import hk.ixvatro.api.entity.error.ServiceError
import hk.ixvatro.products.presentation.entity.ErrorListItem
import hk.ixvatro.showOrGone
import serg.chuprin.adapter.ViewRenderer

open class ErrorListItemRenderer(
    protected val context: Context
) : ViewRenderer<ErrorListItem, ErrorViewHolder>() {

    /**
     * Both messages are read from resources once, when the renderer is built, and are open so a
     * subclass can supply other text.
     */
    protected open val noNetworkError: String = context.getString(R.string.error_network_error)
    protected open val billingUnavailableError: String = context.getString(R.string.error_billing_unavailable)
    override val type = R.layout.list_item_error

    override fun createViewHolder(parent: ViewGroup) = ErrorViewHolder(inflate(type, parent))

    override fun bindView(holder: ErrorViewHolder, model: ErrorListItem) {
        super.bindView(holder, model)

        when (model.billingError) {
            is ServiceError.Unavailable -> {
                holder.textView.text = noNetworkError
                holder.textView.showOrGone(true)
                holder.progressBar.showOrGone(false)
            }
            is BillingError.Unsupported -> {
                holder.textView.text = billingUnavailableError
                holder.textView.showOrGone(true)
                holder.progressBar.showOrGone(false)
            }
            else -> {
                // Every branch sets the visibility of both views, so a recycled holder keeps no
                // visibility from its previous row.
                holder.textView.showOrGone(false)
                holder.progressBar.showOrGone(true)
            }
        }
    }
}
