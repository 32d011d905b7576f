/*
 * Dependency-injection factory that wraps a provider of ContentReactWebViewManager and, on each
 * get(), builds a new ContentWebViewPackage around the manager the provider returns.
 */
package com.renratro.solutohome.content;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentWebViewPackage_Factory  implements Factory<ContentWebViewPackage> {
    private final Provider<ContentReactWebViewManager>  contentReactWebViewManagerProvider;

    public ContentWebViewPackage_Factory(Provider<ContentReactWebViewManager> contentReactWebViewManagerProvider) {
        this.contentReactWebViewManagerProvider = contentReactWebViewManagerProvider;
    }

    @Override
    public ContentWebViewPackage get() {
        // Whether packages share one manager depends on the provider's scope, not on this factory.
        return new ContentWebViewPackage(contentReactWebViewManagerProvider.get());
    }

    public static Factory<ContentWebViewPackage> create(Provider<ContentReactWebViewManager> contentReactWebViewManagerProvider) {
        return new ContentWebViewPackage_Factory(contentReactWebViewManagerProvider);
    }
}
