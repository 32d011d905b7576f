/*
 * Mutable classification result; defaults let it be built with no arguments, with isSupported
 * false.
 */
package ai.milera.sdk.gi.model.response.classify

data class WixiClassifyResponse(
    var node_slug: String? = null,
    var make: String? = null,
    var model: String? = null,
    var isSupported: Boolean = false,
    var configJson: String? = null
)
