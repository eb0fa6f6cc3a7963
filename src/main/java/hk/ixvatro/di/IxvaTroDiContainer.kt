/*
 * Holds the single SDK component in a lateinit field, built once from the application context;
 * initialization means that field is set.
 */
package hk.ixvatro.di

import android.content.Context
import hk.ixvatro.core.di.DataComponent

object IxvaTroDiContainer {
lateinit var component: IxvaTroComponent

val isInitialized
get() = ::component.isInitialized

fun initialize(context: Context) {
// Not synchronized itself; IxvaTro.initialize calls it under its own lock.
if (isInitialized) return
component = DaggerIxvaTroComponent.builder()
.dataComponent(DataComponent.Holder.component(context.applicationContext))
.build()
}
}
