/*
 * Declares the Retrofit calls to the backend: two discovery posts, enrollment, a GeoIP lookup and
 * insights. Each method returns a Call that the caller must execute or enqueue. Three of the five
 * calls send the discover ID, platform ID and app token headers; geoip sends only the last two,
 * and enroll sends none.
 */
package ai.milera.sdk.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface WixiApi {
    /**
     * Posts to the same path as discovery but with a batch body, and returns Call<Void> so no
     * response body is parsed.
     */
    @POST("/v2/discovery")
    fun batch(
        @Header("X-WXDiscoverID") discoverId: String,
        @Header("X-WXPlatformID") platformId: String,
        @Header("X-WXAppToken") appToken: String,
        @Body request: BatchDiscoveryRequest
    ): Call<Void>

    @POST("/v2/discovery")
    fun discovery(
        @Header("X-WXDiscoverID") discoverId: String,
        @Header("X-WXPlatformID") platformId: String,
        @Header("X-WXAppToken") appToken: String,
        @Body request: DiscoveryRequest
    ): Call<DiscoveryResponse>

    @POST("/v2/enrollment")
    fun enroll(
        @Body partnerInfo: PartnerInfo
    ): Call<Enrollment>

    @GET("/v2/geoip")
    fun geoip(
        @Header("X-WXPlatformID") platformId: String,
        @Header("X-WXAppToken") appToken: String,
        @Query("dns_resolver") dnsResolver: String
    ): Call<GeoIpDetail>

    @GET("/v2/insights/{itemType}")
    fun insights(
        @Header("X-WXDiscoverID") discoverId: String,
        @Header("X-WXPlatformID") platformId: String,
        @Header("X-WXAppToken") appToken: String,
        @Path("itemType") itemType: InsightsItemType
    ): Call<InsightsResponse>
}
