/*
 * Stand-in for the in-house Branch extension com.solutobranchextensions (not served): Branch's own
 * URL-connection client, with each request tried again on failure.
 */
package com.solutobranchextensions;

import android.content.Context;

import io.branch.referral.network.BranchRemoteInterface;

import org.json.JSONObject;

public class BranchRemoteInterfaceWithRetry extends BranchRemoteInterface {
    private static final int ATTEMPTS = 3;

    private final BranchRemoteInterface inner;

    public BranchRemoteInterfaceWithRetry(Context context) {
        inner = BranchRemoteInterface.getDefaultBranchRemoteInterface(context);
    }

    @Override
    public BranchResponse doRestfulGet(String url) throws BranchRemoteException {
        for (int attempt = 1; ; attempt++) {
            try {
                return inner.doRestfulGet(url);
            } catch (BranchRemoteException e) {
                if (attempt == ATTEMPTS) throw e;
            }
        }
    }

    @Override
    public BranchResponse doRestfulPost(String url, JSONObject payload) throws BranchRemoteException {
        for (int attempt = 1; ; attempt++) {
            try {
                return inner.doRestfulPost(url, payload);
            } catch (BranchRemoteException e) {
                if (attempt == ATTEMPTS) throw e;
            }
        }
    }
}
