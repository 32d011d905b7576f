package ai.milera.sdk.api

/**
 * Batch of the gateway homepage requests (tech7).
 */
internal fun constructTech7BatchRequest(routerRequests: List<RouterRequest>): BatchDiscoveryRequest =
    BatchDiscoveryRequest(tech7List = routerRequests, requestClass = DiscoveryRequestClass.ROUTER)

/**
 * The ISP's autonomous system as "AS<number>", or null when the geo-IP answer has none.
 */
fun getAsn(geoIpResponse: GeoIpResponse): String? =
    geoIpResponse.ispInfo?.asn?.let { "AS$it" }

/**
 * The ISP's country code, or null when the geo-IP answer has none.
 */
fun getCC(geoIpResponse: GeoIpResponse): String? =
    geoIpResponse.ispInfo?.countryCode?.takeIf { it.isNotEmpty() }
