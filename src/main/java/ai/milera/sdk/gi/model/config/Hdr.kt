package ai.milera.sdk.gi.model.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One request header; its update attributes replace placeholders in the value.
 */
data class Hdr(
    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("value")
    var value: String? = null,

    @Expose
    @SerializedName("update_attrs")
    var updateAttrs: List<UpdateAttrs>? = null
)
