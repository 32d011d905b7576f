/*
 * Downloads images over HTTP and keeps them in a static, unbounded map keyed by the URL string,
 * shared for the whole process until clear is called. A lookup either returns the cached entry or
 * parses the string, downloads and decodes the image, and stores the result.
 */
package com.renratro.solutohome.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BitmapRetriever {

    private static Map<String, Bitmap> mCache = new HashMap<>();

    private static final Logger logger = LoggerFactory.getLogger(BitmapRetriever.class);

    public static void clear() {
        mCache.clear();
    }

    public static Bitmap retrieve(String url) {
        if (mCache.containsKey(url)) {
            return mCache.get(url);
        } else {
            Bitmap image = downloadImage(parseUrl(url));
            // A null result from a bad URL or a failed download is cached as well, so later calls
            // for that URL return null without retrying until clear.
            mCache.put(url, image);
            return image;
        }
    }

    private static URL parseUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            logger.info("Could not parse url: " + url + " details: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap downloadImage(URL url) {
        if (url == null) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null when the data cannot be decoded as an image.
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            logger.info("failed to download image", e.getMessage());
            return null;
        }
    }
}
