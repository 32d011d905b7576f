/*
 * Gson model mapping the JSON "urls" array to a nullable list of Url.
 */
package ai.milera.sdk.gi.model.url

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Response (
    @SerializedName("urls")
    @Expose
    var urls : List<Url>? = null
)
