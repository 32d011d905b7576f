/*
 * Masks the device MDN wherever it appears in a message, fetching the current MDN from the
 * provider on every call. Digits in the last ten characters become X, and any longer prefix is
 * kept.
 */
package com.renratro.solutohome.util;

import com.renratro.solutohome.audit.loggingApi.PIISanitizer;
import com.renratro.solutohome.network.MdnProvider;

public class MdnPIISanitizer implements PIISanitizer {

    private MdnProvider mdnProvider;

    public MdnPIISanitizer(MdnProvider mdnProvider){
        this.mdnProvider = mdnProvider;
    }

    @Override
    public String sanitize(String message) {
        if(message == null || message.length() == 0)
            return message;

        return sanitizeAllMdnOccurences(message);
    }

    private String sanitizeAllMdnOccurences(String message){
        String mdn = mdnProvider.get();
        // With no MDN known, the message passes through unchanged.
        if(mdn == null || mdn.length() == 0)
            return message;

        if (message.contains(mdn))
            return message.replace(mdn, buildSanitizedMdn(mdn));
        else
            return message;
    }

    private String buildSanitizedMdn(String mdn){
        // For example, the 12-character MDN 441234567890 keeps 44 and becomes 44XXXXXXXXXX; any
        // non-digits in the masked part stay as they are.
        if(mdn.length()>10) {
            String prefix = mdn.substring(0, mdn.length()-10);
            String suffix = mdn.substring(mdn.length()-10).replaceAll("[0-9]", "X");
            return prefix + suffix;
        }else{
            return mdn.replaceAll("[0-9]", "X");
        }
    }
}
