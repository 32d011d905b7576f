package ai.milera.sdk.gi.model;

import java.util.HashMap;

/**
 * Key/value result handed to a {@link GeneralCallBack}.
 */
public class GeneralCallBackResponse {
    private final HashMap<String, String> keyValue;

    public GeneralCallBackResponse(HashMap<String, String> keyValue) {
        this.keyValue = keyValue;
    }

    public HashMap<String, String> getKeyValue() {
        return keyValue;
    }
}
