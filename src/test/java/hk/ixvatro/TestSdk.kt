package hk.ixvatro

import android.os.Bundle
import android.os.Looper
import hk.ixvatro.core.di.DataComponent
import hk.ixvatro.di.IxvaTroDiContainer
import hk.ixvatro.stubs.BackendStandIn
import hk.ixvatro.stubs.StoreStandIn
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Robolectric keeps the SDK's singletons from one test to the next, while each test has a new
 * application: this forgets them, as a new process would.
 */
fun resetSdk() {
    IxvaTroDiContainer::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
    DataComponent.Holder::class.java.getDeclaredField("component").apply { isAccessible = true }
        .set(DataComponent.Holder, null)
}

/**
 * Starts the backend stand-in on a copy of stubs/backend.json and points the app's
 * hk.ixvatro.BACKEND_URL setting at it.
 */
fun startBackend(): File {
    val dataFile = File.createTempFile("backend", ".json").apply { deleteOnExit() }
    File("stubs/backend.json").copyTo(dataFile, overwrite = true)
    val backend = BackendStandIn(dataFile)
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
        Bundle().apply { putString("hk.ixvatro.BACKEND_URL", backend.url) }
    return dataFile
}

val testStore get() = IxvaTro.store as StoreStandIn

/**
 * Runs the main looper until the condition holds, for up to ten seconds.
 */
fun waitUntil(condition: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("Timed out")
}
