/*
 * Describes one configured action as a Gson-mapped object, with its request settings, ports,
 * success and failure outcomes and nested steps, and makes shallow copies of it through clone.
 */
package ai.milera.sdk.gi.model.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor, and keys missing
 * from the JSON leave ports empty and removeFirst and removeLast at 0. The comments field has no
 * SerializedName, so its key is the field name. mapping lacks Expose, so a Gson set to require
 * Expose neither reads nor writes it.
 */
data class Action (
    @Expose
    @SerializedName("action")
    var action : String? = null,

    @Expose
    @SerializedName("type")
    var type : String? = null,

    @Expose
    @SerializedName("if_fail_execute_next")
    var ifFailExecuteNext : String? = null,

    @Expose
    var comments : String? = null,

    @Expose
    @SerializedName("urls")
    var urls : List<Url>? = null,

    @Expose
    @SerializedName("http_method")
    var httpMethod : String? = null,

    @Expose
    @SerializedName("protocol")
    var protocol : String? = null,

    @Expose
    @SerializedName("request_format")
    var requestFormat : String? = null,

    @Expose
    @SerializedName("response_format")
    var responseFormat : String? = null,

    @Expose
    @SerializedName("soap")
    var soap : Boolean? = null,

    @Expose
    @SerializedName("ports")
    var ports : List<Int> = emptyList(),

    @Expose
    @SerializedName("failure")
    var failure : Failure? = null,

    @Expose
    @SerializedName("success")
    var success : Success? = null,

    @Expose
    @SerializedName("steps")
    var steps : List<Step>? = null,

    @Expose
    @SerializedName("removeFirst")
    var removeFirst : Int = 0,

    @Expose
    @SerializedName("removeLast")
    var removeLast : Int = 0,

    var mapping : SoftwareVersionMapping? = null,

    @Expose
    @SerializedName("lose_connection")
    var loseConnection : Boolean? = null
) : Cloneable {

    /**
     * Object.clone copies fields one by one, so the copy shares its lists and its nested Failure,
     * Success and mapping objects with the original. The result is typed Any, so callers must cast
     * it.
     */
    public override fun clone(): Any {
        return super.clone()
    }
}
