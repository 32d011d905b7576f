/*
 * Turns Branch deep links into an Rx stream and analytics events. checkLatestDeepLink starts a
 * Branch session; on success, the referring params are pushed into a BehaviorSubject, logged, and
 * reported as a DeepLink_Received event. onDeepLinkMessage feeds externally supplied maps into the
 * same subject. getDeepLinkMessages lets a caller pick messages by messageType: each raw object
 * has its "body" pulled out and tagged, objects without a usable body or with another messageType
 * are dropped, and the rest become maps. A new subscriber receives the latest raw object at once,
 * then later ones.
 */
package com.renratro.solutohome.referral;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.MapExtensions;
import com.dramelin.exceptionEnrichment.ExtraData;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

@SuppressWarnings("WeakerAccess")
public class BranchDeepLinkService {
    private static Logger logger = LoggerFactory.getLogger(BranchDeepLinkService.class);
    private final AnalyticsDispatcher mAnalyticsDispatcher;
    /**
     * Holds raw Branch parameter objects, not bodies. It is assigned only in the constructor.
     */
    private BehaviorSubject<JSONObject> mDeepLinkMessages;

    public BranchDeepLinkService(AnalyticsDispatcher analyticsDispatcher) {
        mAnalyticsDispatcher = analyticsDispatcher;
        mDeepLinkMessages = BehaviorSubject.create();
    }

    /**
     * Checks Branch.io to see if the app was launched by a deep link and then builds a dictionary of
     * parameters if present for processing
     */
    public void checkLatestDeepLink() {
        initBranchSession();
    }

    /**
     * The chain runs separately for each subscriber, so two subscribers see different messageId
     * values for the same link.
     */
    public Observable<Map<String, Object>> getDeepLinkMessages(String messageType) {
        return mDeepLinkMessages
                .map(getBody())
                .filter(messagesWithoutBody())
                .filter(bodyWithoutMessageType(messageType))
                .map(toDictionary());
    }

    public void onDeepLinkMessage(Map<String, Object> deepLinkMessage) {
        mDeepLinkMessages.onNext(new JSONObject(deepLinkMessage));
        logger.debug("onDeepLinkMessage => " + new JSONObject(deepLinkMessage).toString());
    }

    /**
     * Succeeds only if "body", "~id" and "+is_first_session" are all present; otherwise it returns
     * null for the next filter to drop. Example:
     * {"body":{"messageType":"x","campaign":"c"},"~id":"123","+is_first_session":true} yields the
     * body plus a random messageId, linkId "123", isFirstSession true and linkSource "c". The body
     * object is changed in place.
     */
    private Func1<JSONObject, JSONObject> getBody() {
        return new Func1<JSONObject, JSONObject>() {
            @Override
            public JSONObject call(JSONObject jsonObject) {
                try {
                    JSONObject body = jsonObject.getJSONObject("body");
                    body.put("messageId", UUID.randomUUID().toString());
                    body.put("linkId", jsonObject.get("~id"));
                    body.put("isFirstSession", jsonObject.getBoolean("+is_first_session"));
                    body.put("linkSource", getDeepLinkSource(body));
                    return body;
                } catch (JSONException e) {
                    return null;
                }
            }
        };
    }

    /**
     * Used only for analytics. It needs "body" and "~id"; if either is missing it falls back to
     * {"campaign": value of "~campaign" as a string}, and it returns null when that key is absent
     * too.
     */
    private Func1<JSONObject, JSONObject> getBodyOrCampaign() {
        return new Func1<JSONObject, JSONObject>() {
            @Override
            public JSONObject call(JSONObject jsonObject) {
                try {
                    JSONObject body = jsonObject.getJSONObject("body");
                    body.put("messageId", UUID.randomUUID().toString());
                    body.put("linkId", jsonObject.get("~id"));
                    return body;
                } catch (JSONException e) {
                    try {
                        String campaignName = jsonObject.get("~campaign").toString();
                        return new JSONObject().put("campaign", campaignName);
                    } catch (JSONException ex) {
                        return null;
                    }
                }
            }
        };
    }

    /**
     * Keeps every non-null value; nulls come from getBody failing.
     */
    private Func1<JSONObject, Boolean> messagesWithoutBody() {
        return new Func1<JSONObject, Boolean>() {
            @Override
            public Boolean call(JSONObject deepLink) {
                if (deepLink == null) {
                    logger.debug("Branch.io: deep link message does not contain 'body' property");
                    return false;
                }
                return true;
            }
        };
    }

    private Func1<JSONObject, Boolean> bodyWithoutMessageType(final String messageType) {
        return new Func1<JSONObject, Boolean>() {
            @Override
            public Boolean call(JSONObject deepLinkBody) {
                try {
                    // Object.equals is used, so a non-string messageType never matches the
                    // requested string.
                    if (!deepLinkBody.get("messageType").equals(messageType)) {
                        ExtraData extraData = ExtraData.create();
                        extraData.with("deepLinkMessageType", deepLinkBody.get("messageType").toString());
                        extraData.with("requestedMessageType", messageType);
                        logger.debug("Branch.io: deep link 'messageType' property does not match the requested one", extraData);
                        return false;
                    }
                    return true;
                } catch (JSONException e) {
                    // A body without messageType is logged at warn level and dropped.
                    logger.warn("Branch.io: deep link message does not have 'messageType' property", e);
                    return false;
                }
            }
        };
    }

    private void initBranchSession() {
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    // Raw params are pushed before logging and analytics, so subscribers that do
                    // not switch schedulers handle the link first.
                    mDeepLinkMessages.onNext(referringParams);
                    logger.info("referringParams => " + referringParams.toString());
                    Map<String, Object> params = jsonObjectToMap(referringParams);
                    sendDeepLinkAnalytics(params);
                    ExtraData extraData = ExtraData.create();
                    extraData.mergeWith(MapExtensions.stringifyMap(params));
                    extraData.with("branchParametersCount", params != null ? params.size() : 0);
                    logger.info("Branch.io: init succeeded", extraData);
                } else {
                    ExtraData extraData = ExtraData.create();
                    extraData.with("description", error.getMessage());
                    logger.warn("Branch.io: init failed", extraData);
                }
            }
        });
    }

    /**
     * An event is sent only when "~id" is present and non-null.
     */
    private void sendDeepLinkAnalytics(Map<String, Object> referringParams) {
        if (referringParams != null && referringParams.containsKey("~id")) {
            Object deepLinkId = referringParams.get("~id");
            if (deepLinkId != null) {
                Object isFirstDeepLinkLaunch = referringParams.get("+is_first_session");
                AnalyticsBuilder analyticsBuilder = AnalyticsBuilder.from(mAnalyticsDispatcher)
                        .withIdentity("DeepLinkId", deepLinkId.toString());
                if (isFirstDeepLinkLaunch != null) {
                    // The value is lowercased through toString, so both Boolean true and the
                    // string "TRUE" count as a first launch.
                    analyticsBuilder.withExtra("IsFirstDeepLinkLaunch", Objects.equals(isFirstDeepLinkLaunch.toString().toLowerCase(), "true"));
                }
                JSONObject data = new JSONObject(referringParams);
                JSONObject body = getBodyOrCampaign().call(data);
                Object deepLinkSource = getDeepLinkSource(body);
                if (deepLinkSource != null)
                    analyticsBuilder.withExtra("DeepLinkSource", deepLinkSource);
                analyticsBuilder.dispatch("DeepLink_Received");
            }
        }
    }

    /**
     * "campaign" takes precedence over "messageType"; a null body, or a body with neither key,
     * gives null.
     */
    private Object getDeepLinkSource(JSONObject body) {
        if (body == null) return null;
        try {
            return body.get("campaign");
        } catch (JSONException e) {
            try {
                return body.get("messageType");
            } catch (JSONException ex) {
                return null;
            }
        }
    }

    /**
     * Copies only top-level entries: nested objects stay JSONObject and nulls stay
     * JSONObject.NULL. If a read fails, the entries copied so far are returned, so the result is
     * never null.
     */
    private Map<String, Object> jsonObjectToMap(JSONObject referringParams) {
        Map<String, Object> params = new HashMap<>();
        try {
            Iterator<?> keys = referringParams.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                params.put(key, referringParams.get(key));
            }
        } catch (JSONException e) {
            // keep whatever was converted so far
        }
        return params;
    }

    private Func1<JSONObject, Map<String, Object>> toDictionary() {
        return new Func1<JSONObject, Map<String, Object>>() {
            @Override
            public Map<String, Object> call(JSONObject deepLinkBody) {
                return jsonObjectToMap(deepLinkBody);
            }
        };
    }
}
