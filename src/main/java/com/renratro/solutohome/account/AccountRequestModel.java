/*
 * Body for both account endpoints; DeviceId may be null when storage has none.
 */
package com.renratro.solutohome.account;

public class AccountRequestModel {
    public String DeviceId;
    public String Mdn;
    public String Carrier;
}
