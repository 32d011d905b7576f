package ai.milera.sdk.gi.model.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Per firmware version of a model: the login formula and the default admin name.
 */
data class SoftwareVersionMapping(
    @Expose
    @SerializedName("login_formula_name")
    var loginFormulaName: String? = null,

    @Expose
    @SerializedName("default_admin")
    var defaultAdmin: String? = null
)
