/*
 * Callback that receives the discovery and health check statuses together with title, subtext and
 * explainer text.
 */
package ai.milera.sdk.wixicore

interface WixiSnapCompletionCallback {
    fun onCompleted(
        discoveryStatus: WixiDiscovery.WixiDiscoveryStatus,
        healthCheckStatus: WixiHealthCheck.WixiHealthCheckStatus,
        title: String,
        subtext: String,
        explainer: String
    )
}
