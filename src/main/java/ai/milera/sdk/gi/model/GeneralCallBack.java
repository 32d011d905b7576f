package ai.milera.sdk.gi.model;

/**
 * Receives the key/value result of a gateway step.
 */
public interface GeneralCallBack {
    void onSuccess(GeneralCallBackResponse response);
}
