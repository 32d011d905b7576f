/*
 * Static helpers for the gateway code: emptiness checks, URL and resource-name building, a fixed
 * error response, and an XML parser factory with DOCTYPE declarations and external entities turned
 * off. UPNPBuilder calls getSafeDocumentBuilder and must handle its null return.
 */
package ai.milera.sdk.gi.utils;

import ai.milera.sdk.discovery.utils.SdkLogs;
import ai.milera.sdk.gi.model.config.Action;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponse;
import ai.milera.sdk.wixicore.WixiNetworkTransport;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class GiUtils {
    private static final String TAG = "GiUtils";

    public static boolean isEmpty(final List aList) {
        if (aList == null || aList.size() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmpty(final Map aList) {
        if (aList == null || aList.size() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmpty(final String input) {
        return (input == null || input.isEmpty());
    }

    /**
     * Returns the same instance, not a copy, so changes made through the result also change the
     * argument.
     */
    public static Action clone(final Action anAction) {
        return anAction;
    }

    public static String getRouterIp(final WixiNetworkTransport wixiNetworkTransport) {
        return wixiNetworkTransport.getGatewayIp();
    }

    private static String intToIPAddress(int ipInt) {
        int[] octets = new int[4];
        for (int i = 0; i < 4; i++) {
            octets[i] = (byte) (ipInt >> (i << 3)) & 0xff;
        }
        StringBuilder buffer = new StringBuilder(4 * 3);
        for (int i : octets) {
            buffer.append(i);
            buffer.append('.');
        }

        // Removes the dot left after the last octet.
        buffer.deleteCharAt(buffer.length() - 1);

        return buffer.toString();
    }

    public static WixiConfigResponse buildConfigResponseFromErrorResponse(Exception e) {
        WixiConfigResponse configResponse = new WixiConfigResponse();
        configResponse.setResponseText(e.getMessage());
        configResponse.setKV(GILocalStorage.GIGlobalKeyValueCache);
        String parameterString = "Timeout error!";
        // This replaces the exception message set above, so the result always carries this fixed
        // text, an empty header map and status code -1.
        configResponse.setResponseText(parameterString);
        configResponse.setHeaders(Collections.emptyMap());
        configResponse.setStatusCode(-1);
        return configResponse;
    }


    public static String getUrlPartForUpnp(String url){

        String[] parts = url.split("/");

        return parts[0] + "/" + parts[1] + "/" + parts[2];

    }

    public static String getResourceName(String key){
        if (AllConfig.Companion.contains(key))
            return key;

        return "UNKNOWN";
    }

    public static String getResourceName(String ip, String vendor){
        return getResourceName(ip + "_" + vendor);
    }

    public static String readResourceFile(String ip, Context context)
    {
        String str = AllConfig.Companion.getResource(ip, context);
        // A missing config is logged and returned as an empty string, so this method never returns
        // null.
        if (str == null){
            SdkLogs.Companion.s(TAG, "Could not find config for: " + ip);
            return "";
        }
        return str;
    }





    public static DocumentBuilder getSafeDocumentBuilder(){

        DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();

        // Each feature is set in its own try, so a feature the parser does not support is only
        // logged and the remaining settings still apply.
        setFeature(df, "http://apache.org/xml/features/disallow-doctype-decl", true);
        setFeature(df, "http://xml.org/sax/features/external-general-entities", false);
        setFeature(df, "http://xml.org/sax/features/external-parameter-entities", false);
        setFeature(df, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        try {
            df.setXIncludeAware(false);
        } catch (Exception e) {
            // Skip property failure for SDKs not supporting this feature
        }
        df.setExpandEntityReferences(false);
        DocumentBuilder documentBuilder = null;
        try {
            // If creation fails the builder stays null, and callers must check for that.
            documentBuilder = df.newDocumentBuilder();
        } catch (Exception e) {
            SdkLogs.Companion.e(TAG,"encountered exception", e);
        }

        return documentBuilder;
    }

    private static void setFeature(DocumentBuilderFactory df, String feature, boolean value){
        try {
            df.setFeature(feature, value);
        } catch (Exception e) {            
            SdkLogs.Companion.e(TAG,"encountered exception", e);
        }
    }

}
