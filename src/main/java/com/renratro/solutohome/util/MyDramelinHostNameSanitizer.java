/*
 * Extracts the host part of a URL string. When the string cannot be parsed, it logs the error and
 * falls back to a fixed host name.
 */
package com.renratro.solutohome.util;

import java.net.MalformedURLException;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyDramelinHostNameSanitizer {

    private static Logger logger = LoggerFactory.getLogger(MyDramelinHostNameSanitizer.class);

    public static String getHostName(String apiLocationString){
        URL apiLocationUrl;
        try {
            apiLocationUrl = new URL(apiLocationString);
            // Scheme, port and path are dropped; for a URL with no host, getHost returns an empty
            // string rather than the fallback.
            return apiLocationUrl.getHost();
        } catch (MalformedURLException urlException) {
            logger.error("Url is malformed: " + apiLocationString, urlException);
            return "www.service.example";
        }
    }
}
