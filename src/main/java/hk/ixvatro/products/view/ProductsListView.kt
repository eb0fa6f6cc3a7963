/*
 * Receives the rows to display, where a null diff means no incremental update.
 */
package hk.ixvatro.products.view

import android.support.v7.util.DiffUtil

interface ProductsListView {
  fun showList(list: List<Any>, diffResult: DiffUtil.DiffResult?)
}
