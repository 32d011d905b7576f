package com.renratro.solutohome.conversation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExpandedImageRetriever {

    private final Logger logger = LoggerFactory.getLogger(ExpandedImageRetriever.class);

    /**
     * Blocks while downloading. A malformed URL is also an IOException, so it yields null too.
     * Undecodable data comes back null from decodeStream.
     */
    public Bitmap getImage(String urlStr){
        try {
            URL url = new URL(urlStr);
            Bitmap image = BitmapFactory.decodeStream(url.openStream());
            return image;
        } catch (IOException e) {
            logger.warn("failed to open url:" + urlStr, e);
            return null;
        }

    }
}
