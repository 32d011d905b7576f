package ai.milera.sdk.gi.model.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An HTML form to submit: fields to fill and fields to leave out.
 */
data class Form(
    @Expose
    @SerializedName("update_attrs")
    var updateAttrs: List<UpdateAttrs>? = null,

    @Expose
    @SerializedName("skip_attrs")
    var skipAttrs: List<UpdateAttrs>? = null
)
