/*
 * Shows a product list of error, progress, full-price and discounted rows, each drawn by a
 * replaceable renderer. Callers assign any custom renderers and then call setup. Setup registers
 * the renderers with a multi-view adapter by view type and item class, installs the layout manager
 * and forwards product row clicks. onStart attaches this view and the products to the subclass's
 * presenter, and onStop detaches it. The presenter sends rows back through showList.
 */
package hk.ixvatro.products.view

import android.content.Context
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import hk.ixvatro.api.entity.product.ScreenProduct
import hk.ixvatro.products.presentation.ProductsListPresenter
import hk.ixvatro.products.presentation.entity.DiscountProductListItem
import hk.ixvatro.products.presentation.entity.ErrorListItem
import hk.ixvatro.products.presentation.entity.FullPriceProductListItem
import hk.ixvatro.products.presentation.entity.ProductListItem
import hk.ixvatro.products.presentation.entity.ProgressListItem
import hk.ixvatro.products.view.adapter.DiscountedProductListItemRenderer
import hk.ixvatro.products.view.adapter.ErrorListItemRenderer
import hk.ixvatro.products.view.adapter.FullPriceProductListItemRenderer
import hk.ixvatro.products.view.adapter.ProgressListItemRenderer
import serg.chuprin.adapter.MultiViewAdapter
import serg.chuprin.adapter.ViewHolder
import serg.chuprin.adapter.ViewRenderer

abstract class AbsProductsListRecyclerView<V : ProductsListView, P : ProductsListPresenter<V>> :
    RecyclerView,
    ProductsListView {

  /**
   * Renderers can be replaced before setup, but each one must report a distinct type or setup
   * fails.
   */
  var errorRenderer: ViewRenderer<ErrorListItem, *> = ErrorListItemRenderer(context)
  var progressRenderer: ViewRenderer<ProgressListItem, *> = ProgressListItemRenderer()
  var discountedProductRenderer: ViewRenderer<DiscountProductListItem, *> = DiscountedProductListItemRenderer()
  var fullPriceProductRenderer: ViewRenderer<FullPriceProductListItem, *> = FullPriceProductListItemRenderer(context)

  /**
   * Receives only product rows, so clicks on error or progress rows are ignored.
   */
  var listItemClickListener: ((ProductListItem) -> Unit)? = null

  private val multiViewAdapter = MultiViewAdapter()

  /**
   * Because of this override, `adapter` in this class is always the MultiViewAdapter, even before
   * setAdapter runs.
   */
  override fun getAdapter(): MultiViewAdapter = multiViewAdapter

  protected abstract fun getPresenter(): P

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
  )

  /**
   * Call once: a second call throws from check because every renderer type is already registered.
   */
  open fun setup() {
    overScrollMode = View.OVER_SCROLL_NEVER

    // each renderer is registered under its view type and its item class
    with(errorRenderer) {
      check(adapter.renderers[type] == null) { "ViewRenderer already exist with this type: $type" }
      @Suppress("UNCHECKED_CAST")
      val renderer = this as ViewRenderer<Any, ViewHolder>
      adapter.renderers.put(type, renderer)
      adapter.rendererTypes.put(ErrorListItem::class.java, renderer)
    }

    with(progressRenderer) {
      check(adapter.renderers[type] == null) { "ViewRenderer already exist with this type: $type" }
      @Suppress("UNCHECKED_CAST")
      val renderer = this as ViewRenderer<Any, ViewHolder>
      adapter.renderers.put(type, renderer)
      adapter.rendererTypes.put(ProgressListItem::class.java, renderer)
    }

    with(fullPriceProductRenderer) {
      check(adapter.renderers[type] == null) { "ViewRenderer already exist with this type: $type" }
      @Suppress("UNCHECKED_CAST")
      val renderer = this as ViewRenderer<Any, ViewHolder>
      adapter.renderers.put(type, renderer)
      adapter.rendererTypes.put(FullPriceProductListItem::class.java, renderer)
    }

    with(discountedProductRenderer) {
      check(adapter.renderers[type] == null) { "ViewRenderer already exist with this type: $type" }
      @Suppress("UNCHECKED_CAST")
      val renderer = this as ViewRenderer<Any, ViewHolder>
      adapter.renderers.put(type, renderer)
      adapter.rendererTypes.put(DiscountProductListItem::class.java, renderer)
    }

    setupLayoutManager()
    setAdapter(adapter)
    adapter.setClickListener { model, _, _ ->
      if (model is ProductListItem) listItemClickListener?.invoke(model)
    }
  }

  /**
   * The cast to V is unchecked, so a subclass must itself be the V its presenter expects.
   */
  open fun onStart(products: List<ScreenProduct>) {
    getPresenter().onAttachView(this as V, products)
  }

  open fun onStop() {
    getPresenter().onDetachView()
  }

  /**
   * Without a diff, an empty adapter gets the rows appended, and otherwise the list is replaced
   * whole. With a diff, the backing list is swapped first and then only the changes are
   * dispatched, so the diff must run from the old items to this list.
   */
  override fun showList(list: List<Any>, diffResult: DiffUtil.DiffResult?) {
    if (diffResult == null) {
      if (adapter.itemCount == 0) adapter.addItems(list)
      else adapter.setItems(list)
    } else {
      // Items are replaced before dispatching so that binds triggered by the updates read the new
      // rows.
      adapter.items.clear()
      adapter.items.addAll(list)
      diffResult.dispatchUpdatesTo(adapter)
    }
  }

  /**
   * Subclasses can override this to use another layout manager, and setup calls it before setting
   * the adapter.
   */
  protected open fun setupLayoutManager() {
    layoutManager = LinearLayoutManager(context)
  }
}
