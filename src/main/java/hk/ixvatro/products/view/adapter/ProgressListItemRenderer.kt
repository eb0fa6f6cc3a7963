/*
 * Supplies only the progress row's layout and defines no binding of its own.
 */
package hk.ixvatro.products.view.adapter

import hk.ixvatro.R
import hk.ixvatro.products.presentation.entity.ProgressListItem
import serg.chuprin.adapter.SimpleViewRenderer

open class ProgressListItemRenderer : SimpleViewRenderer<ProgressListItem>() {

    override val type = R.layout.list_item_progress
}
