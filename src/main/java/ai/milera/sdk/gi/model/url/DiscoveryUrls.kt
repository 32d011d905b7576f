/*
 * Gson model holding the JSON "response" object, null when the key is absent.
 */
package ai.milera.sdk.gi.model.url

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DiscoveryUrls(
    @SerializedName("response")
    @Expose
    var response: Response? = null
)
