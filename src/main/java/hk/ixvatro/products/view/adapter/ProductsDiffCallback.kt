/*
 * Tells DiffUtil how the old and new product lists relate. Items match only when they are of the
 * same kind, and then by identity within that kind. A matched pair is then checked for changed
 * contents.
 */
package hk.ixvatro.products.view.adapter

import android.support.v7.util.DiffUtil
import hk.ixvatro.products.presentation.entity.ErrorListItem
import hk.ixvatro.products.presentation.entity.ProductListItem
import hk.ixvatro.products.presentation.entity.ProgressListItem

open class ProductsDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        when {
            // ProgressListItem is a single object compared by reference. Products are the same
            // item when their ids are equal, so a price change on id 7 becomes an update, not a
            // removal plus an insertion.
            old === ProgressListItem && new === ProgressListItem -> return true
            old is ProductListItem && new is ProductListItem -> return old.product.id == new.product.id
            // Errors match on the class of billingError alone, so two ServiceError.Unavailable
            // values count as one item.
            old is ErrorListItem && new is ErrorListItem -> return old.billingError::class == new.billingError::class
            else -> return false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        when {
            old === ProgressListItem && new === ProgressListItem -> return true
            old is ProductListItem && new is ProductListItem -> return old == new
            // Matched errors always report equal contents, so a new error instance of the same
            // class does not rebind the row.
            old is ErrorListItem && new is ErrorListItem -> return true
            else -> return false
        }
    }
}
