/*
 * 90-second drift with x = -300 + 15t and y = 185 + 5cos(t), so y sways between 180 and 190 about
 * every 6.28 s while x reaches 1050 at t = 90.
 */
package com.vm.android.liveweather.motion;

import android.graphics.PointF;
import android.util.FloatMath;

final class SlowDriftPath extends MotionPath {

	SlowDriftPath() {
		super(90000L);
	}

	@Override
	public final PointF positionAt(final double milliseconds) {
		final float elapsedSec;
		final float dx1 = 15f;
		final float dy1 = 5f;
		final float x0 = -300f;
		final float y0 = 185f;
		elapsedSec = advance(milliseconds);
		final float x1 = x0 + dx1 * elapsedSec;
		final float y1 = y0 + dy1 * FloatMath.cos(elapsedSec);
		return new PointF(x1, y1);
	}
}
