/*
 * Request body for the notification-response post; the data map starts empty, but callers may
 * replace it with their own map.
 */
package com.renratro.solutohome.IvrNotificationResponseApi;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IvrNotificationResponseModel implements Serializable {

    public String deviceId;
    public String responseType;
    public Map<String, Object> data = new HashMap<>();

}
