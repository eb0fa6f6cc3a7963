/*
 * Builds each data object once, when the component is constructed, and gives the store as a
 * StoreStandIn. The facade takes purchaseScreenRepository as the repository its loads write into.
 * Screens it loads are therefore the ones getScreen on purchaseScreenRepository returns.
 */
package hk.ixvatro.core.di

import android.content.Context
import hk.ixvatro.api.AnalyticsManager
import hk.ixvatro.api.Store
import hk.ixvatro.api.UserManager
import hk.ixvatro.api.repository.RemoteSettingsRepository
import hk.ixvatro.api.repository.StoreRepository
import hk.ixvatro.api.repository.status.PurchaseStatusRepository
import hk.ixvatro.core.device.locale.LocaleSettings
import hk.ixvatro.core.repository.InitializationFacadeImpl
import hk.ixvatro.core.repository.PurchaseScreenRepositoryImpl
import hk.ixvatro.stubs.StoreStandIn

internal class DataComponentImpl(context: Context) : DataComponent {

    override val userManager: UserManager = object : UserManager {}

    override val storeRepository: StoreRepository = object : StoreRepository {
        override val store: Store = StoreStandIn()
    }

    override val localeSettings = LocaleSettings()

    override val analyticsManager: AnalyticsManager = object : AnalyticsManager {}

    override val remoteSettingsRepository: RemoteSettingsRepository = object : RemoteSettingsRepository {}

    override val purchaseScreenRepository = PurchaseScreenRepositoryImpl()

    /**
     * Must stay below purchaseScreenRepository, since property initializers run in declaration
     * order.
     */
    override val initializationFacade = InitializationFacadeImpl(context, purchaseScreenRepository)

    override val purchaseStatusRepository: PurchaseStatusRepository = object : PurchaseStatusRepository {}
}
