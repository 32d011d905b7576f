/*
 * Contract for reading and storing the partner brand identifier string.
 */
package com.renratro.solutohome.configuration;

public interface PartnerThemeManager {
    String getPartnerBrandId();
    void setPartnerBrandId(String brandId);
}
