/*
 * Runs configured router actions as chains of HTTP requests against the router address held in the
 * global key-value cache, and separately fans out advanced-discovery URL requests. The public
 * executeAction resolves an action by name and turns its steps into a queue. The private
 * executeAction then builds the URL, headers and body for one port and sends either a plain method
 * request or a two-step form submission. Response callbacks use the action's failure rules to
 * choose between the next step, an ifFailExecuteNext action, a retry on the next remaining port,
 * or finishing through the caller's callback. The port list and step queue are mutable lists
 * shared by these asynchronous callbacks, so each retry or completed step consumes the head of the
 * same list.
 */
package ai.milera.sdk.gi.requesthandler;

import ai.milera.sdk.discovery.utils.SdkLogs;
import ai.milera.sdk.gi.exceptions.GINoActionFoundException;
import ai.milera.sdk.gi.model.RouterAction;
import ai.milera.sdk.gi.model.RouterParameters;
import ai.milera.sdk.gi.model.config.Action;
import ai.milera.sdk.gi.model.config.Config;
import ai.milera.sdk.gi.model.config.Failure;
import ai.milera.sdk.gi.model.config.Form;
import ai.milera.sdk.gi.model.config.Hdr;
import ai.milera.sdk.gi.model.config.Step;
import ai.milera.sdk.gi.model.config.UpdateAttrs;
import ai.milera.sdk.gi.model.config.Url;
import ai.milera.sdk.gi.model.response.advanced_discovery.WixiADResponse;
import ai.milera.sdk.gi.model.response.advanced_discovery.WixiADResponseCallback;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponse;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponseCallback;
import ai.milera.sdk.gi.model.url.Headers;
import ai.milera.sdk.gi.responseparsers.HtmlParser;
import ai.milera.sdk.gi.utils.GILocalStorage;
import ai.milera.sdk.gi.utils.GiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Holds no per-request fields; all request state travels through method parameters and the
 * variables captured by the anonymous callbacks, so one shared instance can serve concurrent
 * chains.
 */
public class HttpExecutor {

    private static final String TAG = "HttpExecutor";

    /**
     * Eagerly created when the class loads; together with the private constructor this is the only
     * instance getInstance ever returns.
     */
    private static final HttpExecutor executor = new HttpExecutor();

    private HttpExecutor() { }

    public static HttpExecutor getInstance() {
        return executor;
    }

    /**
     * Entry point for one named action, which becomes the root action of the chain. When the
     * action has steps, the first step's action is sent and the remaining steps are queued; the
     * root's own request is not sent in that case. Without steps, the action itself is sent on its
     * own ports. Results arrive later through the callback, never as a return value.
     */
    public void executeAction(
            Config config,
            String actionToBeExecuted,
            WixiConfigResponseCallback wixiConfigResponseCallback)
            throws GINoActionFoundException {

        // Only the entry name is checked here; it is the one case reported by throwing rather than
        // through the callback.
        if(!config.getActionsMap().containsKey(actionToBeExecuted))
            throw new GINoActionFoundException("Action:"+actionToBeExecuted+" is not found");

        Action action = config.getActionsMap().get(actionToBeExecuted);
        GiUtils.clone(action);

        List<Step> stepsToBeExecuted = action.getSteps();

        if(null != stepsToBeExecuted && stepsToBeExecuted.size() > 0) {
            // Copying means that removing steps as they complete shrinks this private list and
            // leaves the action's own steps in the config untouched.
            stepsToBeExecuted = new ArrayList(stepsToBeExecuted);
            // For example, steps [A, B, C] send A now and pass the queue [B, C] on; each later
            // success removes the next head, so B and then C follow in order.
            Step nextStep = stepsToBeExecuted.remove(0);
            Action nextActionDescription = config.getActionsMap().get(nextStep.getAction());
            GiUtils.clone(nextActionDescription);

            // Ports are copied for the same reason as the steps: retries remove entries from the
            // list they are given.
            executeAction(config, nextActionDescription, wixiConfigResponseCallback, new ArrayList<Integer>(nextActionDescription.getPorts()), stepsToBeExecuted, action);
        } else {
            executeAction(config, action, wixiConfigResponseCallback, new ArrayList<Integer>(action.getPorts()),null, action);
        }
    }

    /**
     * Sends one attempt of an action on the head of its port list. The list must be mutable,
     * because its head is removed here and callbacks pass the shortened list back for retries. An
     * empty list only logs and returns, so no callback fires for that chain.
     */
    private void executeAction(
            final Config config, final Action action,
            final WixiConfigResponseCallback wixiConfigResponseCallback,
            List<Integer> ports,
            final List<Step> subSequentStepsToBeExecuted, Action rootAction)  {

        if(ports.isEmpty()) {
            SdkLogs.Companion.s(TAG, "executeAction aborting, requires ports");
            return;
        }
        // For example, ports [80, 8080] send this attempt to 80 and leave [8080]; a retry then
        // uses 8080 and leaves [], so a further failure is reported instead of retried.
        final Integer port = ports.remove(0);
        String method = action.getHttpMethod();
        if(null == method || method.isEmpty())  method = "GET";
        // Enum valueOf is case-sensitive, and the upper-cased name reaches HttpRequestType.valueOf
        // in executeGPPDRequest.
        method = method.toUpperCase();
        // Only the first configured URL of the action is used.
        Url url = action.getUrls().get(0);
        // The target is the cached router_ip value, a colon, the port and the configured path; for
        // a router_ip value R, port 8080 and path "/login" this gives "R:8080/login".
        String httpUrl = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.router_ip.name())+":"+port+url.getUrl();
        httpUrl = RequestBuilder.buildHttpUrlWithParams(new StringBuilder(httpUrl), url);
        // Each rule may rewrite the whole URL. A null or empty result keeps the previous URL, and
        // each later rule works on the result of the earlier ones.
        if(null != url.getUpdateAttrs()) {
            for (UpdateAttrs updateAttrs : url.getUpdateAttrs()) {
                String attrUpdatedHttpUrl = RequestBuilder.updateAttrs(action, updateAttrs, httpUrl, null);
                if(null != attrUpdatedHttpUrl && !attrUpdatedHttpUrl.equals(""))
                    httpUrl = attrUpdatedHttpUrl;
            }
        }
        Map<String, String> headers = buildHeaders(url, method);
        // Dispatch uses the method name, GET when none is configured. "form" is not an HTTP verb
        // but a two-step form submission. Any other name sends no request and invokes no callback.
        String httpMethod = method.toLowerCase();

        if(httpMethod.equals("get")
                || httpMethod.equals("post")
                || httpMethod.equals("put")
                || httpMethod.equals("delete")) {
            // When GiUtils.isEmpty judges the built body empty, an empty string is sent instead of
            // whatever buildPostBody returned.
            String postData = RequestBuilder.buildPostBody(action, url);
            executeGPPDRequest(config, action, wixiConfigResponseCallback, ports, subSequentStepsToBeExecuted, method, httpUrl, GiUtils.isEmpty(postData)?"":postData, headers, rootAction);
        } else if(httpMethod.equals("form")) {
            // The port is passed along so that a relative form action found in the fetched page
            // can be resolved against the same router port.
            executeFormRequest(config, action, wixiConfigResponseCallback, ports, subSequentStepsToBeExecuted, port, httpUrl, headers, rootAction);
        }
    }

    /**
     * Fetches a page with GET, reads the form's method and action from its HTML, and then submits
     * form values through executeNext. Only the first form of the first URL is used. When the URL
     * has no forms, no request is sent and no callback fires. The update values and skip names are
     * collected before the GET so the submission can use them.
     */
    private void executeFormRequest(
            final Config config, final Action action,
            final WixiConfigResponseCallback wixiConfigResponseCallback,
            final List<Integer> ports,
            final List<Step> subSequentStepsToBeExecuted,
            final Integer port, final String httpUrl,
            final Map<String, String> headers,
            final Action rootAction) {

        // The first request of a form submission always uses GET, whatever method the form itself
        // declares.
        final String requestMethod = "GET";

        Url url = action.getUrls().get(0);
        List<Form> forms = url.getForms();
        if(null != forms && forms.size() > 0) {
            final Form form = forms.get(0);
            final List<UpdateAttrs> updateAttrsList = form.getUpdateAttrs();
            final List<UpdateAttrs> skipAttrsList = form.getSkipAttrs();

            final HashMap<String, String> updateAttrs = new HashMap<>();
            final ArrayList<String> skipAttrs = new ArrayList<>();

            if(null != updateAttrsList && updateAttrsList.size() > 0) {
                for(UpdateAttrs updateAttrEntity : updateAttrsList) {
                    // The call passes the map where executeAction passed a URL, so these rules
                    // feed the form values instead of rewriting the address.
                    RequestBuilder.updateAttrs(action, updateAttrEntity, null, updateAttrs);
                }
            }
            if(null != skipAttrsList && skipAttrsList.size() > 0) {
                for(UpdateAttrs skipAttr : skipAttrsList) {
                    // Only the names of skip entries are kept; executeNext passes them to the
                    // form-value builder.
                    skipAttrs.add(skipAttr.getName());
                }
            }
            GatewayRequestHandler.Companion
                    .getInstance()
                    .request(
                            HttpRequestType.valueOf(requestMethod),
                            httpUrl,
                            headers,
                            null,
                            new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    SdkLogs.Companion.e(TAG, "executeFormRequest onFailure for: " + httpUrl, e);
                                    // Only failures whose message carries the ConnectException
                                    // text move on to the next port; any other transport failure
                                    // goes straight to onError.
                                    if(e.getMessage().contains("java.net.ConnectException")) {
                                        if(!ports.isEmpty())
                                            executeAction(config, action, wixiConfigResponseCallback, ports, subSequentStepsToBeExecuted, action);
                                        else {
                                            WixiConfigResponse wixiConfigResponseNew = new WixiConfigResponse();
                                            wixiConfigResponseNew.setResponseText(e.getMessage());
                                            // Clearing router parameters before reporting means a
                                            // failed logout still drops the cached session id.
                                            setupGenericRouterParameters(action);
                                            wixiConfigResponseCallback.onError(wixiConfigResponseNew);
                                        }
                                    } else {
                                        WixiConfigResponse wixiConfigResponseNew = new WixiConfigResponse();
                                        wixiConfigResponseNew.setResponseText(e.getMessage());
                                        setupGenericRouterParameters(action);
                                        wixiConfigResponseCallback.onError(wixiConfigResponseNew);
                                    }
                                }

                                @Override
                                public void onResponse(Call call, Response response) {
                                    SdkLogs.Companion.i(TAG, "executeFormRequest onResponse for: " + httpUrl);
                                    WixiConfigResponse wixiConfigResponse = GatewayRequestHandler.Companion.wixiConfigResponse(response);
                                    // The failure rules are applied to the fetched page before it
                                    // is parsed, so a page that matches a failure code or string
                                    // ends the chain with onError.
                                    boolean responseValid = checkResponseIsValid(wixiConfigResponse, action.getFailure());
                                    if(responseValid) {
                                        // As used here, index 0 of the parsed result is the form
                                        // method and index 1 is its action target.
                                        String[] actions = HtmlParser.getMethodAction(wixiConfigResponse.getResponseText());
                                        // Only a target that starts with "http:" is kept as it is;
                                        // any other target is joined to router_ip, the port and a
                                        // slash, so "apply.cgi" on port 80 becomes
                                        // "R:80/apply.cgi" for a router_ip value R.
                                        if(!actions[1].startsWith("http:"))
                                            actions[1] = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.router_ip.name())+":"+port+"/"+actions[1];
                                        // The form method is upper-cased for the case-sensitive
                                        // HttpRequestType.valueOf, and the resolved target is
                                        // passed in the URL position.
                                        executeNext(updateAttrs, skipAttrs, config, action, wixiConfigResponseCallback, ports, subSequentStepsToBeExecuted, actions[0].toUpperCase(), actions[1], headers, rootAction);
                                    } else {
                                        WixiConfigResponse wixiConfigResponseToSend = new WixiConfigResponse();
                                        wixiConfigResponseToSend.setResponseText(wixiConfigResponse.getResponseText());
                                        setupGenericRouterParameters(action);
                                        wixiConfigResponseCallback.onError(wixiConfigResponseToSend);
                                    }
                                }
                            }
                    );
        }
    }

    /**
     * Second half of a form submission. The parameter named actionName carries the full submission
     * URL. The body is built from the collected update values and skip names, and it is sent
     * through executeGPPDRequest, so the submission gets the same step, fallback, retry and finish
     * handling as a plain request.
     */
    private void executeNext(
            HashMap<String, String> updateAttrs, ArrayList<String> skipAttrs,
            Config config, Action action,
            WixiConfigResponseCallback wixiConfigResponseCallback, List<Integer> ports,
            List<Step> subSequentStepsToBeExecuted,
            String httpMethod, String actionName, Map<String, String> headers,
            Action rootAction) {

        String postData = HtmlParser.getFormSubmissionValues("", updateAttrs, skipAttrs);
        executeGPPDRequest(config, action, wixiConfigResponseCallback, ports, subSequentStepsToBeExecuted, httpMethod, actionName, postData, headers, rootAction);
    }

    /**
     * Sends one GET, POST, PUT or DELETE request and continues the chain from its callback. The
     * ports and subSequentStepsToBeExecuted lists are the same objects the caller holds, so a
     * retry or a next step consumes them in place. rootAction is carried unchanged through
     * fallbacks and steps and decides the loseConnection flag on success.
     */
    private void executeGPPDRequest(
            final Config config, final Action action,
            final WixiConfigResponseCallback wixiConfigResponseCallback,
            final List<Integer> ports,
            final List<Step> subSequentStepsToBeExecuted,
            String httpMethod, String httpUrl, String postData,
            Map<String, String> headers,
            final Action rootAction) {

        GatewayRequestHandler.Companion
                .getInstance()
                .request(
                        HttpRequestType.valueOf(httpMethod),
                        httpUrl,
                        headers,
                        postData,
                        new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                SdkLogs.Companion.e(TAG, "executeGPPDRequest onFailure", e);
                                // A transport failure has no response, so it reaches
                                // handleGppdError with a null response.
                                handleGppdError(e, null);
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                // Non-2xx responses and transport failures both go to
                                // handleGppdError, which holds the retry and lose-connection
                                // rules.
                                if(!response.isSuccessful()) {
                                    SdkLogs.Companion.i(TAG, "executeGPPDRequest onResponse not successful");
                                    handleGppdError(null, response);
                                } else {
                                    SdkLogs.Companion.i(TAG, "executeGPPDRequest onResponse was successful");
                                    WixiConfigResponse wixiConfigResponse = GatewayRequestHandler.Companion.wixiConfigResponse(response);
                                    // The global cache is attached to every outcome, so callbacks
                                    // see the key-values collected so far in the chain.
                                    wixiConfigResponse.setKV(GILocalStorage.GIGlobalKeyValueCache);
                                    try {
                                        // An invalid response is handled in this order: the
                                        // configured fallback action, then a retry on the next
                                        // remaining port, then onError.
                                        boolean responseValid = checkResponseIsValid(wixiConfigResponse, action.getFailure());
                                        if (!responseValid) {
                                            if (!GiUtils.isEmpty(action.getIfFailExecuteNext())) {
                                                // The response is written to the global cache with
                                                // the failure flag set before the fallback runs, so
                                                // the fallback can use what this response produced.
                                                GILocalStorage.updateGlobalCache(action, wixiConfigResponse, true);
                                                Action nextActionDescription = config.getActionsMap().get(action.getIfFailExecuteNext());
                                                List<Integer> portList = nextActionDescription.getPorts();
                                                // A fallback action without ports would otherwise
                                                // abort at once in executeAction, so a single port
                                                // 80 is used for it.
                                                if(null == portList || portList.isEmpty()) {
                                                    portList = new ArrayList<>();
                                                    portList.add(80);
                                                }
                                                // The fallback keeps the same step queue and root
                                                // action, so after it succeeds the remaining steps
                                                // continue as if the failed action had passed.
                                                executeAction(config, nextActionDescription, wixiConfigResponseCallback, new ArrayList<Integer>(portList), subSequentStepsToBeExecuted, rootAction);
                                            } else if (!ports.isEmpty()) {
                                                // The shortened port list is passed back, so this
                                                // retry uses the next port.
                                                executeAction(config, action, wixiConfigResponseCallback, ports, subSequentStepsToBeExecuted, rootAction);
                                            } else {
                                                wixiConfigResponse.setKV(GILocalStorage.GIGlobalKeyValueCache);
                                                setupGenericRouterParameters(action);
                                                // A null response text is replaced with an empty
                                                // string before onError, so error callbacks receive
                                                // non-null text on this path.
                                                if (null == wixiConfigResponse.getResponseText()) {
                                                    wixiConfigResponse.setResponseText("");
                                                }
                                                wixiConfigResponseCallback.onError(wixiConfigResponse);
                                            }
                                        } else {
                                            // A valid response is written to the global cache with
                                            // the failure flag cleared before the next step runs,
                                            // so later steps can use its values.
                                            GILocalStorage.updateGlobalCache(action, wixiConfigResponse, false);
                                            if (null != subSequentStepsToBeExecuted && subSequentStepsToBeExecuted.size() > 0) {
                                                // Removing from the shared queue is what moves the
                                                // chain forward; each success consumes exactly one
                                                // step.
                                                Step nextStep = subSequentStepsToBeExecuted.remove(0);
                                                Action nextActionDescription = config.getActionsMap().get(nextStep.getAction());
                                                GiUtils.clone(nextActionDescription);
                                                // The next step gets a fresh copy of its own
                                                // configured ports; the current action's remaining
                                                // ports are dropped.
                                                List<Integer> portList = new ArrayList<Integer>(nextActionDescription.getPorts());
                                                executeAction(config, nextActionDescription, wixiConfigResponseCallback, portList, subSequentStepsToBeExecuted, rootAction);
                                            } else {
                                                wixiConfigResponse.setKV(GILocalStorage.GIGlobalKeyValueCache);
                                                setupGenericRouterParameters(action);
                                                // The final response carries whether the root
                                                // action, not the last step, is flagged to lose the
                                                // connection.
                                                wixiConfigResponse.setLooseConnection(rootAction.getLoseConnection() == Boolean.TRUE);
                                                wixiConfigResponseCallback.onSuccess(wixiConfigResponse);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception thrown while continuing the chain ends it
                                        // with onError, carrying this response and the global
                                        // cache.
                                        SdkLogs.Companion.e(TAG, "encountered exception", e);
                                        wixiConfigResponse.setKV(GILocalStorage.GIGlobalKeyValueCache);
                                        wixiConfigResponseCallback.onError(wixiConfigResponse);
                                    }
                                }
                            }

                            // Handles transport failures, where e is set, and non-2xx responses,
                            // where response is set. Checks in order: a "connection refused" cause
                            // with ports left retries; a ConnectException cause under a root
                            // flagged loseConnection reports success; any other transport failure
                            // with ports left retries; a transport failure with no ports left
                            // reports "Timeout error!"; a non-2xx response is judged by the
                            // failure rules like the success path.
                            private void handleGppdError(Exception e, Response response) {
                                WixiConfigResponse wixiConfigResponse = new WixiConfigResponse();
                                wixiConfigResponse.setKV(GILocalStorage.GIGlobalKeyValueCache);
                                try {
                                // The refused-connection text is matched case-insensitively on the
                                // cause; the ConnectException match in the next branch is
                                // case-sensitive.
                                if(!ports.isEmpty() && null != e && null != e.getCause() && e.getCause().toString().toLowerCase().contains("connection refused")) {
                                    executeAction(config, action, wixiConfigResponseCallback, ports, subSequentStepsToBeExecuted, rootAction);
                                } else if(null != e && null != e.getCause() && e.getCause().toString().contains("ConnectException")
                                        && rootAction.getLoseConnection() == Boolean.TRUE) {
                                    wixiConfigResponse.setResponseText(e.getMessage());
                                    wixiConfigResponse.setKV(GILocalStorage.GIGlobalKeyValueCache);
                                    wixiConfigResponse.setResponseText("Timeout error!");
                                    // When the root action is flagged to lose the connection, a
                                    // dropped connection is the expected outcome, so it is
                                    // reported through onSuccess.
                                    wixiConfigResponseCallback.onSuccess(wixiConfigResponse);
                                    return;
                                } else if(!ports.isEmpty() && null == response) {
                                    executeAction(config, action, wixiConfigResponseCallback, ports, subSequentStepsToBeExecuted, rootAction);
                                } else {
                                    if(null == response) {
                                        if(null != e) {
                                            wixiConfigResponse.setResponseText(e.getMessage());
                                        }
                                        wixiConfigResponse.setKV(GILocalStorage.GIGlobalKeyValueCache);
                                        wixiConfigResponse.setResponseText("Timeout error!");
                                        SdkLogs.Companion.i(TAG, "Timeout error!");
                                        // With no ports left, the "Timeout error!" result goes to
                                        // onSuccess when the root action expects to lose the
                                        // connection, and to onError otherwise.
                                        if (rootAction.getLoseConnection() == Boolean.TRUE) {
                                            wixiConfigResponseCallback.onSuccess(wixiConfigResponse);
                                        } else {
                                            wixiConfigResponseCallback.onError(wixiConfigResponse);
                                        }
                                        return;
                                    }
                                    // From here on the response is a non-2xx reply. It is turned
                                    // into a full result with status code, body text, headers and
                                    // receive time so the failure rules can judge it.
                                    wixiConfigResponse.setStatusCode(response.code());
                                    ResponseBody responseBody = response.body();
                                    String responseText = "";
                                    if (null != responseBody) {
                                        // The body is read completely into a string before it is
                                        // closed; an IOException while reading lands in the catch
                                        // below and ends the chain with onError.
                                        responseText = responseBody.string();
                                        responseBody.close();
                                    }
                                    wixiConfigResponse.setResponseText(responseText);
                                    wixiConfigResponse.setHeaders(GatewayRequestHandler.Companion.headerMap(response));
                                    wixiConfigResponse.setTime(response.receivedResponseAtMillis());
                                    // A non-2xx reply is not a failure by itself. With failure
                                    // codes [401], a 404 reply whose text matches no failure
                                    // string counts as valid and continues to the next step or to
                                    // onSuccess.
                                    boolean responseValid = checkResponseIsValid(wixiConfigResponse, action.getFailure());
                                    if (!responseValid) {
                                        if (!GiUtils.isEmpty(action.getIfFailExecuteNext())) {
                                            GILocalStorage.updateGlobalCache(action, wixiConfigResponse, true);
                                            Action nextActionDescription = config.getActionsMap().get(action.getIfFailExecuteNext());
                                            // Unlike the success path, this passes a copy of the
                                            // fallback action's own port list without
                                            // defaulting to port 80.
                                            executeAction(config, nextActionDescription, wixiConfigResponseCallback, new ArrayList<Integer>(nextActionDescription.getPorts()), subSequentStepsToBeExecuted, rootAction);
                                        } else if (!ports.isEmpty()) {
                                            // As on the success path, an invalid reply with no
                                            // fallback retries on the next remaining port before
                                            // giving up.
                                            executeAction(config, action, wixiConfigResponseCallback, ports, subSequentStepsToBeExecuted, rootAction);
                                        } else {
                                            // The text is read from the body above, so it is
                                            // normally non-null; the guard keeps error callbacks
                                            // from receiving null.
                                            if (null == wixiConfigResponse.getResponseText()) {
                                                wixiConfigResponse.setResponseText("");
                                            }
                                            wixiConfigResponseCallback.onError(wixiConfigResponse);
                                        }
                                    } else {
                                        GILocalStorage.updateGlobalCache(action, wixiConfigResponse, false);
                                        if (null != subSequentStepsToBeExecuted && subSequentStepsToBeExecuted.size() > 0) {
                                            Step nextStep = subSequentStepsToBeExecuted.remove(0);
                                            Action nextActionDescription = config.getActionsMap().get(nextStep.getAction());
                                            GiUtils.clone(nextActionDescription);
                                            List<Integer> portList = new ArrayList<Integer>(nextActionDescription.getPorts());
                                            executeAction(config, nextActionDescription, wixiConfigResponseCallback, portList, subSequentStepsToBeExecuted, action);
                                        } else {
                                            setupGenericRouterParameters(action);
                                            wixiConfigResponse.setLooseConnection(action.getLoseConnection() == Boolean.TRUE);
                                            wixiConfigResponseCallback.onSuccess(wixiConfigResponse);
                                        }
                                    }
                                }
                                } catch(Exception ex) {
                                    // Exceptions raised while handling the error, including a
                                    // failed body read or a failed lookup, end the chain with
                                    // onError and the global cache attached.
                                    SdkLogs.Companion.e(TAG, "encountered exception", ex);
                                    wixiConfigResponse.setKV(GILocalStorage.GIGlobalKeyValueCache);
                                    wixiConfigResponseCallback.onError(wixiConfigResponse);
                                }

                            }
                        }
                );
    }

    /**
     * Only for an action whose name equals the logout router action: the cached session id is
     * removed, so later requests and body placeholders no longer find one.
     */
    private void setupGenericRouterParameters(Action action) {
        if(action.getAction().equals(RouterAction.logout.name()))
            GILocalStorage.GIGlobalKeyValueCache.remove(RouterParameters.session_id.name());
    }

    /**
     * Returns false when the status code equals any configured failure code, or when the
     * lower-cased response text contains any lower-cased failure string. A null failure, or
     * failure codes that are null, makes every response valid. For example, with codes [401] and
     * strings ["invalid password"], a 200 reply with text "Invalid Password" is invalid. With
     * codes null and the same strings, that reply is valid. An empty codes list still lets the
     * strings be checked, because only null skips them.
     */
    private boolean checkResponseIsValid(WixiConfigResponse wixiConfigResponse, Failure failure) {
        boolean bareFailCheckOK = true;
        boolean failfetchCheckOK = true;
        int statusCode = wixiConfigResponse.getStatusCode();
        String text = wixiConfigResponse.getResponseText();
        if(null == text)    text = "";
        text = text.toLowerCase();
        if(failure != null) {
            List<Integer> codes = failure.getCodes();
            List<String> strings = failure.getStrings();
            // failure strings are only checked when failure codes are configured
            if(null != codes) {
                for(Integer code : codes) {
                    if(statusCode == code) {
                        bareFailCheckOK = false;
                        break;
                    }
                }
                if(null != strings) {
                    for(String str : strings) {
                        if(text.contains(str.toLowerCase())) {
                            failfetchCheckOK = false;
                            break;
                        }
                    }
                }
            }
        }
        return bareFailCheckOK && failfetchCheckOK;
    }

    /**
     * Starts one request per discovery URL at once, without waiting for any of them. Each result,
     * success or error, becomes one entry in a shared list, and the caller's callback receives
     * that list through onSuccess once every URL has reported. With an empty list no request
     * starts and the aggregate callback is never invoked.
     */
    public void executeAdvancedDiscoveryUrls(final List<ai.milera.sdk.gi.model.url.Url> urls, final WixiADResponseCallback wixiADResponseCallback) {
        SdkLogs.Companion.s(TAG, "executeADUrls size="+urls.size());
        final long requestCount = urls.size();
        // OkHttp delivers callbacks on its own threads, so the list is synchronized; entries
        // appear in completion order, not in the order of the input URLs.
        final List<WixiADResponse> wixiADResponses = Collections.synchronizedList(new LinkedList<WixiADResponse>());
        // Counts finished URLs across all callbacks; it is compared with requestCount to release
        // the aggregate result.
        final AtomicLong sequenceNumber = new AtomicLong(0);
        for(final ai.milera.sdk.gi.model.url.Url url : urls) {
            executeAdvancedDiscoveryUrl(url, 0,
                    new WixiConfigResponseCallback() {
                        @Override
                        public void onSuccess(WixiConfigResponse wixiConfigResponse) {
                            SdkLogs.Companion.s(TAG, "executeADUrls onSuccess");
                            WixiADResponse wixiADResponse = new WixiADResponse();
                            wixiADResponse.setResponseText(wixiConfigResponse.getResponseText());
                            wixiADResponse.setUrl(url);
                            // Only success entries carry the URL name; error entries set the URL
                            // object alone.
                            wixiADResponse.setUrlName(url.getName());
                            wixiADResponses.add(wixiADResponse);
                            checkAdvancedDiscoveryCompleteAndSendResponse();
                        }

                        @Override
                        public void onError(WixiConfigResponse wixiConfigResponse) {
                            SdkLogs.Companion.s(TAG, "executeADUrls onError");
                            WixiADResponse wixiADResponse = new WixiADResponse();
                            wixiADResponse.setResponseText(wixiConfigResponse.getResponseText());
                            wixiADResponse.setUrl(url);
                            // Errors are collected the same way as successes, so the aggregate
                            // call is onSuccess even when every URL failed.
                            wixiADResponses.add(wixiADResponse);
                            checkAdvancedDiscoveryCompleteAndSendResponse();
                        }

                        private void checkAdvancedDiscoveryCompleteAndSendResponse() {
                            // The aggregate callback fires when the finished count reaches the
                            // number of URLs; the increment's return value is unique, so it fires
                            // once, after the last entry was added.
                            if(sequenceNumber.incrementAndGet() == requestCount) {
                                wixiADResponseCallback.onSuccess(wixiADResponses);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Sends one discovery URL on the port at portPosition and walks the URL's port list on
     * failure. The ports must be non-empty, and portPosition must be a valid index. A transport
     * failure or non-2xx reply moves to the next index. On the last port, a transport failure
     * reports onError with "Timeout error!", and a non-2xx reply reports onSuccess with its status
     * code, body and headers. For example, ports [80, 8080]: a failure at index 0 retries at index
     * 1, the last index, whose failure is final.
     */
    private void executeAdvancedDiscoveryUrl(final ai.milera.sdk.gi.model.url.Url url, final int portPosition, final WixiConfigResponseCallback wixiConfigResponseCallback) {
        boolean allPortsTried = false;
        final int port = url.getPorts().get(portPosition);
        if(portPosition == (url.getPorts().size() - 1)) {
            allPortsTried = true;
        }
        // Built like the action URL: the cached router_ip value, a colon, the port and the
        // configured path.
        String httpUrl = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.router_ip.name())+":"+port+url.getUrl();
        // The method comes from the URL definition and is upper-cased for HttpRequestType.valueOf.
        String method = url.getMethod().toUpperCase();
        httpUrl = RequestBuilder.buildHttpUrlWithParams(new StringBuilder(httpUrl), url);
        Map<String, String> headers = buildHeaders(url, method);
        String postData = RequestBuilder.buildPostBody(url);
        // The @@session_id@@ placeholder is filled only when a session id is cached; otherwise the
        // body keeps the placeholder text.
        if(null != postData && null != GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.session_id.name()))
            postData = postData.replaceAll("@@session_id@@", GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.session_id.name()));
        // When the body mentions the device-specific auth key marker, its @@-wrapped placeholder
        // is replaced with a value generated by RequestBuilder.
        if(null != postData && postData.contains("authKeySagemcomFast5336TN"))
            postData = postData.replaceAll("@@authKeySagemcomFast5336TN@@", RequestBuilder.authDataSagemcomFast5366TN());
        // Effectively final copies are needed because the anonymous callback captures them.
        final String finalHttpUrl = httpUrl;
        final boolean finalAllPortsTried = allPortsTried;
        GatewayRequestHandler.Companion
                .getInstance()
                .request(
                        HttpRequestType.valueOf(method),
                        finalHttpUrl,
                        headers,
                        postData,
                        new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                SdkLogs.Companion.e(TAG, "executeADUrl onFailure");
                                if(portPosition < (url.getPorts().size() - 1) && !finalAllPortsTried) {
                                    executeAdvancedDiscoveryUrl(url, portPosition + 1, wixiConfigResponseCallback);
                                } else {
                                    WixiConfigResponse wixiConfigResponseToSend = new WixiConfigResponse();
                                    wixiConfigResponseToSend.setResponseText(e.getMessage());
                                    wixiConfigResponseToSend.setKV(GILocalStorage.GIGlobalKeyValueCache);
                                    wixiConfigResponseToSend.setResponseText("Timeout error!");
                                    SdkLogs.Companion.e(TAG, "Timeout error!");
                                    wixiConfigResponseCallback.onError(wixiConfigResponseToSend);
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                SdkLogs.Companion.i(TAG, "executeADUrl onResponse");
                                // A 2xx reply is read into a string and passed to the response
                                // converter; if reading throws, the converter receives null text.
                                if(response.isSuccessful()) {
                                    ResponseBody responseBody = response.body();
                                    String xmlString = null;
                                    if (null != responseBody) {
                                        try {
                                            xmlString = responseBody.string();
                                        } catch (IOException e) {
                                        } finally {
                                            responseBody.close();
                                        }
                                        responseBody.close();
                                    }
                                    WixiConfigResponse wixiConfigResponseToSend = GatewayRequestHandler.Companion.wixiConfigResponse(response, xmlString);
                                    wixiConfigResponseCallback.onSuccess(wixiConfigResponseToSend);
                                } else if(portPosition < (url.getPorts().size() - 1) && !finalAllPortsTried) {
                                    executeAdvancedDiscoveryUrl(url, portPosition + 1, wixiConfigResponseCallback);
                                } else {
                                    WixiConfigResponse wixiConfigResponseToSend = new WixiConfigResponse();
                                    wixiConfigResponseToSend.setStatusCode(response.code());
                                    ResponseBody responseBody = response.body();
                                    if (null != responseBody) {
                                        try {
                                            wixiConfigResponseToSend.setResponseText(responseBody.string());
                                        } catch (IOException e) {
                                        } finally {
                                            responseBody.close();
                                        }
                                    }
                                    wixiConfigResponseToSend.setHeaders(GatewayRequestHandler.Companion.headerMap(response));
                                    wixiConfigResponseToSend.setTime(response.receivedResponseAtMillis());
                                    wixiConfigResponseCallback.onSuccess(wixiConfigResponseToSend);
                                }
                            }
                        });
    }

    /**
     * Headers for action URLs. A cookie header is added only when cookies are stored and the URL
     * opts in. Each configured header is copied, and a header with update rules has its value
     * rewritten first. For a generated rule mapped to "http_basic_auth", the rule's name is
     * replaced inside the value, so a value "Basic TOKEN" with rule name "TOKEN" gets the
     * basic-auth value in its place. Rules with other maps leave the value as it is.
     */
    private static Map<String, String> buildHeaders(Url url, String method) {
        Map<String, String> map = new HashMap<>();
        if(GILocalStorage.GICOOKIES.size() > 0 && url.isSendCookie()) {
            map.put("cookie", RequestBuilder.buildCookie());
        }
        // Without configured request headers, only the optional cookie is sent.
        if(null == url.getHttpReqHdrs())
            return map;
        List<Hdr> headers = url.getHttpReqHdrs().getHdrs();
        if(null != headers && headers.size() > 0) {
            for (Hdr hdr : headers) {
                if(null == hdr.getUpdateAttrs()) {
                    map.put(hdr.getName(), hdr.getValue());
                } else {
                    String value = hdr.getValue();
                    for(UpdateAttrs updateAttrs : hdr.getUpdateAttrs()) {
                        if(null != updateAttrs) {
                            if(updateAttrs.isGenerate()) {
                                switch(updateAttrs.getMap()) {
                                    case "http_basic_auth":
                                        value = value.replace(updateAttrs.getName(), RequestBuilder.getBasicAuthValue());
                                        break;
                                }
                            }
                        }
                    }
                    map.put(hdr.getName(), value);
                }
            }
        }
        return map;
    }

    /**
     * Headers for discovery URLs, built from flags instead of a header list. SOAPAction and
     * X-JNAP-Action come from the URL's headers. The two Basic authorization headers are added
     * only when their flags are set, and a null flag counts as unset. Unlike the action overload,
     * a cookie header is sent whenever any cookie is stored. Every method except GET declares an
     * XML body.
     */
    private static Map<String,String> buildHeaders(ai.milera.sdk.gi.model.url.Url url, String method) {
        Map<String, String> map = new HashMap<>();
        Headers headers = url.getHeaders();
        if (headers != null) {
            String soap = headers.getSoapAction();
            if (soap != null) {
                // The header name is the enum constant's name, SOAPAction; the configured value is
                // trimmed.
                map.put(RouterParameters.SOAPAction.name(), soap.trim());
            }
            String jnap = headers.getJnapAction();
            if (jnap != null) {
                map.put("X-JNAP-Action", jnap.trim());
            }
        }
        if(null != url.getHttpBasicAuth() && url.getHttpBasicAuth())
            map.put(RouterParameters.Authorization.name(), ("Basic " + RequestBuilder.getBasicAuthValue()).trim());
        if(null != url.getHttpJnapBasicAuth() && url.getHttpJnapBasicAuth())
            map.put("X-JNAP-Authorization", ("Basic " + RequestBuilder.getBasicAuthValue()).trim());
        if(GILocalStorage.GICOOKIES.size() > 0) {
            map.put("cookie", RequestBuilder.buildCookie().trim());
        }
        if(!method.equalsIgnoreCase("get")) {
            map.put("Content-Type", "application/xml");
        }
        return map;
    }
}
