/*
 * Serializable pair of a configured network's name and a boxed current-connection flag, which can
 * hold null.
 */
package com.renratro.telemetrycollection.collectors.shared.wifi;

import java.io.Serializable;

public class WifiConfiguredNetwork implements Serializable {
    public String Name;
    public Boolean IsCurrent;

    public WifiConfiguredNetwork(String name, Boolean isCurrent) {
        Name = name;
        IsCurrent = isCurrent;
    }
}
