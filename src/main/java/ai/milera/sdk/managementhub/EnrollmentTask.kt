/*
 * Performs one enrollment call through the API consumer. It combines the returned client id with
 * the network transport's state into an EnrollmentResult.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.wixicore.WixiCore
import ai.milera.sdk.wixicore.WixiNetworkTransport

import java.util.concurrent.Callable

class EnrollmentTask : Callable<EnrollmentResult> {

    private val apiConsumer: WixiApiConsumer
    private val networkTransport: WixiNetworkTransport

    constructor(apiConsumer: WixiApiConsumer, networkTransport: WixiNetworkTransport) {
        this.apiConsumer = apiConsumer
        this.networkTransport = networkTransport
    }

    override fun call(): EnrollmentResult {
        return getClientId()
    }

    private fun getClientId(): EnrollmentResult {
        // The enrollment is attempted before the network is checked, and a null response leaves
        // clientId null.
        val enrollment = apiConsumer.enroll()
        val clientId: String? = enrollment?.clientId

        // Network problems outrank the client id. If enroll() returned an id but hasNoTransport()
        // is true, the status is NO_WIFI and the id is still carried in the result. FAILURE is
        // chosen only when both network checks pass and the id is null.
        val enrollmentStatus =
            if (networkTransport.hasNoTransport()) WixiCore.WixiEnrollmentStatus.NO_WIFI
            else if (networkTransport.isInternetUnreachable()) WixiCore.WixiEnrollmentStatus.NO_INTERNET
            else if (clientId == null) WixiCore.WixiEnrollmentStatus.FAILURE
            else WixiCore.WixiEnrollmentStatus.SUCCESS
        val enrollmentResult = EnrollmentResult(clientId, enrollmentStatus)
        return enrollmentResult
    }
}
