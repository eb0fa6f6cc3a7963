/*
 * Names the data layer's objects and keeps one set of them per process in Holder. The first
 * Holder.component call builds DataComponentImpl with its context. Each later call returns that
 * same instance and ignores the context it passes.
 */
package hk.ixvatro.core.di

import android.content.Context
import hk.ixvatro.api.AnalyticsManager
import hk.ixvatro.api.UserManager
import hk.ixvatro.api.repository.InitializationFacade
import hk.ixvatro.api.repository.RemoteSettingsRepository
import hk.ixvatro.api.repository.StoreRepository
import hk.ixvatro.api.repository.screen.PurchaseScreenRepository
import hk.ixvatro.api.repository.status.PurchaseStatusRepository
import hk.ixvatro.core.device.locale.LocaleSettings

/**
 * The data layer's provisions, which IxvaTroComponent depends on.
 */
interface DataComponent {

    val userManager: UserManager
    val storeRepository: StoreRepository
    val localeSettings: LocaleSettings
    val analyticsManager: AnalyticsManager
    val remoteSettingsRepository: RemoteSettingsRepository
    val initializationFacade: InitializationFacade
    val purchaseScreenRepository: PurchaseScreenRepository
    val purchaseStatusRepository: PurchaseStatusRepository

    /**
     * Builds the data component once for the process.
     */
    object Holder {

        /**
         * resetSdk clears this field by name through reflection, so renaming it breaks the tests.
         */
        private var component: DataComponent? = null

        /**
         * Synchronized so that concurrent first calls build only one component.
         */
        @Synchronized
        fun component(context: Context): DataComponent =
            component ?: DataComponentImpl(context).also { component = it }
    }
}
