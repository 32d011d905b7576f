/*
 * Listener hooks for the start and the end of a health run.
 */
package ai.milera.sdk.wixicore

interface HealthSchedulerCallback {
    fun onHealthStarted()
    fun onHealthEnded()
}
