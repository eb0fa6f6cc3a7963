/*
 * Turns a screen's products into list rows for the attached view. onAttachView shows a single
 * progress row and asks the store once for every product id and full-price id the screen names.
 * The answer replaces the rows with product rows or with one error row. Each replacement is diffed
 * against the rows shown before, and answers that arrive after onDetachView are dropped.
 */
package hk.ixvatro.products.presentation

import android.support.v7.util.DiffUtil
import hk.ixvatro.api.entity.product.InAppProduct
import hk.ixvatro.api.entity.product.ScreenProduct
import hk.ixvatro.api.repository.StoreRepository
import hk.ixvatro.products.presentation.entity.DiscountProductListItem
import hk.ixvatro.products.presentation.entity.ErrorListItem
import hk.ixvatro.products.presentation.entity.FullPriceProductListItem
import hk.ixvatro.products.presentation.entity.ProductListItem
import hk.ixvatro.products.presentation.entity.ProgressListItem
import hk.ixvatro.products.view.ProductsListView
import hk.ixvatro.products.view.adapter.ProductsDiffCallback
import javax.inject.Inject

open class ProductsListPresenter<V : ProductsListView> @Inject constructor(
    private val storeRepository: StoreRepository
) {

  private var view: V? = null
  private var list: List<Any> = emptyList()

  open fun onAttachView(view: V, products: List<ScreenProduct>) {
    this.view = view
    // The progress row is passed without a diff result, replacing whatever list was shown.
    list = listOf(ProgressListItem)
    view.showList(list, null)
    // For [(a, b), (c, null), (b, null)] this asks for [a, b, c]: nulls dropped, duplicates
    // removed, first-seen order kept.
    val ids = products.flatMap { listOfNotNull(it.productId, it.fullPriceProductId) }.distinct()
    storeRepository.store.loadProducts(
        ids,
        { storeProducts -> show(products.mapNotNull { toListItem(it, storeProducts) }) },
        { error -> show(listOf(ErrorListItem(error))) }
    )
  }

  /**
   * An answer that comes after this is ignored.
   */
  open fun onDetachView() {
    view = null
  }

  private fun show(newList: List<Any>) {
    val view = view ?: return
    val diffResult = DiffUtil.calculateDiff(ProductsDiffCallback(list, newList))
    list = newList
    view.showList(newList, diffResult)
  }

  /**
   * Null when the store has no such product; discounted when the store has its full-price product.
   */
  private fun toListItem(screenProduct: ScreenProduct, storeProducts: List<InAppProduct>): ProductListItem? {
    val product = storeProducts.find { it.id == screenProduct.productId } ?: return null
    val price = PriceFormatter.format(product.price, product.currencyCode)
    val fullPriceProduct = storeProducts.find { it.id == screenProduct.fullPriceProductId }
        ?: return FullPriceProductListItem(price, screenProduct.textColor, screenProduct.backgroundColor, product)
    val fullPrice = PriceFormatter.format(fullPriceProduct.price, fullPriceProduct.currencyCode)
    // The whole full-price string is struck through: for "$59.99" the range is 0 to 6.
    return DiscountProductListItem(
        oldPriceStartIndex = 0,
        oldPriceEndIndex = fullPrice.length,
        fullPrice = fullPrice,
        price = price,
        textColor = screenProduct.textColor,
        backgroundColor = screenProduct.backgroundColor,
        product = product
    )
  }
}
