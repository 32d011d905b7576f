/*
 * Stand-in for the native module of the npm package react-native-branch (deep-link attribution, not rebuilt
 * here): initSession keeps the link the activity was opened with, for the JavaScript side to read.
 */
package io.branch.rnbranch;

import android.app.Activity;
import android.net.Uri;

public class RNBranchModule {
    private static volatile Uri initialLink;

    public static void initSession(Uri uri, Activity activity) {
        initialLink = uri;
    }

    public static Uri getInitialLink() {
        return initialLink;
    }
}
