/*
 * Holds the data attached to an analytics event and merges two such holders without changing
 * either one.
 */
package com.renratro.analytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AnalyticsContext {
    public Map<String, Object> ExtraData = new HashMap<>();
    public Map<String, String> Identities = new HashMap<>();
    public Map<String, Object> MetaData = new HashMap<>();
    public Set<AnalyticsContextFilter> Filters = new HashSet<>();
    public String Scope;

    public static AnalyticsContext empty() {
        return new AnalyticsContext();
    }

    /**
     * Returns a fresh context: maps are copied with the argument's entries winning on duplicate
     * keys, filters form the set union, and scopes are joined. The argument must not be null.
     */
    public AnalyticsContext union(AnalyticsContext context) {
        AnalyticsContext unionContext = new AnalyticsContext();

        unionContext.ExtraData = this.unionMaps(this.ExtraData, context.ExtraData);
        unionContext.MetaData = this.unionMaps(this.MetaData, context.MetaData);
        unionContext.Identities = this.unionMaps(this.Identities, context.Identities);
        unionContext.Filters = new HashSet<>(this.Filters);
        unionContext.Filters.addAll(context.Filters);
        unionContext.Scope = this.joinScopes(this.Scope, context.Scope);

        return unionContext;
    }

    private String joinScopes(String scope1, String scope2){

        // TextUtils.isEmpty treats null and zero length alike, so "x" joined with null gives "x",
        // and "a" with "b" gives "a_b".
        if(TextUtils.isEmpty(scope1)){
            return scope2;
        }
        if(TextUtils.isEmpty(scope2)){
            return scope1;
        }

        return scope1 + "_" + scope2;
    }

    private <T> Map<String, T> unionMaps(Map<String, T> map, Map<String, T> otherMap) {
        Map<String, T> unionMap = new HashMap<>(map);
        unionMap.putAll(otherMap);
        return unionMap;
    }
}
