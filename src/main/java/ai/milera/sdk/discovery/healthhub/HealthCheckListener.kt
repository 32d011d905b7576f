/*
 * Receives start, progress text and completion events from health checks.
 */
package ai.milera.sdk.discovery.healthhub

interface HealthCheckListener {
    fun onUpdate(healthCheck: HealthCheck<*>, data: String)
    fun onStart(healthCheck: HealthCheck<*>)
    fun onComplete(healthCheck: HealthCheck<*>)
}
