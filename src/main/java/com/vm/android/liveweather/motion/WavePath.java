/*
 * 50-second path with x = -50 + 20t and y = 50 + 0.01t², so y grows slowly from 50 to 75 while x
 * goes from -50 to 950.
 */
package com.vm.android.liveweather.motion;

import android.graphics.PointF;

final class WavePath extends MotionPath {

	WavePath() {
		super(50000L);
	}

	@Override
	public final PointF positionAt(final double milliseconds) {
		final float elapsedSec;
		final float dx1 = 20f;
		final float dy1 = .01f;
		final float x0 = -50f;
		final float y0 = 50f;
		elapsedSec = advance(milliseconds);
		final float x1 = x0 + dx1 * elapsedSec;
		final float y1 = elapsedSec * elapsedSec * dy1 + y0;
		return new PointF(x1, y1);
	}
}
