/*
 * Called by ShakeDetector from onSensorChanged after three shakes within one second.
 */
package com.vm.android.shake;

public interface ShakeListener {
	void onShake();
}
