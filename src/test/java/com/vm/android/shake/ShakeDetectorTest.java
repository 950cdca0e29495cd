/*
 * Feeds a ShakeDetector made-up accelerometer events and counts its callbacks, pinning the rule
 * that three jolts within one second make one shake. Each jolt is a peak z reading followed by one
 * at standard gravity, and the clock advances by the gap after each jolt.
 */
package com.vm.android.shake;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that the detector's System.currentTimeMillis is Robolectric's clock.
@Config(instrumentedPackages = "com.vm.android.shake")
public class ShakeDetectorTest {
    private int shakes;

    /** Jolts to the given peak, each followed by rest, gapMillis apart; returns the shakes heard. */
    private int shakes(int jolts, long gapMillis, float peak) {
        shakes = 0;
        // Each run jumps the clock an hour and uses a new detector, so jolts from earlier runs are
        // too old to count.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        ShakeDetector detector = new ShakeDetector(RuntimeEnvironment.getApplication(), () -> shakes++);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        for (int i = 0; i < jolts; i++) {
            for (float z : new float[] {peak, SensorManager.GRAVITY_EARTH}) {
                detector.onSensorChanged(SensorEventBuilder.newBuilder(sensor, new float[] {0, 0, z}).build());
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(gapMillis));
        }
        return shakes;
    }

    @Test
    public void onlyThreeJoltsWithinASecondMakeAShake() {
        // Three jolts 450 ms apart span 900 ms and make one shake.
        assertEquals(1, shakes(3, 450, 30));
        assertEquals(0, shakes(2, 100, 30));
        // Three jolts 550 ms apart span 1100 ms, too long for a shake.
        assertEquals(0, shakes(3, 550, 30));
        // Readings at gravity alone never count as jolts, however many come.
        assertEquals(0, shakes(20, 50, SensorManager.GRAVITY_EARTH));
    }
}
