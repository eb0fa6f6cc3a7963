/*
 * Tests the SDK entry point IxvaTro against the backend that startBackend starts. setUp clears the
 * SDK's singletons and the captured logs, then starts a new backend on a fresh copy of its data
 * file, so each test begins uninitialized. Loads finish on another thread and reach the listener
 * through the main looper, so tests wait with waitUntil, which idles that looper.
 */
package hk.ixvatro

import hk.ixvatro.api.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IxvaTroTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var dataFile: File
    /**
     * Last list given to backgroundImagesPreloadListener; null until a load succeeds.
     */
    private var images: List<String>? = null

    @Before
    fun setUp() {
        resetSdk()
        ShadowLog.clear()
        dataFile = startBackend()
    }

    private fun initialize(token: String = "example-token") {
        IxvaTro.initialize(context, token, loggingEnabled = true)
        // Set after initialize because the setter throws before it. The first result is posted to
        // the main looper, which this test thread runs, so it cannot arrive before this line.
        IxvaTro.backgroundImagesPreloadListener = { images = it }
    }

    private fun logs() = ShadowLog.getLogsForTag("IxvaTro").map { it.msg }

    @Test
    fun guardedMembersThrowBeforeInitialize() {
        assertFalse(IxvaTro.isInitialized)
        // Each access must throw IllegalStateException; any other exception escapes and fails the
        // test, and the AssertionError for a silent access is not caught.
        val guarded = listOf<() -> Any?>(
            { IxvaTro.user }, { IxvaTro.store }, { IxvaTro.purchaseScreens }, { IxvaTro.remoteSettings },
            { IxvaTro.locale }, { IxvaTro.purchaseStatus }, { IxvaTro.analytics },
            { IxvaTro.backgroundImagesPreloadListener }, { IxvaTro.backgroundImagesPreloadListener = null },
            { IxvaTro.refreshData() }
        )
        for (access in guarded) {
            try {
                access()
                throw AssertionError("no exception")
            } catch (expected: IllegalStateException) {
            }
        }
    }

    @Test
    fun initializeLoadsScreensAndPreloadsTheirImages() {
        initialize()
        assertTrue(IxvaTro.isInitialized)
        assertEquals("IxvaTro initialized", logs().last())
        waitUntil { images != null }
        assertEquals(listOf("https://images.example.com/main.png", "https://images.example.com/offer.png"), images)
        val main = IxvaTro.purchaseScreens.getScreen("main")!!
        assertEquals(listOf("premium_year_discount", "premium_month"), main.products.map { it.productId })
        assertEquals("premium_year", main.products[0].fullPriceProductId)
        assertEquals(0xFF3F51B5.toInt(), main.products[0].backgroundColor)
        assertNull(main.products[1].textColor)
    }

    @Test
    fun refreshDataLoadsChangedData() {
        initialize()
        waitUntil { images != null }
        images = null
        // Edits the file the backend serves, so the next load sees a changed image name.
        dataFile.writeText(dataFile.readText().replace("main.png", "spring.png"))
        IxvaTro.refreshData()
        waitUntil { images != null }
        assertEquals("https://images.example.com/spring.png", images!![0])
    }

    @Test
    fun secondInitializeChangesNothing() {
        initialize()
        val store = IxvaTro.store
        IxvaTro.initialize(context, "other-token", loggingEnabled = false)
        assertTrue(IxvaTro.loggingEnabled)
        assertSame(store, IxvaTro.store)
        assertEquals(1, logs().count { it == "IxvaTro initialized" })
    }

    @Test
    fun refusedTokenLeavesTheListenerUncalled() {
        initialize("wrong-token")
        // Waits for the failure log rather than the listener, which a failed load never calls.
        waitUntil { "Loading the purchase screens failed" in logs() }
        assertNull(images)
        assertNull(IxvaTro.purchaseScreens.getScreen("main"))
    }

    @Test
    fun logsOnlyWhileLoggingIsOn() {
        // Set off first because Logger is an object that resetSdk does not clear, so an earlier
        // test may have left logging on.
        IxvaTro.loggingEnabled = false
        Logger.logi("hidden")
        IxvaTro.loggingEnabled = true
        Logger.logi("shown")
        assertEquals(listOf("shown"), logs())
    }
}
