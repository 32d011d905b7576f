package ai.milera.sdk.gi.model.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A path into a JavaScript value in a page, its format, and the text that ends the value.
 */
data class JSPath(
    @Expose
    @SerializedName("path")
    var path: String? = null,

    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("delimiter")
    var delimiter: String? = null
)
