package ai.milera.sdk.gi.model.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request headers of a configured URL.
 */
data class HttpReqHdrs(
    @Expose
    @SerializedName("hdrs")
    var hdrs: List<Hdr>? = null
)
