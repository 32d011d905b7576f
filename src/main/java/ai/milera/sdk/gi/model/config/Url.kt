/*
 * Holds one configured request target as Gson reads it from JSON, with its address, request
 * details and the attribute and form rules tied to it.
 */
package ai.milera.sdk.gi.model.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Url(
	@Expose
	@SerializedName("url")
	var url: String? = null,

    @Expose
    @SerializedName("query_params")
    var queryParams: String? = null,

    @Expose
    @SerializedName("http_req_hdrs")
    var httpReqHdrs: HttpReqHdrs? = null,

    @Expose
    @SerializedName("sendCookie")
    var isSendCookie: Boolean = true,

	@Expose
	@SerializedName("post_data")
	var postData: PostData? = null,

	@Expose
	@SerializedName("get_attrs")
	var getAttrs: List<GetAttrs>? = null,

	@Expose
	@SerializedName("get_error_attrs")
	var getErrorAttrs: List<GetAttrs>? = null,

	@Expose
	@SerializedName("update_attrs")
	var updateAttrs: List<UpdateAttrs>? = null,

	@Expose
	@SerializedName("form")
	var forms: List<Form>? = null
)
