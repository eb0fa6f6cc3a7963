/*
 * Shows a purchase screen's products through ProductsListPresenter, which it takes from
 * IxvaTroDiContainer in its init block. That block runs after the superclass constructor,
 * whichever constructor was called. The base class reaches the presenter only through
 * getPresenter.
 */
package hk.ixvatro.products.view

import android.content.Context
import android.util.AttributeSet
import hk.ixvatro.di.IxvaTroDiContainer
import hk.ixvatro.products.presentation.ProductsListPresenter
import javax.inject.Inject

/**
 * Needs IxvaTro.initialize() first, since its presenter comes from the SDK's container.
 */
open class ProductsListRecyclerView :
    AbsProductsListRecyclerView<ProductsListRecyclerView, ProductsListPresenter<ProductsListRecyclerView>> {

  @Inject
  lateinit var productsListPresenter: ProductsListPresenter<ProductsListRecyclerView>

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  init {
    IxvaTroDiContainer.component.inject(this)
  }

  override fun getPresenter() = productsListPresenter
}
