/*
 * Reads one string from a JSON response by a slash-separated path. The first segment is ignored
 * and the last segment is the key read. Middle segments step into objects or arrays, and a segment
 * with [i] steps into element i of an array. A non-JSON response, a failed lookup or a path ending
 * on an array gives an empty string.
 */
package ai.milera.sdk.gi.responseparsers;

import ai.milera.sdk.discovery.utils.SdkLogs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonPathReader {
    private static final String TAG = "JsonPathReader";
    static String getValueAtPath(String path, String jsonResponse){
        if(jsonResponse == null)return "";
        try {
            String[] paths = path.split("/");
            JSONObject jsonObject = null;
            JSONArray jsonArray = null;
            char c = jsonResponse.trim().charAt(0);
            if(c == '['){
                jsonArray = new JSONArray(jsonResponse);
            }else if(c == '{'){
                jsonObject = new JSONObject(jsonResponse);
            }else{
                SdkLogs.Companion.i(TAG, "Converting invalid response to json");
                return "";
            }

            // Starting at 1 skips the empty segment before a leading slash. Example:
            // "/data/items[2]/name" enters data, then element 2 of its items array, then reads the
            // string at name.
            for (int i = 1; i < paths.length - 1; i++) {

                String contentName = paths[i].trim();
                if (contentName.contains("[")) {         //has array
                    int index = Integer.parseInt(contentName.substring(contentName.indexOf("[")+1, contentName.indexOf("]")));
                    if(jsonArray!=null){
                        // When the current node is an array, the name before [ is ignored and only
                        // the index is used.
                        jsonObject = jsonArray.getJSONObject(index);
                    }else{
                        jsonObject = jsonObject.getJSONArray(contentName.substring(0, contentName.indexOf("["))).getJSONObject(index);
                    }
                    jsonArray = null;
                } else {
                    if (jsonObject == null) return "";
                    try {
                        jsonObject = jsonObject.getJSONObject(contentName);
                        jsonArray = null;
                    }catch (JSONException e){
                    // A segment whose value is not an object is retried as an array, so the next
                    // segment must give an index.
                    jsonArray = jsonObject.getJSONArray(contentName);
                    jsonObject = null;
                    }
                }
            }

            // If the path ends on an array there is no object to read the key from.
            if (jsonObject == null) return "";
            return jsonObject.getString(paths[paths.length - 1]);
        }catch (JSONException e){
            SdkLogs.Companion.e(TAG, "encountered exception", e);
            return "";
        }
    }
}
