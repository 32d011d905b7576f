package ai.milera.sdk.gi.model.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A value to read from a response into the cache under [map]: by XPath, a meta tag, JSON paths,
 * JavaScript paths, or a named fill routine.
 */
data class GetAttrs(
    @Expose
    @SerializedName("map")
    var map: String? = null,

    @Expose
    @SerializedName("xpaths")
    var xpaths: List<String>? = null,

    @Expose
    @SerializedName("metaparam")
    var metaparam: String? = null,

    @Expose
    @SerializedName("json_paths")
    var jsonPaths: List<String>? = null,

    @Expose
    @SerializedName("jspaths")
    var jspaths: List<JSPath>? = null,

    @Expose
    @SerializedName("fill_value")
    var fillValue: String? = null,

    @Expose
    @SerializedName("extract_variable")
    var isExtractVariable: Boolean = false
)
