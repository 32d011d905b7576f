/*
 * Identifies a home router's make and model from its web homepage and turns that into a
 * supported/unsupported result with a node slug and config JSON. classify fetches the page at the
 * cached router IP, retrying once with a suffix when the body holds a known marker, then forwards
 * the raw page to the API consumer and parses it. classifyMake tries the title, the first link,
 * known body markers and finally a token table, and updateNodeSlug resolves a bundled resource
 * from the result. A network failure is turned into a response via GiUtils and goes through the
 * same parsing path. The one-retry flag and the node slug are kept in GILocalStorage, which is
 * shared outside this class.
 */
package ai.milera.sdk.gi.classify;

import ai.milera.sdk.api.RouterRequest;
import ai.milera.sdk.api.WixiApiConsumer;
import ai.milera.sdk.api.WixiDataModelKt;
import ai.milera.sdk.discovery.utils.SdkLogs;
import ai.milera.sdk.gi.model.GeneralCallBack;
import ai.milera.sdk.gi.model.GeneralCallBackResponse;
import ai.milera.sdk.gi.model.RouterParameters;
import ai.milera.sdk.gi.model.response.classify.WixiClassifyResponse;
import ai.milera.sdk.gi.model.response.classify.WixiClassifyResponseCallback;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponse;
import ai.milera.sdk.gi.requesthandler.GatewayRequestHandler;
import ai.milera.sdk.gi.requesthandler.HttpRequestType;
import ai.milera.sdk.gi.utils.GIConstants;
import ai.milera.sdk.gi.utils.GILocalStorage;
import ai.milera.sdk.gi.utils.GiUtils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class GIClassify {

    private static final String TAG = "GI";

    /**
     * Used only by updateNodeSlug to read bundled resource files; the context passed to classify
     * is used just for the homepage request.
     */
    private final Context mContext;

    public GIClassify(Context context){
        mContext = context;
    }
    /**
     * An empty suffix makes the first request go to the cached router IP exactly as stored; the
     * result arrives later on the callback, never as a return value.
     */
    public void classify(Context context, WixiApiConsumer apiConsumer, WixiClassifyResponseCallback callback) {
        sendRouterHomepageRequest(context, apiConsumer,  "", callback);
    }


    /**
     * The URL is the cached router_ip value with currentIp appended, so a retry only adds the
     * suffix taken from the retry map. Both outcomes end in exactly one callback call, made from
     * the HTTP callback thread.
     */
    private void sendRouterHomepageRequest(Context context, WixiApiConsumer apiConsumer, String currentIp, WixiClassifyResponseCallback callback) {

        GatewayRequestHandler.Companion.getInstance().request(
                HttpRequestType.GET,
                GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.router_ip.name()) + currentIp,
                new HashMap<>(),
                "",
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure is still classified, from the error response GiUtils
                        // builds, so the caller gets onSuccess or onError rather than no answer.
                        classify(e, callback);

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String body = null;
                        // GILocalStorage.homepageRetried is a shared static flag set below and
                        // never cleared here, so across all calls at most one suffix retry happens
                        // until other code resets it. When it is already set the body is not read
                        // here and null is passed on.
                        if (!GILocalStorage.homepageRetried) {
                            ResponseBody responseBody = response.body();
                            // The body stream can be read only once, so it is read and closed here
                            // and the same string is handed to wixiConfigResponse below.
                            body = responseBody == null ? "" : responseBody.string();
                            if (responseBody != null) {
                                responseBody.close();
                            }
                            // Retry the homepage once with a suffix when a known marker is found in the body
                            for (String key : GIConstants.sTokenRetryMap.keySet()) {
                                // The first matching key wins and the scan order is that of the
                                // map's key set; the return skips the batch upload and
                                // classification for this page, which happen for the retried page
                                // instead.
                                if (body.contains(key)) {
                                    String ip = GIConstants.sTokenRetryMap.get(key);
                                    GILocalStorage.homepageRetried = true;
                                    sendRouterHomepageRequest(context, apiConsumer, ip, callback);
                                    return;
                                }
                            }

                        }
                        WixiConfigResponse wixiConfigResponse
                                = GatewayRequestHandler.Companion.wixiConfigResponse(response, body);
                        // The raw page is uploaded before classification, so the batch is sent
                        // whether or not the make and model are recognised.
                        sendBatchRequest(apiConsumer, wixiConfigResponse);
                        classify(wixiConfigResponse, callback);

                    }
                });
    }


    /**
     * Wraps the page text in a JSON object under root and serializes that string once more, so the
     * router request carries a quoted JSON string. For example the text <b> becomes {"root":"<b>"}
     * and then "{\"root\":\"<b>\"}"; with HTML escaping disabled the angle brackets stay literal
     * instead of becoming unicode escapes.
     */
    private void sendBatchRequest(WixiApiConsumer apiConsumer, WixiConfigResponse configResponse) {
        String routerIp = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.router_ip.name());
        String gatewayMake = GILocalStorage.GIGlobalKeyValueCache.get("gatewayMake");
        String gatewayModel = GILocalStorage.GIGlobalKeyValueCache.get("gatewayModel");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("root", configResponse.getResponseText());
        String rootData = jsonObject.toString();
        GsonBuilder builder = new GsonBuilder();
        builder = builder.disableHtmlEscaping();
        builder = builder.disableHtmlEscaping();
        Gson gson = builder.create();
        rootData = gson.toJson(rootData);
        // One router request per call, using the make and model already in the cache rather than
        // the ones classify is about to find.
        List<RouterRequest> routerRequests = Collections.singletonList(new RouterRequest(routerIp,
                gatewayMake,
                gatewayModel,
                rootData));
        apiConsumer.batch(WixiDataModelKt.constructTech7BatchRequest(routerRequests));

    }

    /**
     * Skips the HTTP and parsing path: the make and model found by UPnP go straight through the
     * same slug and resource lookup, and onSuccess is always called, with supported false when no
     * resource matches.
     */
    public void classifyWithUpnp(String upnpMake, String upnpModel, WixiClassifyResponseCallback callback) {
        WixiClassifyResponse apiResponse = new WixiClassifyResponse();
        apiResponse.setMake(upnpMake);
        apiResponse.setModel(upnpModel);
        updateNodeSlug(apiResponse);
        callback.onSuccess(apiResponse);
    }

    private void classify(Exception e, WixiClassifyResponseCallback callback) {
        WixiConfigResponse configResponse = GiUtils.buildConfigResponseFromErrorResponse(e);
        // A new XPath is created per call, so no XPath object is shared between requests.
        classify(getDom(configResponse.getResponseText()), XPathFactory.newInstance().newXPath(), configResponse.getResponseText(), configResponse.getHeaders(),
                configResponse.getStatusCode(), callback);
    }

    /**
     * Returns null for a null body, when no document builder is available, or when parsing throws;
     * callers rely on executeXpath falling back to HtmlCleaner in that case.
     */
    private Document getDom(String body) {
        Document document = null;
        if (body == null) {
            return null;
        }
        try {
            String responseText = body;
            // A "</br />" tag is rewritten as a normal break so it does not make XML parsing fail
            // for the whole page.
            responseText = responseText.replace("</br />", "<br />");
            DocumentBuilder documentBuilder = GiUtils.getSafeDocumentBuilder();
            if (documentBuilder == null) {
                return null;
            }
            document = documentBuilder.parse(new InputSource(new StringReader(responseText)));

        } catch (Throwable e) {
            SdkLogs.Companion.e(TAG, "encountered exception", e);
        }
        return document;
    }

    private void classify(WixiConfigResponse wixiConfigResponse, WixiClassifyResponseCallback callback) {
        classify(getDom(wixiConfigResponse.getResponseText()), XPathFactory.newInstance().newXPath(), wixiConfigResponse.getResponseText(),
                wixiConfigResponse.getHeaders(),
                wixiConfigResponse.getStatusCode(),
                callback);
    }

    /**
     * Reports onError with null whenever no model key or a null model comes back, even when a make
     * was found; for example a title matched only by make leaves model unset and ends in onError.
     */
    private void classify(Document document, XPath xPath, String response, Map<String, String> headers,
                          int statusCode, WixiClassifyResponseCallback callback) {

        classifyMake(document, xPath, response, headers, new GeneralCallBack() {
            @Override
            public void onSuccess(GeneralCallBackResponse response) {
                if (!response.getKeyValue().containsKey(RouterParameters.model.name()) || response.getKeyValue().get(RouterParameters.model.name()) == null) {
                    callback.onError(null);
                    return;
                }
                executeCallBack(response, callback);
            }
        });

    }

    private void executeCallBack(GeneralCallBackResponse response, WixiClassifyResponseCallback callback) {
        String make = response.getKeyValue().get(RouterParameters.make.name());
        String model = response.getKeyValue().get(RouterParameters.model.name());
        WixiClassifyResponse apiResponse = new WixiClassifyResponse();
        apiResponse.setMake(make);
        apiResponse.setModel(model);
        updateNodeSlug(apiResponse);
        callback.onSuccess(apiResponse);
    }


    /**
     * Requires non-null make and model, since both are lower-cased at once. Lookup runs in three
     * tiers: a make_model resource, a fixed Netgear fallback, then a make-only resource; each hit
     * stores the slug in the shared cache and clears ran_before_login.
     */
    private void updateNodeSlug(WixiClassifyResponse apiResponse) {
        String make = apiResponse.getMake().toLowerCase();
        // An at sign in the model is replaced by the letter a before the lookup, so "r7@00" is
        // looked up as "r7a00".
        String model = apiResponse.getModel().toLowerCase().replace("@", "a");

        // Any make containing netgear or ntgr is normalised, so "NETGEAR Inc" becomes netgear and,
        // with model r7000, the slug netgear_r7000.
        if (make.toLowerCase().contains("netgear") || make.toLowerCase().contains("ntgr")) {
            make = "netgear";
        }
        SdkLogs.Companion.i(TAG, "Make and Model inside " + " updateNodeSlug = " + make + " and " + model);
        String resourceName = GiUtils.getResourceName(make, model);
        // GiUtils signals no match with a name containing UNKNOWN; any other name is taken as an
        // existing resource.
        if (!resourceName.contains("UNKNOWN")) {

            apiResponse.setConfigJson(GiUtils.readResourceFile(resourceName, mContext));
            String nodeSlug = make + "_" + model;
            apiResponse.setNode_slug(nodeSlug);
            GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.node_slug.name(), nodeSlug);
            GILocalStorage.ran_before_login = false;

            apiResponse.setSupported(true);

            return;
        }

        // Netgear pages with model cg3000, or an empty model as the realm parse can yield, share
        // the netgear_24ghz config.
        if (make.toLowerCase().contains("netgear")
                && (model.toLowerCase().contains("cg3000") || model.isEmpty())) {
            String resourceNameRet = GiUtils.getResourceName("netgear_24ghz");
            apiResponse.setNode_slug("netgear_24ghz");
            GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.node_slug.name(), "netgear_24ghz");
            apiResponse.setConfigJson(GiUtils.readResourceFile(resourceNameRet, mContext));
            GILocalStorage.ran_before_login = false;

            apiResponse.setSupported(true);

            return;
        }
        String resourceNameRet = GiUtils.getResourceName(make);
        SdkLogs.Companion.i("GI", "resourceName = " + resourceNameRet);
        // On the make-only tier the slug is just the normalised make, without a model part.
        if (!resourceNameRet.contains("UNKNOWN")) {
            apiResponse.setConfigJson(GiUtils.readResourceFile(resourceNameRet, mContext));
            apiResponse.setNode_slug(make);
            GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.node_slug.name(), make);
            apiResponse.setConfigJson(GiUtils.readResourceFile(resourceNameRet, mContext));
            GILocalStorage.ran_before_login = false;

            apiResponse.setSupported(true);

        } else {
            // Unsupported results keep no config JSON or slug, and the cached node_slug is left
            // unchanged.
            apiResponse.setSupported(false);
        }
    }




    /**
     * Always calls the callback exactly once, even on exceptions, with whatever keys were filled
     * so far. Checks run in order: page title, first link href, body markers for Netgear 401,
     * Meraki and Vodafone, then the token table; the first hit stops the search.
     */
    private void classifyMake(Document document, XPath xPath, String response, Map<String, String> headers,
                              GeneralCallBack callback) {
        HashMap<String, String> keyValue = new HashMap<>();
        String cgSecond = "<script language='JavaScript'>var dm_cookie='";
        String[] vodafoneTokens = {cgSecond};
        try {
            String title = executeXpath(document, xPath, response, "//title", null);
            if (updateMakeAndModelFromTitle(title, keyValue, response)) {
                callback.onSuccess(new GeneralCallBackResponse(keyValue));
                return;
            }
            String link = executeXpath(document, xPath, response, "//link", "href");
            if (updateMakeAndModelFromLink(link, keyValue)) {
                callback.onSuccess(new GeneralCallBackResponse(keyValue));
                return;
            }
            boolean found = false;
            // Both exact phrases must appear; the branch then marks the page as found even if the
            // header check adds nothing, which skips the token table below.
            if (response.contains("401 Unauthorized") && response.contains("Access to this resource is denied, your client has not supplied the correct authentication.")) {
                updateMakeAndModelForNetgear(headers, keyValue);
                found = true;

            } else if (!response.contains("cisco-meraki")) {
                // Runs once for the single marker in vodafoneTokens.
                for (int i = 0; i <= 0; i++) {
                    if (response.contains(vodafoneTokens[i])) {
                        keyValue.put(RouterParameters.make.name(), "vodafone");
                        keyValue.put(RouterParameters.model.name(), "revolution");
                        found = true;
                        break;
                    }
                }
            } else {
                keyValue.put(RouterParameters.make.name(), "cisco");
                keyValue.put(RouterParameters.model.name(), "meraki");
                found = true;
            }
            if (!found) {
                // Matching is case-insensitive on both sides, and the first matching token in the
                // map's key-set order decides make and model.
                String lowerResponse = response.toLowerCase();
                for (String token : GIConstants.tokenMakeModelList.keySet()) {
                    if (lowerResponse.contains(token.toLowerCase())) {
                        String make = GIConstants.tokenMakeModelList.get(token).first;
                        String model = GIConstants.tokenMakeModelList.get(token).second;
                        keyValue.put(RouterParameters.make.name(), make);
                        keyValue.put(RouterParameters.model.name(), model);
                        break;
                    }
                }
            }
            callback.onSuccess(new GeneralCallBackResponse(keyValue));
        } catch (Exception e) {
            SdkLogs.Companion.i("exception : " + e);
            callback.onSuccess(new GeneralCallBackResponse(keyValue));
        }


    }

    /**
     * Header names are compared case-insensitively, so WWW-Authenticate and www-authenticate both
     * match; a realm without NETGEAR adds nothing.
     */
    private void updateMakeAndModelForNetgear(Map<String, String> headers, HashMap<String, String> keyValue) {
        if (!GiUtils.isEmpty(headers)) {
            for (String key : headers.keySet()) {
                if (key.toLowerCase().equals("www-authenticate")) {
                    String value = headers.get(key);
                    if (value.toLowerCase().contains("NETGEAR".toLowerCase())) {
                        keyValue.put(RouterParameters.make.name(), "netgear");
                        String model = getModelFromRealm(value);
                        keyValue.put(RouterParameters.model.name(), model);
                    }
                }
            }

        }
    }

    // Takes the last word of the realm, dropping its final character
    private String getModelFromRealm(String realm) {
        // Worked example: for Basic realm="NETGEAR R7000" the text after the last space is R7000"
        // and dropping the final character removes the closing quote, giving R7000.
        if(GiUtils.isEmpty(realm)){
            return realm;
        }
        return realm.substring(realm.lastIndexOf(" ")+1, realm.length()-1);
    }

    /**
     * Returns true only when a model was set as well as a make, except for the make-only branch
     * below; checks run in a fixed order, so a title naming hg633 wins over any later token.
     */
    private boolean updateMakeAndModelFromTitle(String title, HashMap<String, String> keyValue, String response) {
        if (GiUtils.isEmpty(title)) {
            return false;
        }
        try {
            String lowerTitle = title.toLowerCase();
            String[] huawei_models = {"hg659", "hg633", "hg635"};
            String[] zte_ask_models = {"h208", "f680"};
            String[] google_wifi_tokens = {"google wifi"};
            String[] verizon_tokens = {"verizon"};
            String[] linksys_tokens = {"linksys"};
            String[] draytek_tokens = {"Vigor"};
            String[] tp_link_tokens = {"tp-link"};
            String[] tl_tp_link_tokens = {"tl-"};
            for (int i = 0; i < huawei_models.length; i++) {
                if (lowerTitle.contains(huawei_models[i])) {
                    keyValue.put(RouterParameters.make.name(), "huawei");
                    keyValue.put(RouterParameters.model.name(), huawei_models[i]);
                    return true;
                }
            }
            for (int i = 0; i < zte_ask_models.length; i++) {
                if (lowerTitle.contains(zte_ask_models[i])) {
                    keyValue.put(RouterParameters.make.name(), "zte");
                    keyValue.put(RouterParameters.model.name(), zte_ask_models[i]);
                    return true;
                }
            }
            // Google WiFi needs an exact title match, and the model is set only if the whole
            // response contains onhub; otherwise the make alone is stored and the later checks
            // still run.
            for (int i = 0; i <= 0; i++) {
                if (lowerTitle.equals(google_wifi_tokens[i])) {
                    keyValue.put(RouterParameters.make.name(), "Google WiFi");
                    if (response.contains("onhub")) {
                        keyValue.put(RouterParameters.model.name(), "onhub");
                        return true;
                    }
                }
            }
            for (int i = 0; i <= 0; i++) {
                if (lowerTitle.contains(verizon_tokens[i])) {
                    keyValue.put(RouterParameters.make.name(), "verizon");
                    keyValue.put(RouterParameters.model.name(), "fios");
                    return true;
                }
            }
            for (int i = 0; i <= 0; i++) {
                if (lowerTitle.contains(linksys_tokens[i])) {
                    keyValue.put(RouterParameters.make.name(), "linksys");
                    keyValue.put(RouterParameters.model.name(), "smart wi-fi");
                    return true;
                }
            }
            // This branch sets the make only, so classify later reports onError for lack of a
            // model.
            for (int i = 0; i <= 0; i++) {
                if (lowerTitle.contains(draytek_tokens[i])) {
                    keyValue.put(RouterParameters.make.name(), "draytek");
                    return true;
                }
            }
            for (int i = 0; i <= 0; i++) {
                if (lowerTitle.contains(tp_link_tokens[i])) {
                    keyValue.put(RouterParameters.make.name(), "TP-LINK");
                    // The model is the title with the brand removed, so "TP-LINK Archer C7" gives
                    // "archer c7".
                    keyValue.put(RouterParameters.model.name(), lowerTitle.replaceAll("tp-link", "").trim());
                    return true;
                }
            }
            // The tl- check runs after tp-link, so it only applies to titles lacking the brand,
            // e.g. "tl-wr841n" gives model wr841n.
            for (int i = 0; i <= 0; i++) {
                if (lowerTitle.contains(tl_tp_link_tokens[i])) {
                    keyValue.put(RouterParameters.make.name(), "TP-LINK");
                    keyValue.put(RouterParameters.model.name(), lowerTitle.replaceAll("tl-", "").trim());
                    return true;
                }
            }


        } catch (Throwable e) {
            SdkLogs.Companion.i("exception : " + e);
            return false;
        }
        return false;
    }


    /**
     * Only the Huawei model numbers are recognised in the first link's href; exceptions are logged
     * and count as no match.
     */
    private boolean updateMakeAndModelFromLink(String link, HashMap<String, String> keyValue) {

        if (GiUtils.isEmpty(link)) {
            return false;
        }
        try {
            String lowerLink = link.toLowerCase();
            String[] huawei_models = {"hg659", "hg633", "hg635"};
            for (int i = 0; i < huawei_models.length; i++) {
                if (lowerLink.contains(huawei_models[i])) {
                    keyValue.put(RouterParameters.make.name(), "huawei");
                    keyValue.put(RouterParameters.model.name(), huawei_models[i]);
                    return true;
                }
            }

        } catch (Throwable e) {
            SdkLogs.Companion.i("exception : " + e);
        }
        return false;
    }

    // Tries the parsed DOM first, then falls back to HtmlCleaner on the raw text
    private static String executeXpath(Document document, XPath xPath, String responseText, String xPathValue, String attr) {
        try {
            try {
                XPathExpression xPathExpression = xPath.compile(xPathValue);
                NodeList nodeList = (NodeList) xPathExpression.evaluate(document, XPathConstants.NODESET);

                // A null document is evaluated against an empty document per the XPath API, giving
                // no nodes and sending control on to HtmlCleaner.
                if (nodeList.getLength() > 0) {
                    if (!GiUtils.isEmpty(attr) && nodeList.item(0) instanceof Element) {
                        return ((Element) nodeList.item(0)).getAttribute(attr);
                    }
                    String value = nodeList.item(0).getNodeValue();
                    // An element's node value is null, so the text content is used instead. When
                    // attr is given, that attribute of the element is returned above.
                    return GiUtils.isEmpty(value) ? nodeList.item(0).getTextContent(): value;
                }
            } catch (XPathExpressionException e) {
                SdkLogs.Companion.i("exception : " + e);
            }
            // HtmlCleaner tolerates malformed HTML that the XML parser rejects, so titles on such
            // pages can still be read.
            HtmlCleaner cleaner = new HtmlCleaner();
            TagNode node = cleaner.clean(responseText);
            Object[] nodes = null;
            try {
                nodes = node.evaluateXPath(xPathValue);
                if (nodes != null && nodes.length > 0) {

                    return GiUtils.isEmpty(attr) ? ((TagNode) nodes[0]).getText().toString() : ((TagNode) nodes[0]).getAttributeByName("href");

                }
            } catch (Exception ex) {
                SdkLogs.Companion.i("exception : " + ex);
            }
        } catch (Exception e) {
            SdkLogs.Companion.i("exception : " + e);
        }

        // Null means neither parser found a node, which the title and link checks treat as empty.
        return null;
    }
}
