/*
 * Accumulates an analytics context through chained calls and wraps a base dispatcher with it. Each
 * with method builds a small context holding one change and unions it into the accumulated one, so
 * later values replace earlier ones under the same key, filters collect into a set, and successive
 * scopes join with underscores. build hands the current context to a CompositeAnalyticsDispatcher,
 * which merges it into every event sent through it.
 */
package com.renratro.analytics;

import java.util.Map;
import java.util.Set;

public class AnalyticsBuilder {
    private AnalyticsDispatcher mDispatcher;
    /**
     * Replaced rather than mutated by withContext, because union returns a new object; dispatchers
     * already built keep the context they were given.
     */
    private AnalyticsContext mContext = new AnalyticsContext();

    public AnalyticsBuilder(AnalyticsDispatcher dispatcher) {
        this.mDispatcher = dispatcher;
    }

    public AnalyticsBuilder withContext(AnalyticsContext context) {
        // The argument must be non-null; its entries win over existing ones when keys clash.
        mContext = mContext.union(context);
        return this;
    }

    //region static builder methods

    public static AnalyticsBuilder from(AnalyticsDispatcher dispatcher) {
        return new AnalyticsBuilder(dispatcher);
    }

    //endregion

    //region builder methods

    public AnalyticsBuilder withFilter(AnalyticsContextFilter filter) {
        AnalyticsContext context = new AnalyticsContext();
        context.Filters.add(filter);
        this.withContext(context);
        return this;
    }

    public AnalyticsBuilder withFilters(Set<AnalyticsContextFilter> filters) {
        AnalyticsContext context = new AnalyticsContext();
        context.Filters.addAll(filters);
        this.withContext(context);
        return this;
    }

    public AnalyticsBuilder withExtra(String key, Object value) {
        AnalyticsContext context = new AnalyticsContext();
        context.ExtraData.put(key, value);
        this.withContext(context);
        return this;
    }

    public AnalyticsBuilder withExtras(Map<String, Object> extras) {
        AnalyticsContext context = new AnalyticsContext();
        context.ExtraData.putAll(extras);
        this.withContext(context);
        return this;
    }

    public AnalyticsBuilder withMetaData(String key, Object value) {
        AnalyticsContext context = new AnalyticsContext();
        context.MetaData.put(key, value);
        this.withContext(context);
        return this;
    }

    public AnalyticsBuilder withIdentities(Map<String, String> identities) {
        AnalyticsContext context = new AnalyticsContext();
        context.Identities.putAll(identities);
        this.withContext(context);
        return this;
    }

    public AnalyticsBuilder withIdentity(String key, String value) {
        AnalyticsContext context = new AnalyticsContext();
        context.Identities.put(key, value);
        this.withContext(context);
        return this;
    }

    public AnalyticsBuilder withMetaData(Map<String, Object> metaData) {
        AnalyticsContext context = new AnalyticsContext();
        context.MetaData.putAll(metaData);
        this.withContext(context);
        return this;
    }

    /**
     * Scopes stack: createScoped("a") then createScoped("b") yields scope "a_b"; an empty or null
     * scope leaves the current one unchanged.
     */
    public AnalyticsBuilder createScoped(String scope) {
        AnalyticsContext context = new AnalyticsContext();
        context.Scope = scope;
        this.withContext(context);
        return this;
    }

    //endregion

    //region dispatch

    public void dispatch(String eventName) {
        // The per-call context is empty, so the event carries only what this builder accumulated.
        AnalyticsContext context = new AnalyticsContext();
        AnalyticsDispatcher dispatcher = this.build();
        dispatcher.dispatch(eventName, context);
    }

    //endregion

    //region build

    public AnalyticsDispatcher build() {
        return new CompositeAnalyticsDispatcher(mDispatcher, mContext);
    }

    //endregion
}
