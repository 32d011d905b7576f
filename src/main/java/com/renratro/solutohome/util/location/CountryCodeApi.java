/*
 * Retrofit endpoint returning the country-code response as a flat string map.
 */
package com.renratro.solutohome.util.location;

import java.util.Map;

import retrofit.http.GET;

public interface CountryCodeApi {
	
	@GET("/api/v1/countrycode")
	Map<String, String> get();

}
