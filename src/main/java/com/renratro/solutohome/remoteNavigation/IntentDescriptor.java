/*
 * Describes an Android Intent in plain public fields that Gson can fill from JSON, and converts it
 * into a real Intent. Each field is applied only when it is non-null.
 */
package com.renratro.solutohome.remoteNavigation;

import android.content.Intent;

import java.util.List;
import java.util.Map;

public class IntentDescriptor {
    public String Label, Action, PackageName, ClassName;
    public Map<String, Object> Extras;
    public List<Integer> Flags;

    public static Intent toIntent(IntentDescriptor descriptor) {
        Intent intent = new Intent();
        if (descriptor.Action != null)
            intent = intent.setAction(descriptor.Action);
        // The explicit component is set only when both package and class are present; one without
        // the other is ignored.
        if (descriptor.PackageName != null && descriptor.ClassName != null)
            intent = intent.setClassName(descriptor.PackageName, descriptor.ClassName);
        if(descriptor.Flags != null){
            for(Integer flag : descriptor.Flags) {
                intent = intent.addFlags(flag);
            }
        }
        if(descriptor.Extras != null){
            for(Map.Entry<String,Object> entry : descriptor.Extras.entrySet()){
                String key = entry.getKey();
                Object value = entry.getValue();
                if(value instanceof String)
                    intent.putExtra(key,(String) value);
                if(value instanceof Number) {
                    double number = ((Number) value).doubleValue();
                    // Gson reads JSON numbers into an Object map as doubles, so whole values are
                    // narrowed. For example, 5.0 becomes int 5, 3000000000.0 becomes long
                    // 3000000000, and 2.5 stays a double.
                    if (number == Math.rint(number) && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE)
                        intent.putExtra(key, (int) number);
                    else if (number == Math.rint(number) && number >= Long.MIN_VALUE && number < Long.MAX_VALUE)
                        intent.putExtra(key, (long) number);
                    else
                        intent.putExtra(key, number);
                }
                // A value of any other type, such as a nested object or a list, is skipped without
                // notice.
                if(value instanceof Boolean)
                    intent.putExtra(key,(Boolean) value);
            }
        }
        return intent;
    }
}
