/*
 * Mutable holder for analytics fields; every map starts empty and Scope starts as an empty string.
 */
package com.renratro.solutohome.util;

import java.util.HashMap;
import java.util.Map;

public class UiEventAnalytics {
    public Map<String, String> Identities = new HashMap<String, String>();
    public Map<String, Object> ExtraData = new HashMap<String, Object>();
    public Map<String, Object> MetaData = new HashMap<String, Object>();
    public String Scope = "";
}
