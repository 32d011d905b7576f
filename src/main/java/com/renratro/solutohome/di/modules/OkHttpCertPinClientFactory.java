/*
 * Adapts one prebuilt OkHttpClient to React Native's OkHttpClientFactory, so every
 * createNewNetworkModuleClient call returns that same stored client rather than building a new
 * one.
 */
package com.renratro.solutohome.di.modules;

import com.facebook.react.modules.network.OkHttpClientFactory;

class OkHttpCertPinClientFactory implements OkHttpClientFactory {
    private okhttp3.OkHttpClient okHttpCertPin;

    public OkHttpCertPinClientFactory(okhttp3.OkHttpClient okHttpCertPin){
        this.okHttpCertPin=okHttpCertPin;
    }

    @Override
    public okhttp3.OkHttpClient createNewNetworkModuleClient(){
        return this.okHttpCertPin;
    }
}
