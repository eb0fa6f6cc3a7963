package hk.ixvatro.api.repository.screen

import hk.ixvatro.api.entity.screen.PurchaseScreen

interface PurchaseScreenRepository {
    /**
     * Null until a load has brought a screen with this id.
     */
    fun getScreen(id: String): PurchaseScreen?
}
