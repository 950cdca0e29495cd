/*
 * 21-second path with x = -50 + 55t and y = 350 - 2t², t in cycle seconds; at t = 21 it reaches
 * (1105, -532) before wrapping.
 */
package com.vm.android.liveweather.motion;

import android.graphics.PointF;

final class GlidePath extends MotionPath {

	GlidePath() {
		super(21000L);
	}

	@Override
	public final PointF positionAt(final double milliseconds) {
		final float elapsedSec;
		final float dx1 = 55f;
		final float dy1 = 2f;
		final float x0 = -50f;
		final float y0 = 350f;
		elapsedSec = advance(milliseconds);
		return new PointF(x0 + dx1 * elapsedSec, y0
				- elapsedSec * elapsedSec * dy1);
	}
}
