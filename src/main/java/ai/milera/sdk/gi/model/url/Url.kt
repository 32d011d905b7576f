package ai.milera.sdk.gi.model.url

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One advanced-discovery URL: path, name, method, the ports to try in order, headers, basic-auth
 * flags and the body to post.
 */
data class Url(
    @SerializedName("url")
    @Expose
    var url: String? = null,

    @SerializedName("name")
    @Expose
    var name: String? = null,

    @SerializedName("method")
    @Expose
    var method: String? = null,

    @SerializedName("ports")
    @Expose
    var ports: List<Int> = emptyList(),

    @SerializedName("headers")
    @Expose
    var headers: Headers? = null,

    @SerializedName("httpBasicAuth")
    @Expose
    var httpBasicAuth: Boolean? = null,

    @SerializedName("httpJnapBasicAuth")
    @Expose
    var httpJnapBasicAuth: Boolean? = null,

    @SerializedName("postBody")
    @Expose
    var postBody: String? = null
)
