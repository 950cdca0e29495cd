/*
 * Ten-second path with x = -100 + 40t and y = 200 - 2t², t in cycle seconds, so y decreases ever
 * faster and reaches (300, 0) at t = 10.
 */
package com.vm.android.liveweather.motion;

import android.graphics.PointF;

final class ArcPath extends MotionPath {

	ArcPath() {
		super(10000L);
	}

	@Override
	public final PointF positionAt(final double milliseconds) {
		final float elapsedSec;
		final float dx = 40f;
		final float dy = 20f;
		final float x0 = -100f;
		final float y0 = 200f;
		elapsedSec = advance(milliseconds);
		final float x1 = x0 + dx * elapsedSec;
		final float y1 = y0 - .1f * dy * elapsedSec * elapsedSec;
		return new PointF(x1, y1);
	}
}
