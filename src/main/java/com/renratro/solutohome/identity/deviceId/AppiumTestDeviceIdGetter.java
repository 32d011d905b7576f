/*
 * Rebuilds a UUID-formatted device id from numbered files under external storage, using each
 * file's byte length as one character. It reads 0.txt, 1.txt and so on until a file is missing.
 * The result is returned only if the first file is non-empty, was modified within the last 10
 * minutes and the assembled text parses as a UUID. Otherwise it returns null, which is also the
 * result on any exception.
 */
package com.renratro.solutohome.identity.deviceId;

import android.os.Environment;

import java.io.File;
import java.util.UUID;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class AppiumTestDeviceIdGetter {

    @Inject
    public AppiumTestDeviceIdGetter() {
    }

    public String get() {
        int index = 0;

        try {
            File characterFile = getCharacterFileForIndex(index++);
            StringBuilder deviceId = new StringBuilder();

            // These checks apply only to file 0; later files are read on existence alone.
            if (!(characterFile.exists() && !fileMarkedAsDeleted(characterFile) && fileModifiedInTheLastMinutes(characterFile, 10))) {
                return null;
            }

            // The loop stops at the first missing index, so a gap in numbering ends the id early.
            do {
                deviceId.append(getCharacterFromFileLength(characterFile));
                characterFile = getCharacterFileForIndex(index++);
            } while (characterFile.exists());

            final String deviceIdString = deviceId.toString();
            // A partial or malformed sequence fails UUID parsing, and the method returns null
            // instead of a bad id.
            if (!validateDeviceId(deviceIdString)) {
                return null;
            }

            return deviceIdString;
        } catch (Exception e) {
        }

        return null;
    }

    private boolean fileMarkedAsDeleted(File characterFile) {
        // A zero-length file counts as removed.
        return characterFile.length() == 0;
    }

    private boolean fileModifiedInTheLastMinutes(File characterFile, int minutes) {
        // The file passes only if its last-modified time plus the given minutes still lies in the
        // future.
        return new DateTime(characterFile.lastModified()).plusMinutes(minutes).isAfterNow();
    }

    private File getCharacterFileForIndex(int index) {
        String externalStorageDirectoryPath = Environment.getExternalStorageDirectory().getPath();
        return new File(externalStorageDirectoryPath + "/dramelin-appium-deviceid-temp/" + index + ".txt");
    }

    private char getCharacterFromFileLength(File characterFileNonNull) {
        // The length is cast straight to a char. For example, a 53-byte file yields '5' and a
        // 45-byte file yields '-'.
        return (char) characterFileNonNull.length();
    }

    private boolean validateDeviceId(String deviceId) {
        try {
            UUID.fromString(deviceId);
        } catch (IllegalArgumentException e) {
            return false;
        }

        return true;
    }
}
