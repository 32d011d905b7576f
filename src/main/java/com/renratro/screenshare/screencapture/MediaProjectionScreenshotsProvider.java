package com.renratro.screenshare.screencapture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.renratro.screenshare.display.Screen;

import java.nio.ByteBuffer;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Captures the screen through the MediaProjection the user consented to (the result data of the
 * consent screen), mirrored into an ImageReader at the given width, keeping the screen's aspect
 * ratio. Capture runs while someone is subscribed.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaProjectionScreenshotsProvider implements ScreenshotsProvider {
    private final Observable<Screenshot> mScreenshots;

    public MediaProjectionScreenshotsProvider(final Intent resultData, final Context context, final int imageWidth) {
        mScreenshots = Observable.create(new Observable.OnSubscribe<Screenshot>() {
            @Override
            public void call(final Subscriber<? super Screenshot> subscriber) {
                MediaProjectionManager projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                final MediaProjection projection = projectionManager.getMediaProjection(Activity.RESULT_OK, resultData);
                if (projection == null) {
                    subscriber.onError(new IllegalStateException("No screen capture consent"));
                    return;
                }

                Point screen = Screen.getResolution(context);
                final int width = Math.min(imageWidth, screen.x);
                final int height = Math.max(1, screen.y * width / screen.x);
                int density = context.getResources().getDisplayMetrics().densityDpi * width / screen.x;

                final HandlerThread captureThread = new HandlerThread("ScreenCapture");
                captureThread.start();
                Handler handler = new Handler(captureThread.getLooper());

                final ImageReader imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
                imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {
                        Image image = reader.acquireLatestImage();
                        if (image == null) return;
                        try {
                            subscriber.onNext(new Screenshot(toBitmap(image, width, height)));
                        } finally {
                            image.close();
                        }
                    }
                }, handler);
                final VirtualDisplay virtualDisplay = projection.createVirtualDisplay("ScreenShare", width, height, Math.max(1, density),
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, handler);

                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        virtualDisplay.release();
                        projection.stop();
                        imageReader.close();
                        captureThread.quitSafely();
                    }
                }));
            }
        }).share();
    }

    @Override
    public Observable<Screenshot> onScreenshot() {
        return mScreenshots;
    }

    private static Bitmap toBitmap(Image image, int width, int height) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer pixels = plane.getBuffer();
        // Rows may be padded past the image width.
        int rowWidth = plane.getRowStride() / plane.getPixelStride();
        Bitmap padded = Bitmap.createBitmap(rowWidth, height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(pixels);
        if (rowWidth == width) return padded;
        Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
        padded.recycle();
        return bitmap;
    }
}
