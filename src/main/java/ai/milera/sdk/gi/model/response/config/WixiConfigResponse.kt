/*
 * Mutable record of a config request outcome: status code, body text, headers, a time value, error
 * flags and key-value maps.
 */
package ai.milera.sdk.gi.model.response.config

/**
 * Defaults are zero, null, false or empty maps.
 */
data class WixiConfigResponse(
    var statusCode: Int = 0,
    var responseText: String? = null,
    var headers: Map<String, String> = hashMapOf(),
    var time: Long = 0,
    var isInputValidationError: Boolean = false,
    var errors: Map<String, String> = hashMapOf(),
    var KV: Map<String, String> = hashMapOf(),
    var isLooseConnection: Boolean = false,
)
