/*
 * Serializable battery reading for one moment; its Integer fields can be null, while
 * IsFirstSampleAfterBoot defaults to false.
 */
package com.renratro.telemetrycollection.entities.battery;

import java.io.Serializable;
import java.util.Date;

public class BatterySample implements Serializable {
    public Date Time;
    public Integer Health;
    public Integer Status;
    public Integer Level;
    public Integer PlugType;
    public Integer VoltageInMv;
    public Integer TemperatureInDc;
    public boolean IsFirstSampleAfterBoot;
}
