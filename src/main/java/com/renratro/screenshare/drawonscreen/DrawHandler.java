package com.renratro.screenshare.drawonscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows the technician's strokes in a see-through overlay above every app (needs the draw over
 * other apps permission). Calls may come from any thread; the overlay is changed on the main
 * thread.
 */
public class DrawHandler {
    /** Starts a new stroke at the point. */
    public static final int ACTION_BEGIN = 0;
    /** Continues the current stroke to the point. */
    public static final int ACTION_CONTINUE = 1;
    /** Removes all strokes. */
    public static final int ACTION_CLEAR = 2;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private StrokesView mOverlay;

    public DrawHandler(Context context) {
        mContext = context;
    }

    public void start() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOverlay != null) return;
                int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT);
                mOverlay = new StrokesView(mContext);
                getWindowManager().addView(mOverlay, params);
            }
        });
    }

    public void draw(final int action, final int x, final int y) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOverlay == null) return;
                if (action == ACTION_BEGIN) {
                    mOverlay.strokes.moveTo(x, y);
                } else if (action == ACTION_CONTINUE) {
                    mOverlay.strokes.lineTo(x, y);
                } else if (action == ACTION_CLEAR) {
                    mOverlay.strokes.reset();
                }
                mOverlay.invalidate();
            }
        });
    }

    public void stop() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOverlay == null) return;
                getWindowManager().removeView(mOverlay);
                mOverlay = null;
            }
        });
    }

    private WindowManager getWindowManager() {
        return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    static class StrokesView extends View {
        final Path strokes = new Path();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        StrokesView(Context context) {
            super(context);
            mPaint.setColor(Color.RED);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(strokes, mPaint);
        }
    }
}
