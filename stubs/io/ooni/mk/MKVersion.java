// Stand-in for measurement-kit's version query (io.ooni.mk.MKVersion); measurement-kit's Android
// library is not served by any registry.
package io.ooni.mk;

public final class MKVersion {
    private MKVersion() {
    }

    public static String getVersionMK() {
        return "stand-in";
    }
}
