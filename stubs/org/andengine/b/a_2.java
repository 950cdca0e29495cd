// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.b;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Engine: while started, runs a frame every 33 ms on the main looper, each updating the scene by
 * the time since the previous frame (SystemClock.uptimeMillis, so Robolectric's clock drives it).
 */
public class a_2 implements LocationListener {
    private static final long FRAME_MILLIS = 33;

    private final org.andengine.b.c.b options;
    /**
     * Frames run on the main looper through this handler, where the library's engine updates on
     * its own thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            onFrame();
        }
    };
    private org.andengine.c.e.e scene;
    private boolean running;
    private long lastFrameMillis;

    public a_2(final org.andengine.b.c.b options) {
        this.options = options;
    }

    /** One update of the scene. */
    public void a(final long nanosecondsElapsed) throws InterruptedException {
        // Only the scene is updated, where the library's engine also runs its update handlers and
        // camera.
        if (scene != null) {
            scene.update(nanosecondsElapsed / 1e9f);
        }
    }

    public org.andengine.c.e.e getScene() {
        return scene;
    }

    public void setScene(final org.andengine.c.e.e scene) {
        this.scene = scene;
    }

    public org.andengine.b.a.a_2 getCamera() {
        return options.getCamera();
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts the frames. */
    public void start() {
        if (!running) {
            running = true;
            lastFrameMillis = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    /** Stops the frames. */
    public void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private void onFrame() {
        if (!running) {
            return;
        }
        final long now = SystemClock.uptimeMillis();
        final long elapsedNanos = (now - lastFrameMillis) * 1000000L;
        lastFrameMillis = now;
        try {
            a(elapsedNanos);
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            stop();
            return;
        }
        if (running) {
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    /**
     * Location callbacks are dropped, where the library's engine passes them on to its location
     * listener.
     */
    @Override
    public void onLocationChanged(final Location location) {
    }

    @Override
    public void onProviderEnabled(final String provider) {
    }

    @Override
    public void onProviderDisabled(final String provider) {
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
    }
}
