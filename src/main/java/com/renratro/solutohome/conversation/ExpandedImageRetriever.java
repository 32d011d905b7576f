/*
 * Downloads an image from a URL string and decodes it into a Bitmap. Callers get null when the URL
 * is malformed or the stream cannot be read, and treat null as no image.
 */
package com.renratro.solutohome.conversation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExpandedImageRetriever {

    private final Logger logger = LoggerFactory.getLogger(ExpandedImageRetriever.class);

    public Bitmap getImage(String urlStr){
        try {
            URL url = new URL(urlStr);
            // try-with-resources closes the stream after decoding, whether decoding succeeds or
            // fails. decodeStream itself returns null for data it cannot decode.
            try (InputStream in = url.openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            logger.warn("failed to open url:" + urlStr, e);
            return null;
        }

    }
}
