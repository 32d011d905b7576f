/*
 * Stand-in for the device's screen capture, which Robolectric does not have (the start command answers the capture
 * consent with it; tests that record the screen use it too): what Android does once the user consents. The consent's
 * result carries a media projection (the token that system_server hands out); a virtual display made with it mirrors
 * the screen, as a device's display service and compositor do: show() draws the screen (the top activity's window)
 * into a frame of each such display's size and queues it to the display's surface, and an image taken from that
 * surface's ImageReader holds the frame (FrameImageReader, a Robolectric shadow registered through @Config(shadows)).
 * MediaProjection's callback requirement applies, as on Android, only to apps that target SDK 34 or higher. It does
 * that and no more (no audio, no other displays, no secure windows).
 */
package com.renratro.solutohome;

import android.compat.Compatibility;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.display.DisplayManagerGlobal;
import android.hardware.display.IDisplayManager;
import android.hardware.display.VirtualDisplayConfig;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.view.Surface;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceScreenCapture {
    /** Android asks for a MediaProjection callback only from apps that target SDK 34 or higher. */
    private static final long MEDIA_PROJECTION_REQUIRES_CALLBACK = 269849258L;
    /** The frame last queued to each surface, read by the images of its ImageReader. */
    private static final Map<Surface, Bitmap> frames = new ConcurrentHashMap<>();
    /** The virtual displays made with a projection (by their token), each with its projection. */
    private final Map<Object, Object[]> mirrors = new ConcurrentHashMap<>();

    public DeviceScreenCapture(Context app) {
        int targetSdk = app.getApplicationInfo().targetSdkVersion;
        Compatibility.setBehaviorChangeDelegate(new Compatibility.BehaviorChangeDelegate() {
            @Override
            public boolean isChangeEnabled(long changeId) {
                return changeId != MEDIA_PROJECTION_REQUIRES_CALLBACK || targetSdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
            }
        });
        // The display service: a virtual display made with a projection mirrors the screen until it is released.
        DisplayManagerGlobal displays = DisplayManagerGlobal.getInstance();
        IDisplayManager service = ReflectionHelpers.getField(displays, "mDm");
        ReflectionHelpers.setField(displays, "mDm", Proxy.newProxyInstance(IDisplayManager.class.getClassLoader(),
                new Class<?>[] {IDisplayManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("createVirtualDisplay") && args[2] != null) mirrors.put(args[1], new Object[] {args[0], args[2]});
                    if (method.getName().equals("releaseVirtualDisplay")) {
                        // Once released, a display gets nothing more: a frame on its way is queued before.
                        synchronized (mirrors) {
                            mirrors.remove(args[0]);
                        }
                    }
                    try {
                        return method.invoke(service, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
    }

    /** The result data of the consent ("Start now"): a projection of its own, valid until the app stops it. */
    public Intent consent(Intent data) {
        Binder token = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[] {IMediaProjection.class}, (proxy, method, args) -> {
                    if (method.getName().equals("asBinder")) return token;
                    // A stopped projection's displays get no more of the screen.
                    if (method.getName().equals("stop")) mirrors.values().removeIf(mirror -> mirror[1] == proxy);
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
                });
        token.attachInterface(projection, IMediaProjection.class.getName());
        return (data == null ? new Intent() : data).putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
    }

    /** The compositor: the screen, drawn into a frame of each mirroring display's size and queued to its surface. */
    public void show(View screen) {
        if (screen.getWidth() == 0 || screen.getHeight() == 0) return;
        Bitmap shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shown));
        synchronized (mirrors) {
            for (Object[] mirror : mirrors.values()) {
                VirtualDisplayConfig display = (VirtualDisplayConfig) mirror[0];
                frames.put(display.getSurface(), Bitmap.createScaledBitmap(shown, display.getWidth(), display.getHeight(), true));
                display.getSurface().unlockCanvasAndPost(display.getSurface().lockCanvas(null));
            }
        }
    }

    /**
     * The ImageReader of a capture: an image taken from it holds, in its one plane, the frame last queued to its
     * surface; a closed reader gives no more images, as Android's does.
     */
    @Implements(ImageReader.class)
    public static class FrameImageReader extends ShadowImageReader {
        @RealObject
        private ImageReader reader;

        @Override
        @Implementation
        protected int nativeImageSetup(Image image) {
            int status = super.nativeImageSetup(image);
            Bitmap frame = frames.get(reader.getSurface());
            if (status != 0 || frame == null) return status;
            ByteBuffer pixels = ByteBuffer.allocate(frame.getByteCount()).order(ByteOrder.nativeOrder());
            frame.copyPixelsToBuffer(pixels);
            pixels.rewind();
            Class<?> plane = ReflectionHelpers.loadClass(image.getClass().getClassLoader(), "android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object planes = Array.newInstance(plane, 1);
            Array.set(planes, 0, ReflectionHelpers.callConstructor(plane, ClassParameter.from(image.getClass(), image),
                    ClassParameter.from(int.class, frame.getRowBytes()), ClassParameter.from(int.class, 4),
                    ClassParameter.from(ByteBuffer.class, pixels)));
            ReflectionHelpers.setField(image, "mPlanes", planes);
            return status;
        }

        @Override
        @Implementation
        protected void close() {
            synchronized (ReflectionHelpers.<Object>getField(reader, "mCloseLock")) {
                ReflectionHelpers.setField(reader, "mIsReaderValid", false);
                super.close();
            }
        }
    }
}
