/*
 * Listens to the accelerometer and calls ShakeListener.onShake when three strong jolts land within
 * one second. Each reading is reduced to the acceleration magnitude, and the change from the
 * previous reading feeds a decaying sum. Each event on which that sum exceeds 8 pushes a timestamp
 * into a three-slot history. register() must be called to start receiving events and unregister()
 * to stop them.
 */
package com.vm.android.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.FloatMath;
import android.util.Log;

public class ShakeDetector implements SensorEventListener {
	private static final String TAG = ShakeDetector.class.getSimpleName();
	
	// record times of the last three shakes
	private long[] shakeTimes = new long[3];
	/**
	 * Decaying sum of magnitude changes: each event keeps 90% of the old value and adds the new
	 * change.
	 */
	private float filteredDelta;
	private float magnitude;
	private float lastMagnitude;
	private SensorManager sensorManager;
	private ShakeListener listener;
	
	public ShakeDetector(Context context, ShakeListener listener) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.filteredDelta = 0;
		// Both start at Earth's gravity, so a resting first reading gives a change near zero
		// instead of a spike of about 9.8.
		this.magnitude = SensorManager.GRAVITY_EARTH;
		this.lastMagnitude = SensorManager.GRAVITY_EARTH;
		this.listener = listener;
	}
	
	public final void register() {
		boolean registered = sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		Log.i(TAG, "registered accelerometer listener: " + registered);
	}
	
	public final void unregister() {
		sensorManager.unregisterListener(this);
		Log.i(TAG, "unregistered accelerometer listener");
	}
	
	// do nothing for listener
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		float gX = event.values[0];
        float gY = event.values[1];
        float gZ = event.values[2];
        lastMagnitude = magnitude;
        magnitude = FloatMath.sqrt(gX * gX + gY * gY + gZ * gZ);
        // Example: starting from 0, a jump from 9.8 to 19.8 gives 0.9*0 + 10 = 10, above the
        // threshold. A steady next reading gives 0.9*10 + 0 = 9, so that event is counted as a
        // shake again.
        filteredDelta = 0.9f * filteredDelta + (magnitude - lastMagnitude);
        
        if (filteredDelta > 8) {
        	Log.i(TAG, "Shake detected, strength: " + filteredDelta);
        	
        	shakeTimes[2] = shakeTimes[1];
        	shakeTimes[1] = shakeTimes[0];
        	shakeTimes[0] = System.currentTimeMillis();
        	
        	// Slot 2 holds the shake from two detections back. Until three shakes are recorded it
        	// is 0, so the gap is huge and nothing fires. Example: shakes at 1000, 1300 and 1800
        	// ms give 1800 - 1000 = 800 < 1000, so onShake runs.
        	if (shakeTimes[0] - shakeTimes[2] < 1000) {
        		Log.i(TAG, "Insistent shake");
        		listener.onShake();
        		
        		// reset the recorded shake times
        		shakeTimes[0] = 0;
        		// Clearing the history means the next onShake needs three fresh shakes.
        		shakeTimes[1] = 0;
        		shakeTimes[2] = 0;
        	}
        }
	}
}
