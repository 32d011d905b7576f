/*
 * Wraps one private SharedPreferences file with synchronous writes for the launch bookkeeping.
 */
package dramelin.scheduledlaunch;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class Storage {
    private SharedPreferences _sharedPreferences;
    public Storage(Application application) {
        // MODE_MULTI_PROCESS asks the platform to reload the file when another process has changed
        // it.
        _sharedPreferences = application.getSharedPreferences("ltedata", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public void put(String key, String value) {
        // commit writes the value before returning, so it is stored even if the receiver's process
        // ends right after.
        _sharedPreferences.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        _sharedPreferences.edit().putBoolean(key, value).commit();
    }
}
