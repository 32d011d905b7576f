/*
 * Encodes telemetry types into intents as a string list under a single extra key, and decodes them
 * back into types. Periodic intents target the broadcast receiver, carry exactly one type and use
 * an action unique to that type. Immediate intents target the collection service and can carry any
 * number of types.
 */
package com.renratro.solutohome.telemetry.collectionservice;

import android.content.Context;
import android.content.Intent;

import com.renratro.solutohome.telemetry.periodic.TelemetryPeriodicCollectionBroadcastReceiver;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;

public class TelemetryCollectionServiceAdapter {

    private static final String TELEMETRY_TYPES_KEY = "TelemetryTypesToCollect";

    public Intent createPeriodicCollectionIntent(TelemetryType telemetryType, Context context) {
        // Putting the lowercased type name in the action, for example "telemetry.scheduling." plus
        // the name, makes intents for different types unequal under Intent.filterEquals.
        Intent intent = new Intent("telemetry.scheduling." + telemetryType.toString().toLowerCase(), null, context, TelemetryPeriodicCollectionBroadcastReceiver.class);
        ArrayList<String> typeToCollect = new ArrayList<>();
        typeToCollect.add(telemetryType.toString());
        intent.putStringArrayListExtra(TELEMETRY_TYPES_KEY, typeToCollect);
        return intent;
    }

    /**
     * Types are stored by their toString names, in list order; getTelemetryTypes turns those names
     * back into types.
     */
    public Intent createImmediateCollectionIntent(ArrayList<TelemetryType> telemetryTypes, Context context) {
        ArrayList<String> telemetryNames = new ArrayList<>();
        for (TelemetryType telemetryType : telemetryTypes) {
            telemetryNames.add(telemetryType.toString());
        }
        Intent intent = new Intent(context, TelemetryCollectionService.class);
        intent.putStringArrayListExtra(TELEMETRY_TYPES_KEY, telemetryNames);
        return intent;
    }

    /**
     * Names that getKeyByName maps to null are dropped silently, so the result keeps the original
     * order but can be shorter than the stored list, or empty.
     */
    public ArrayList<TelemetryType> getTelemetryTypes(Intent intent) {
        ArrayList<String> telemetryTypeStrings = intent.getStringArrayListExtra(TELEMETRY_TYPES_KEY);
        ArrayList<TelemetryType> telemetryTypes = new ArrayList<>();
        for (String typeString : telemetryTypeStrings) {
            TelemetryType type = TelemetryType.getKeyByName(typeString);
            if (type != null) {
                telemetryTypes.add(type);
            }
        }
        return telemetryTypes;
    }

}
