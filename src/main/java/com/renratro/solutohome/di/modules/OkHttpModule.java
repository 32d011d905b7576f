/*
 * Dagger module method that wraps the injected TrustKit instance in a new OkHttpCertPin on each
 * call.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.authentication.OkHttpCertPin;
import com.datatheorem.android.trustkit.TrustKit;

public class OkHttpModule {
    public OkHttpCertPin ProvidesOkHttpCertPin(TrustKit trustKit) {
        return new OkHttpCertPin(trustKit);
    }
}
