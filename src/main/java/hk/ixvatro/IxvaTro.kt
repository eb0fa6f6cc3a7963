/*
 * Public singleton entry point of the SDK. initialize builds the dependency container and then
 * starts the initialization facade, and after that each accessor reads its manager or repository
 * from the container's component. The manager and repository accessors, refreshData and the
 * preload listener throw IllegalStateException until initialize has run.
 */
package hk.ixvatro

import android.annotation.SuppressLint
import android.content.Context
import hk.ixvatro.api.AnalyticsManager
import hk.ixvatro.api.Logger
import hk.ixvatro.api.Store
import hk.ixvatro.api.UserManager
import hk.ixvatro.api.repository.InitializationFacade
import hk.ixvatro.api.repository.LocaleRepository
import hk.ixvatro.api.repository.RemoteSettingsRepository
import hk.ixvatro.api.repository.screen.PurchaseScreenRepository
import hk.ixvatro.api.repository.status.PurchaseStatusRepository
import hk.ixvatro.di.IxvaTroDiContainer

@SuppressLint("StaticFieldLeak")
object IxvaTro {

/**
 * This is a getter, not a stored field, so the component is read only when used; reading it before
 * initialization fails on the lateinit component.
 */
private val initializationFacade: InitializationFacade get() = IxvaTroDiContainer.component.initializationFacade

/**
 * Delegated to Logger, so reads and writes go to Logger's state and need no initialization check.
 */
@JvmStatic
var loggingEnabled: Boolean by Logger

@JvmStatic
val user: UserManager
get() = requireInitialized { IxvaTroDiContainer.component.userManager }

@JvmStatic
val store: Store
get() = requireInitialized { IxvaTroDiContainer.component.storeRepository.store }

@JvmStatic
val purchaseScreens: PurchaseScreenRepository
get() = requireInitialized { IxvaTroDiContainer.component.purchaseScreenRepository }

@JvmStatic
val remoteSettings: RemoteSettingsRepository
get() = requireInitialized { IxvaTroDiContainer.component.remoteSettingsRepository }

@JvmStatic
val locale: LocaleRepository
get() = requireInitialized { IxvaTroDiContainer.component.languageSettings }

@JvmStatic
val purchaseStatus: PurchaseStatusRepository
get() = requireInitialized { IxvaTroDiContainer.component.purchaseStatusRepository }

@JvmStatic
val analytics: AnalyticsManager
get() = requireInitialized { IxvaTroDiContainer.component.analyticsManager }

@JvmStatic
val isInitialized
get() = IxvaTroDiContainer.isInitialized

/**
 * Both reading and assigning require initialization, so a listener can be set only after
 * initialize.
 */
@JvmStatic
var backgroundImagesPreloadListener: ((images: List<String>) -> Unit)?
get() = requireInitialized { initializationFacade.backgroundImagesPreloadListener }
set(value) = requireInitialized { initializationFacade.backgroundImagesPreloadListener = value }

@JvmStatic
@Synchronized
fun initialize(context: Context, applicationToken: String, loggingEnabled: Boolean = false) {
// A second call returns at once and ignores its token and logging flag; @Synchronized keeps
// concurrent callers from building the container twice.
if (isInitialized) return
// Set before the container is built, so the log line below follows the caller's flag.
this.loggingEnabled = loggingEnabled
IxvaTroDiContainer.initialize(context)
// Must follow the container build, because initializationFacade reads the component.
initializationFacade.initialize(applicationToken)
Logger.logi("IxvaTro initialized")
}

@JvmStatic
fun refreshData() = requireInitialized {
initializationFacade.refreshData()
}

/**
 * Checks first and only then runs getter, so the component is never read while uninitialized.
 */
private fun <T> requireInitialized(getter: () -> T): T {
requireInitialized()
return getter()
}

private fun requireInitialized() {
check(isInitialized) { "IxvaTro is not initialized" }
}
}
