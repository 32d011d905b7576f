package ai.milera.sdk.gi.model.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * When a response counts as failed: a listed status code, or (with codes listed) a listed string in
 * the response text.
 */
data class Failure(
    @Expose
    @SerializedName("codes")
    var codes: List<Int>? = null,

    @Expose
    @SerializedName("strings")
    var strings: List<String>? = null
)
