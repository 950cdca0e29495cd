package com.vm.android.fps;

import android.os.Bundle;

import java.text.MessageFormat;

import org.andengine.b.a_2;
import org.andengine.b.c.b;

/**
 * Caps the frame rate at maxFps. It lowers the cap when overrunning frames are frequent and raises
 * it by one when they are rare.
 */
public class DynamicFpsLimitEngine extends a_2 {
	private long frameNanos; // desired duration of a frame
	private long averageNanos = 0; // calculated average duration
	private int sampleCount = 0; // number of samples in the current average
	private int sampleThreshold; // the number of samples to collect before checking if exceeded desired frame rate 
	private int fpsLimit;
	private final int maxFps = 30;
	private long poolFillStartMillis; // time when we last began collecting samples
	
	public DynamicFpsLimitEngine(final b options) {
		super(options);
		setFpsLimit(maxFps);
		poolFillStartMillis = System.currentTimeMillis();
	}
		
	/**
	 * The limit is clamped to maxFps and must be at least 1, because frameNanos divides by it.
	 */
	private void setFpsLimit(int new_fps_limit) {
		fpsLimit = Math.min(new_fps_limit, maxFps);
		org.andengine.d.e.a.b("DynamicFPSLimitEngine, new_fps_limit=" + fpsLimit);
		frameNanos = 1000000000L / fpsLimit;
		// At 30 fps a frame is 33,333,333 ns and 400 samples are needed; at 15 fps it is
		// 66,666,666 ns and 200 samples.
		sampleThreshold = (int) (400 * (33333333.0 / frameNanos));
	}
	
	@Override
	public final void a(final long pNanosecondsElapsed) throws InterruptedException {
		// A positive value means the frame finished early.
		final long sleepNanos = this.frameNanos - pNanosecondsElapsed;
		
		if (sleepNanos <= 0) {
			// Gaps of a second or more are left out of the average.
			if (pNanosecondsElapsed < 1000000000L) {
				// Running mean of overrunning frames only; sampleCount is incremented before the
				// divide. A long holds the product, since it is under 1e9 ns times about 400
				// samples.
				this.averageNanos = ((this.averageNanos * sampleCount) + pNanosecondsElapsed)
						/ ++sampleCount;
				
				if(sampleCount >= sampleThreshold) {
					// reached the sample threshold, now check the average and possibly adjust the frame rate
					long now = System.currentTimeMillis();
					// Reaching the threshold within five minutes means overruns are frequent, so
					// the rate may drop.
					if(now - poolFillStartMillis < 300000) {
						org.andengine.d.e.a.b(MessageFormat.format(
										"DynamicFPSLimitEngine, preferred: {0,number}, average: {1,number}",
										frameNanos, averageNanos));
						if (this.averageNanos >= this.frameNanos) {
							// average frame took too long - lower our desired fps
							double avgFps = 1000000000.0 / ((averageNanos + frameNanos) * 0.5);
							int lowerBy = Math.max(1, fpsLimit - (int) avgFps);
							setFpsLimit(fpsLimit - lowerBy);
						}						
					} else {
						// Too much time passed since the last reset of poolFillStart, so increase the fps
						org.andengine.d.e.a.b("DynamicFPSLimitEngine, average exceeded but pool fill start time was too long ago - " + (now - poolFillStartMillis));						
						// Overruns were rare, so step up; setFpsLimit still caps the result at
						// maxFps.
						setFpsLimit(fpsLimit + 1);
					}
					
					// record the new sample start time and reset our counters
					this.averageNanos = 0;
					this.sampleCount = 0;
					// The counters reset in both branches, so each check uses a fresh window.
					poolFillStartMillis = now;
				} 
			} else {
				org.andengine.d.e.a.b("DynamicFPSLimitEngine, elapsed much time, seconds - " + pNanosecondsElapsed / 1000000000L);
			}
			
			super.a(pNanosecondsElapsed);
		} else {
			// Sleeps whole milliseconds, dropping the sub-millisecond remainder. The parent is
			// told the full frame time including the sleep.
			Thread.sleep((int) (sleepNanos / 1000000));
			super.a(pNanosecondsElapsed + sleepNanos);
		}
	}
	
	@Override	
	public void onProviderEnabled(String provider) {
		org.andengine.d.e.a.b("DynamicFPSLimitEngine, provider enabled");
		super.onProviderEnabled(provider);
	}
	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		org.andengine.d.e.a.b("DynamicFPSLimitEngine, status changed");
		super.onStatusChanged(provider, status, extras);
	}
}
