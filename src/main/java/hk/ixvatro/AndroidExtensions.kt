/*
 * Kotlin extension helpers for Android views, spans and dp-to-pixel conversion, each a thin
 * wrapper over one platform or support-library call.
 */
package hk.ixvatro

import android.content.Context
import android.content.res.ColorStateList
import android.support.annotation.ColorInt
import android.support.annotation.Px
import android.support.v4.view.ViewCompat
import android.text.SpannableString
import android.view.View

var View.topPadding
get() = paddingTop
set(value) {
// Passes the current left, right and bottom padding back in, so only the top padding changes.
setPadding(paddingLeft, value, paddingRight, paddingBottom)
}

fun View.showOrGone(show: Boolean) {
visibility = if (show) View.VISIBLE else View.GONE
}

fun View.setCompatBackgroundTint(@ColorInt color: Int) {
ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}

/**
 * Wraps the whole string and attaches one span from start to end with flags 0; the range must lie
 * within the string.
 */
fun String.toSpan(span: Any, start: Int, end: Int) = SpannableString(this).apply { setSpan(span, start, end, 0) }

fun Context.dipF(value: Int) = value * resources.displayMetrics.density

fun Context.dipF(value: Float) = value * resources.displayMetrics.density

/**
 * toInt truncates rather than rounds: 3 dp at density 1.5 gives 4.5, so 4 px.
 */
fun Context.dip(value: Int) = (value * resources.displayMetrics.density).toInt()

fun View.setCompatElevation(@Px value: Float) {
ViewCompat.setElevation(this, value)
}

fun View.setCompatTranslationZ(@Px value: Float) {
ViewCompat.setTranslationZ(this, value)
}
