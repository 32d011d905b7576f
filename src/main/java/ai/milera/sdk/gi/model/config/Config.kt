/*
 * Holds one configuration read through Gson: version, family, login defaults and flags, the list
 * of actions, and software version mappings keyed by string.
 */
package ai.milera.sdk.gi.model.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * actionsMap has no Expose annotation and starts as an empty HashMap. With Gson set to require
 * Expose, it is never read from or written to JSON and stays empty unless entries are put into it
 * at runtime.
 */
data class Config (
    @Expose
    @SerializedName("version")
    var version :  String? = null,

    @Expose
    @SerializedName("family")
    var family :  String? = null,

    @Expose
    @SerializedName("access_code")
    var accessCode :  Boolean? = null,

    @Expose
    @SerializedName("default_admin")
    var defaultAdmin :  String? = null,

    @Expose
    @SerializedName("default_password")
    var defaultPassword :  String? = null,

    @Expose
    @SerializedName("needs_login_for_discovery")
    var needsLoginForDiscovery :  Boolean? = null,

    @Expose
    @SerializedName("actions")
    var actions :  List<Action> = emptyList(),

    var actionsMap : MutableMap< String, Action> = HashMap(),

    @Expose
    @SerializedName("software_version_mapping")
    var softwareVersionMapping : Map< String, SoftwareVersionMapping> = emptyMap()
)
