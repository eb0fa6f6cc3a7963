package hk.ixvatro.di

import javax.inject.Scope

/**
 * Bindings with this scope get one instance per IxvaTroComponent, which the container builds
 * once.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SdkScope
