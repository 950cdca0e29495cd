/*
 * Base for time-driven paths: each instance adds up its own elapsed milliseconds, wraps them by
 * its cycle duration, and each subclass maps the resulting seconds to a point. Every positionAt
 * call advances this clock, so calling it twice per frame moves the path twice as fast.
 */
package com.vm.android.liveweather.motion;

import android.graphics.PointF;

abstract public class MotionPath {

	protected long duration;
	protected long elapsed = 0;

	public MotionPath(final long duration) {
		this.duration = duration;
	}

	public static MotionPath createSlowDriftPath() {
		return new SlowDriftPath();
	}

	public static MotionPath createArcPath() {
		return new ArcPath();
	}

	public static MotionPath createWavePath() {
		return new WavePath();
	}

	public static MotionPath createSweepPath() {
		return new SweepPath();
	}

	public static MotionPath createGlidePath() {
		return new GlidePath();
	}

	public static MotionPath createFallPath() {
		return new FallPath();
	}

	abstract public PointF positionAt(final double milliseconds);

	/**
	 * @return the time elapsed within the current cycle, in seconds
	 */
	protected final float advance(final double elapsedMsec) {
		// Compound assignment to a long drops the fraction of the sum; e.g. 0 + 16.7 stores 16.
		elapsed += elapsedMsec;
		// Only a strictly larger value wraps; e.g. duration 10000 and elapsed 10500 become 500,
		// while exactly 10000 is kept and returns 10 s.
		if (elapsed > duration) {
			elapsed %= duration;
		}
		return elapsed / 1000f;
	}
}
