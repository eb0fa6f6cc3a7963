/*
 * Dagger component listing what the SDK exposes: provision properties for its managers and
 * repositories, and member injection for ProductsListRecyclerView. Its builder needs a
 * DataComponent, whose exposed bindings this component can use. Because it is marked SdkScope,
 * scoped bindings get one instance per component.
 */
package hk.ixvatro.di

import dagger.Component
import hk.ixvatro.api.AnalyticsManager
import hk.ixvatro.api.UserManager
import hk.ixvatro.api.repository.InitializationFacade
import hk.ixvatro.api.repository.RemoteSettingsRepository
import hk.ixvatro.api.repository.StoreRepository
import hk.ixvatro.api.repository.screen.PurchaseScreenRepository
import hk.ixvatro.api.repository.status.PurchaseStatusRepository
import hk.ixvatro.core.device.locale.LocaleSettings
import hk.ixvatro.core.di.DataComponent
import hk.ixvatro.products.view.ProductsListRecyclerView

@Component(dependencies = [DataComponent::class])
@SdkScope
interface IxvaTroComponent {

val userManager: UserManager
val storeRepository: StoreRepository
/**
 * IxvaTro exposes this LocaleSettings binding as a LocaleRepository.
 */
val languageSettings: LocaleSettings

val analyticsManager: AnalyticsManager
val remoteSettingsRepository: RemoteSettingsRepository

val initializationFacade: InitializationFacade

val purchaseScreenRepository: PurchaseScreenRepository
val purchaseStatusRepository: PurchaseStatusRepository

/**
 * Member injection: Dagger sets the view's injected fields from this component's bindings.
 */
fun inject(view: ProductsListRecyclerView)

@Component.Builder
interface Builder {

// Required, so build fails if no DataComponent was supplied.
fun dataComponent(dataComponent: DataComponent): Builder
fun build(): IxvaTroComponent
}
}
