/*
 * Gson data model for one action record, binding each property to its JSON key through
 * SerializedName, for example id to actionId and title to actionTitle.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("meta") val meta: Meta,
    @SerializedName("actionId") val id: String,
    @SerializedName("actionTitle") val title: String,
    @SerializedName("actionShortDescription") val shortDescription: String,
    @SerializedName("actionLongDescription") val longDescription: String,
    @SerializedName("actionIcon") val icon: String,
    @SerializedName("nextActionId") val nextActionId: String
)
