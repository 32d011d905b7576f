/*
 * Pairs the enrolled client id, null when none was obtained, with the enrollment status.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.wixicore.WixiCore

data class EnrollmentResult(val clientId: String?, val enrollmentStatus: WixiCore.WixiEnrollmentStatus) {
}
