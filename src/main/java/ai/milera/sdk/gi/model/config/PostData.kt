package ai.milera.sdk.gi.model.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body template and the placeholders to fill in it.
 */
data class PostData(
    @Expose
    @SerializedName("body")
    var body: String? = null,

    @Expose
    @SerializedName("update_attrs")
    var updateAttrs: List<UpdateAttrs>? = null
)
