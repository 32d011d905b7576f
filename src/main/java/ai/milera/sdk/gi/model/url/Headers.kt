/*
 * Gson model for two optional header strings, read from the JSON "SOAPAction" and "JNAPAction"
 * keys.
 */
package ai.milera.sdk.gi.model.url

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Headers(
    @SerializedName("SOAPAction")
    @Expose
    var soapAction: String? = null,
    @SerializedName("JNAPAction")
    @Expose
    var jnapAction: String? = null
)
