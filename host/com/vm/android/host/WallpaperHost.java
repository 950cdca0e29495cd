/*
 * Plays the device around one wallpaper service under Robolectric. create grants location
 * permission and adds an accelerometer before the service exists, then builds the service and a
 * single engine. Each fluent method feeds one engine callback or device event. Most methods then
 * call idle, which advances the main looper in 100 ms steps and, after each step, waits for the
 * app's fetch threads through WeatherFetches. The service, the engine, Robolectric's main looper
 * and the system services are the state that every call shares.
 */
package com.vm.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.vm.android.wallpaper.Gles2WallpaperService;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Plays Android and the device for one wallpaper under Robolectric: the service and its engine, a
 * surface, visibility, home-screen offsets, the device's place, the accelerometer and the clock.
 */
public final class WallpaperHost<T extends Gles2WallpaperService> {

    /**
     * Public so that callers can reach the service's own engine and scene directly.
     */
    public final T service;
    public final WallpaperService.Engine engine;

    private WallpaperHost(final T service) {
        this.service = service;
        // Made once, here; every callback in this class goes to this single engine.
        this.engine = service.onCreateEngine();
    }

    /**
     * Creates the service (its onCreate runs) and its engine; the device has an accelerometer and
     * lets the app use its place.
     */
    public static <T extends Gles2WallpaperService> WallpaperHost<T> create(final Class<T> serviceClass) {
        final Context context = RuntimeEnvironment.getApplication();
        // Both grants and the sensor are set up before setupService, so the service's onCreate
        // already finds them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return new WallpaperHost<>(Robolectric.setupService(serviceClass));
    }

    /** A new surface of the given size. */
    public WallpaperHost<T> surface(final int width, final int height) {
        // The holder is null and the format is 0; only the width and the height carry data.
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, 0, width, height);
        idle(0);
        return this;
    }

    public WallpaperHost<T> show() {
        engine.onVisibilityChanged(true);
        idle(0);
        return this;
    }

    public WallpaperHost<T> hide() {
        engine.onVisibilityChanged(false);
        idle(0);
        return this;
    }

    /** The home screen's horizontal offset, 0 to 1 over its pages. */
    public WallpaperHost<T> offset(final float xOffset) {
        // An xOffsetStep of 0.5 means three pages at offsets 0, 0.5 and 1; the y values and pixel
        // offsets are zero. This method does not idle, so callers idle afterwards.
        engine.onOffsetsChanged(xOffset, 0, 0.5f, 0, 0, 0);
        return this;
    }

    /** The device reports where it is. */
    public WallpaperHost<T> locate(final double latitude, final double longitude) {
        final LocationManager manager = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
        final Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Gives the fix the current time as its timestamp.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        idle(0);
        return this;
    }

    /** Three sharp jolts, well within a second. */
    public WallpaperHost<T> shake() {
        final SensorManager manager = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        final Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Each jolt is a reading of 30 on z followed by a return to gravity. The six events go
        // straight to the listeners, one after another, before the single idle.
        for (int i = 0; i < 3; i++) {
            shadowOf(manager).sendSensorEventToListeners(accelerometer(sensor, 30f));
            shadowOf(manager).sendSensorEventToListeners(accelerometer(sensor, SensorManager.GRAVITY_EARTH));
        }
        idle(0);
        return this;
    }

    private static SensorEvent accelerometer(final Sensor sensor, final float z) {
        return SensorEventBuilder.newBuilder(sensor, new float[] {0, 0, z}).build();
    }

    /**
     * Lets the given seconds pass on the main looper's clock, in steps of 100 ms, giving the
     * weather fetches (on their own threads) real time to answer in between.
     */
    public WallpaperHost<T> idle(final double seconds) {
        final ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The seconds become milliseconds: 0.25 gives steps of 100, 100 and 50. For 0, the
        // do-while still runs once with a step of 0, so idle(0) still waits for fetches and runs
        // posted work.
        long left = Math.round(seconds * 1000);
        do {
            final long step = Math.min(100, left);
            looper.idleFor(Duration.ofMillis(step));
            left -= step;
            // A fetch may have answered already: run what it posted either way.
            WeatherFetches.await();
            // Runs everything now due, including what a fetch thread posted while await was
            // waiting.
            looper.idle();
        } while (left > 0);
        return this;
    }

    /** What the engine would draw: each visible entity, indented under its parent. */
    public String describe() {
        final StringBuilder out = new StringBuilder();
        // With no engine or no scene yet, the description is empty.
        if (service.getEngine() != null && service.getEngine().getScene() != null) {
            service.getEngine().getScene().describe(out, "");
        }
        return out.toString();
    }
}
