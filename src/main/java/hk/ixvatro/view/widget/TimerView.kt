/*
 * Shows a countdown to an absolute wall-clock time as text. onStart runs a CountDownTimer whose
 * ticks go to tickListener, which by default writes formatter's output into the view, and whose
 * end calls finishListener. onStop cancels it.
 */
package hk.ixvatro.view.widget

import android.content.Context
import android.os.CountDownTimer
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

open class TimerView : AppCompatTextView {

    open var finishListener: (() -> Unit)? = null

    /**
     * Replacing this drops the default text update unless the new lambda sets text itself.
     */
    open var tickListener: (Long) -> Unit = { millisUntilFinished ->
        text = formatter(millisUntilFinished)
    }

    // Formats the remaining time as HH:MM:SS
    open var formatter: (Long) -> String = { millisUntilFinished ->

        val format: (Long) -> String = { it -> String.format("%02d", it) }

        val hours = (millisUntilFinished / (1000 * 60 * 60)).let(format)
        val minutes = ((millisUntilFinished / (1000 * 60)) % 60).let(format)
        val seconds = ((millisUntilFinished / 1000) % 60).let(format)

        hours + ':' + minutes + ':' + seconds
    }

    private var countDownTimer: CountDownTimer? = null

    open fun onStart(expirationTime: Long, interval: Long = 1000L) {

        // The remaining time depends on the device clock at call time, so a past expiration gives
        // zero or a negative duration.
        val millisInFuture = (expirationTime - System.currentTimeMillis())

        // Cancelling first means each new call leaves only one timer driving the view.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millisInFuture, interval) {

            override fun onFinish() {
                finishListener?.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                tickListener(millisUntilFinished)
            }

        }.start()

    }

    open fun onStop() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
