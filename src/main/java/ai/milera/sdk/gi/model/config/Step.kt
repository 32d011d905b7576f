package ai.milera.sdk.gi.model.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One step of an action: the name of the configured action to run next.
 */
data class Step(
    @Expose
    @SerializedName("action")
    var action: String? = null
)
