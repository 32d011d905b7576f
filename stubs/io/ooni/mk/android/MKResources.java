// Stand-in for measurement-kit's Android resources helper (io.ooni.mk.android.MKResources): copies
// the CA bundle from a raw resource into the app's files.
package io.ooni.mk.android;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MKResources {
    private static final String CA_BUNDLE = "cacert.pem";

    private MKResources() {
    }

    public static void copyCABundle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId);
             OutputStream out = new FileOutputStream(new File(context.getFilesDir(), CA_BUNDLE))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot copy the CA bundle", e);
        }
    }

    public static String getCABundlePath(Context context) {
        return new File(context.getFilesDir(), CA_BUNDLE).getAbsolutePath();
    }
}
