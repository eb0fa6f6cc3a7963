/*
 * Gives the Store that ProductsListPresenter asks for product prices.
 */
package hk.ixvatro.api.repository

import hk.ixvatro.api.Store

interface StoreRepository {
    val store: Store
}
