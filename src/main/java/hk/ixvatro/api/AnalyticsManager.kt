/*
 * Declares the analytics type that DataComponent exposes as analyticsManager.
 */
package hk.ixvatro.api

interface AnalyticsManager
