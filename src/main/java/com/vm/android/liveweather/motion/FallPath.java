/*
 * 22-second path with x = -50 + 60t and y = 300 - 1.2t², t in cycle seconds; at t = 22 it ends
 * near (1270, -280.8).
 */
package com.vm.android.liveweather.motion;

import android.graphics.PointF;

final class FallPath extends MotionPath {

	FallPath() {
		super(22000L);
	}

	@Override
	public final PointF positionAt(final double milliseconds) {
		final float elapsedSec;
		final float dx1 = 60f;
		final float dy1 = 1.2f;
		final float x0 = -50f;
		final float y0 = 300f;
		elapsedSec = advance(milliseconds);
		return new PointF(x0 + dx1 * elapsedSec, y0
				- elapsedSec * elapsedSec * dy1);
	}
}
