/*
 * Tests TimerView against main-looper time, which idleFor advances. Ending 3,725,500 ms ahead, the
 * timer first shows 01:02:05, the part second dropped. 3,600 s later it shows 00:02:05, and 126 s
 * more pass the end and call finishListener.
 */
package hk.ixvatro.view

import android.os.Looper
import hk.ixvatro.view.widget.TimerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerViewTest {

    private val timer = TimerView(RuntimeEnvironment.getApplication())
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun showsTheTimeLeftOnTicksAndCallsFinishListenerAtTheEnd() {
        var finished = false
        timer.finishListener = { finished = true }
        timer.onStart(System.currentTimeMillis() + 3_725_500)
        looper.idle()
        assertEquals("01:02:05", timer.text.toString())
        looper.idleFor(Duration.ofSeconds(3_600))
        assertEquals("00:02:05", timer.text.toString())
        looper.idleFor(Duration.ofSeconds(126))
        assertEquals(true, finished)
    }

    @Test
    fun showsNothingMoreAfterOnStop() {
        var finished = false
        timer.finishListener = { finished = true }
        // 10,500 ms ahead shows 00:00:10; after onStop, 11 s of looper time change neither the
        // text nor finished.
        timer.onStart(System.currentTimeMillis() + 10_500)
        looper.idle()
        timer.onStop()
        looper.idleFor(Duration.ofSeconds(11))
        assertEquals("00:00:10", timer.text.toString())
        assertEquals(false, finished)
    }
}
