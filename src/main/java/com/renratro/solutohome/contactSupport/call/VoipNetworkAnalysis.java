/*
 * Public-field holder describing a network for VoIP: type, connection and suitability flags,
 * signal strength against a threshold in dBm, and an invalidReason text.
 */
package com.renratro.solutohome.contactSupport.call;

public class VoipNetworkAnalysis {
    public String networkType;
    public boolean isVoipEnabledForNetworkType;
    public boolean isConnectedToNetwork;
    public boolean isNetworkSuitableForVoip;
    public int networkStrengthDbm;
    public int networkStrengthThresholdDbm;
    public String invalidReason;
}
