/*
 * Plain mutable holder for the agent values sent with configuration requests; callers fill its
 * public fields directly.
 */
package com.renratro.solutohome.configuration.providers.server;

public class ServerConfigurationRequestParameters {
    public String DeviceId;
    public String PartnerBrandId;
    public String CountryCode;
    public String Language;
    public String DeviceType;
}
