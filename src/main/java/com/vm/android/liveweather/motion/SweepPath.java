/*
 * 20-second path moving left with x = 960 - 40t and y = 400 - 30t - √t, t in cycle seconds; at t =
 * 20 it reaches about (160, -204.5).
 */
package com.vm.android.liveweather.motion;

import android.graphics.PointF;
import android.util.FloatMath;

final class SweepPath extends MotionPath {

	SweepPath() {
		super(20000L);
	}

	@Override
	public final PointF positionAt(final double milliseconds) {
		final float elapsedSec;
		final float dx1 = 40f;
		final float dy1 = 30f;
		final float x0 = 960f;
		final float y0 = 400f;
		elapsedSec = advance(milliseconds);
		return new PointF(x0 - dx1 * elapsedSec, y0 - dy1
				* elapsedSec - FloatMath.sqrt(elapsedSec));
	}
}
