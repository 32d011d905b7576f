/*
 * Sends one SOAP POST for each action whose name starts with "Get" in every given UPnP service,
 * and turns each reply into a JSON object holding the action name and the text of its out
 * arguments. The requests run asynchronously. A shared atomic counter, set to the number of
 * requests, is decremented by each callback, and the one that brings it to zero hands all
 * collected JSON objects and raw reply bodies to the caller's callback. A single eagerly created
 * instance serves all callers.
 */
package ai.milera.sdk.gi.upnp;

import ai.milera.sdk.discovery.utils.SdkLogs;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponse;
import ai.milera.sdk.gi.model.upnp.UpnpCallBack;
import ai.milera.sdk.gi.model.upnp.UpnpCallBackResponse;
import ai.milera.sdk.gi.requesthandler.GatewayRequestHandler;
import ai.milera.sdk.gi.requesthandler.HttpRequestType;
import ai.milera.sdk.gi.utils.GiUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class UPNPActionExecutor {
    private static final UPNPActionExecutor ourInstance = new UPNPActionExecutor();
    private static final String TAG = "UAE";

    public static UPNPActionExecutor getInstance() {
        return ourInstance;
    }

    private UPNPActionExecutor() {
    }

    /**
     * Returns right after sending the requests; the callback runs later on response threads. If an
     * exception is thrown, the callback gets no answers at once.
     */
    void executeRequests(String urlHash, List<Service> services, final UpnpCallBack callBack) {

        // Only the hash of the base URL is logged, not the URL itself.
        SdkLogs.Companion.s(TAG,"executeRequests: started for urlHash="+urlHash.hashCode());

        int actionCount = 0;
        // Callbacks run on several response threads and add to this list at once, so it is
        // synchronized; entries are in completion order, not send order.
        final List<JSONObject> responses = Collections.synchronizedList(new LinkedList<JSONObject>());
        try {

            // Count the Get actions so the callback fires once all of them have answered
            for (Service service : services) {
                for (final UPNPAction action : service.getActionList()) {
                    if (action.getName().startsWith("Get")) {
                        actionCount++;
                    }
                }
            }
            if (actionCount == 0) {
                SdkLogs.Companion.s(TAG, "executeRequests: No actions found");
                // In this path onFetchAllRawXmlFiles is never called; only onSuccess with an empty
                // list.
                callBack.onSuccess(new UpnpCallBackResponse(Collections.<JSONObject>emptyList()));
                return;
            }
            // Each request decrements this counter once, on failure or on response, so the
            // callback fires exactly once, when the last request ends. It must match the number of
            // requests sent; an exception thrown while sending leaves the count above zero, and
            // the catch below reports the failure instead.
            final AtomicLong count = new AtomicLong(actionCount);
            // Holds only the bodies of successful replies that could be read, so it can be shorter
            // than responses.
            final List<String> xmlRaw = Collections.synchronizedList(new LinkedList<String>());

            for (final Service service : services) {
                for (final UPNPAction action : service.getActionList()) {
                    if (action.getName().startsWith("Get")) {
                        // A control URL containing "http" in any case is used as is; otherwise it
                        // is appended directly to urlHash, so a control URL "/ctl" yields urlHash
                        // + "/ctl" and urlHash must not add its own trailing slash.
                        String url = service.getControlUrl().toLowerCase().contains("http") ? service.getControlUrl() : urlHash + service.getControlUrl();
                        HashMap<String, String> header = new HashMap<>();
                        buildHeader(service, action, header);
                        String body = buildBody(action.getName(), service.getServiceType());
                        HttpRequestType requestType = HttpRequestType.POST;
                        // Both callback paths end in parseResponse, so each sent request counts
                        // down exactly once.
                        GatewayRequestHandler.Companion.getInstance().request(requestType, url, header, body, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                SdkLogs.Companion.i(TAG, "executeRequests failed for: " + url);
                                parseResponse(action, GatewayRequestHandler.Companion.wixiConfigResponse(null), count, responses, callBack, xmlRaw);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String bodyString = null;
                                // The body can be read only once, so it is read into a string and
                                // closed here; if the read fails, bodyString stays null and the
                                // reply is still counted.
                                ResponseBody respBody=response.body();
                                if (respBody != null) {
                                    try {
                                        bodyString = respBody.string();
                                    } catch (IOException e) {
                                        SdkLogs.Companion.e(TAG, "encountered exception", e);
                                    }
                                    respBody.close();
                                }
                                // Unsuccessful replies are still passed to parseResponse with
                                // whatever body was read; only the raw XML list skips them.
                                if (response.isSuccessful()) {
                                    SdkLogs.Companion.i(TAG, "executeRequests was successful for: " + url);
                                    if (bodyString == null) {
                                        SdkLogs.Companion.i(TAG, "executeRequests: bodyString is empty");
                                    } else {
                                        xmlRaw.add(bodyString);
                                    }
                                } else {
                                    SdkLogs.Companion.i(TAG, "executeRequests was unsuccessful for: " + url);
                                }
                                parseResponse(action, GatewayRequestHandler.Companion.wixiConfigResponse(response, bodyString), count, responses, callBack, xmlRaw);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            SdkLogs.Companion.e(TAG, "encountered exception", e);
            SdkLogs.Companion.s(TAG, "executeRequests: failed due to exception");
            // The requests already sent can no longer bring the count to zero, so the failure is
            // reported here, the way UPNPBuilder reports one: onSuccess with no answers.
            callBack.onSuccess(null);
        }
    }

    /**
     * The result is added before the decrement, so the thread that reaches zero sees every entry;
     * that thread calls onSuccess and then onFetchAllRawXmlFiles, in that order.
     */
    private void parseResponse(UPNPAction action, WixiConfigResponse response, AtomicLong count, List<JSONObject> responses, UpnpCallBack callBack, List<String> xmlRaw) {
        responses.add(parseResponse(action, response));
        if (count.decrementAndGet() == 0) {
            callBack.onSuccess(new UpnpCallBackResponse(responses));
            callBack.onFetchAllRawXmlFiles(xmlRaw);
        }
    }

    /**
     * Always returns an object holding "name"; "response" is added only after the whole reply
     * parses, so empty text, a null builder or any parse or XPath error leaves just the name. For
     * GetStatusInfo with out argument NewConnectionStatus the result is
     * {"name":"GetStatusInfo","response":{"NewConnectionStatus":"..."}}.
     */
    private JSONObject parseResponse(UPNPAction action, WixiConfigResponse response) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("name", action.getName());
            if (response != null) {
                String responseString = response.getResponseText();
                if (GiUtils.isEmpty(responseString))
                    return jsonObject;

                DocumentBuilder builder = GiUtils.getSafeDocumentBuilder();
                if (builder == null)
                    return jsonObject;
                Document document = builder.parse(new InputSource(new StringReader(responseString)));
                XPath xPath = XPathFactory.newInstance().newXPath();
                List<UPNPActionArguments> argumentsList = action.getArgumentsList();
                JSONObject resultantObject = new JSONObject();
                for (UPNPActionArguments arg : argumentsList) {
                    if (arg != null && arg.getDirection() != null && arg.getDirection().equals(Direction.out)) {
                        // "//" + name matches an element of that name anywhere in the reply, and
                        // only the first match is read; an argument with no match is left out of
                        // the result.
                        NodeList list = (NodeList) xPath.compile("//" + arg.getName()).evaluate(document, XPathConstants.NODESET);

                        Node n = list.item(0);
                        if (n != null) {
                            String value = n.getTextContent();
                            // accumulate turns a repeated argument name into a JSON array instead
                            // of overwriting it.
                            resultantObject.accumulate(arg.getName(), value);
                        }
                    }
                }
                jsonObject.accumulate("response", resultantObject);
            }
        } catch (Exception e) {
            SdkLogs.Companion.e(TAG, "encountered exception", e);
            SdkLogs.Companion.s(TAG, "parseResponse failed due to exception");
        }
        return jsonObject;
    }

    private void buildHeader(Service service, UPNPAction action, HashMap<String, String> header) {
        header.put("Content-Type", "application/xml");
        // The SOAPAction value joins service type and action name with '#', e.g.
        // urn:schemas-upnp-org:service:WANIPConnection:1#GetStatusInfo.
        header.put("SOAPAction", service.getServiceType() + '#' + action.getName());
    }

    /**
     * Placeholders are the action name, the namespace, then the action name again for the closing
     * tag. The service type is passed as that namespace.
     */
    private static final String SOAP_BODY = "<?xml version=\"1.0\" encoding=\"utf-8\"?> <s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"> <s:Body> <u:%s xmlns:u=\"%s\"> </u:%s> </s:Body> </s:Envelope>";

    private String buildBody(String actionName, String serviceType) {
        // For GetStatusInfo the body element becomes <u:GetStatusInfo xmlns:u="serviceType">
        // </u:GetStatusInfo>, an action call with no input arguments.
        return String.format(SOAP_BODY, actionName, serviceType, actionName);
    }

}
