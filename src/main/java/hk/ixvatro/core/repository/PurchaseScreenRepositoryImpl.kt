package hk.ixvatro.core.repository

import hk.ixvatro.api.entity.screen.PurchaseScreen
import hk.ixvatro.api.repository.screen.PurchaseScreenRepository

internal class PurchaseScreenRepositoryImpl : PurchaseScreenRepository {

    /**
     * Replaced on the main thread after each load.
     */
    var screens: List<PurchaseScreen> = emptyList()

    override fun getScreen(id: String) = screens.find { it.id == id }
}
