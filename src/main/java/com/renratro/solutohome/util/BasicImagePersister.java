/*
 * Writes a bitmap as a PNG file at the given path.
 */
package com.renratro.solutohome.util;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BasicImagePersister {

    public void persist(String destination, Bitmap bitmap) throws FileNotFoundException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destination);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // A failure on close is swallowed, so only opening the file can throw to the caller.
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

}
