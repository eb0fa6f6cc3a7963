package hk.ixvatro.api

import android.util.Log
import kotlin.reflect.KProperty

/**
 * Holds the SDK's logging flag, which IxvaTro.loggingEnabled delegates to; nothing reaches Logcat
 * while it is off.
 */
object Logger {

    private const val TAG = "IxvaTro"

    private var enabled = false

    operator fun getValue(thisRef: Any?, property: KProperty<*>) = enabled

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        enabled = value
    }

    fun logi(message: String) {
        if (enabled) Log.i(TAG, message)
    }

    fun loge(message: String, error: Throwable) {
        if (enabled) Log.e(TAG, message, error)
    }
}
