/*
 * Gson target for a key-collection request, holding an identifier and the list of keys to report.
 */
package com.renratro.solutohome.configuration.collect;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationKeysRequest {
    String RequestIdentifier;
    public List<String> Keys = new ArrayList<>();
}
