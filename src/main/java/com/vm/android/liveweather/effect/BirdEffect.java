/*
 * Flies one of five bird variants along its own MotionPath with a forward-and-back frame sequence.
 * The variant, 1 to 5, chooses the path and, at index variant - 1, the sheet start, frame count
 * and frame duration. The weather supplies the sheet row, and a weather change reruns animate on
 * the existing sprite with the new row.
 */
package com.vm.android.liveweather.effect;

import android.graphics.PointF;

import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.motion.MotionPath;
import com.vm.android.liveweather.model.WeatherState;

import org.andengine.c.f.a_2;

public final class BirdEffect extends WeatherEffect {
	private static final int[] spriteIndices = new int[] { 0, 0, 1, 20, 21 };
	private static final int[] frameCounts = new int[] { 23, 23, 15, 4, 3 };
	private static final int[] frameDurations = new int[] { 20, 20, 30, 240, 450 };
	private MotionPath motion;
	private int variant;
	private int row = 0;

	public BirdEffect(int variant, WeatherState state, WeatherWallpaperService service) {
		this.variant = variant;
		// Any variant outside 1 to 5 leaves motion null, so the positionAt call below throws a
		// NullPointerException.
		switch (variant) {
			case 1: {
				this.motion = MotionPath.createGlidePath();
				break;
			}
			case 2: {
				this.motion = MotionPath.createFallPath();
				break;
			}
			case 3: {
				this.motion = MotionPath.createSweepPath();
				break;
			}
			case 4: {
				this.motion = MotionPath.createArcPath();
				break;
			}
			case 5: {
				this.motion = MotionPath.createWavePath();
				break;
			}
		}
		PointF point = this.motion.positionAt(0.0);
		final a_2 sprite = new a_2(point.x, point.y, service.getTextures().getTiledRegion(spriteIndices[variant - 1], frameCounts[variant - 1]), service.getSunCalculator());
		row = state.getBirdRow();
		animate(sprite);
		this.setEntity(sprite);
	}

	/**
	 * Variant 3 with row 0 gives 28 indices, 0 to 14 and back down to 1, each held for 30.
	 */
	private void animate(a_2 sprite) {
		sprite.A();
		// row picks the sheet row: variant 1 with row 1 plays frames 23 to 45 and back.
		sprite.b(createLongArray(frameCounts[variant - 1], frameDurations[variant - 1]), createIndices(frameCounts[variant - 1], row));
	}

	@Override
	public final String getName() {
		return "bird";
	}

	@Override
	public final void onUpdate(float dt) {
		// At speed 100 and dt = 0.016 the path receives 16.
		PointF point = this.motion.positionAt(dt * 1000.0 * (this.getSpeed() / 100.0f));
		this.getEntity().a_(point.x, point.y);
	}

	@Override
	public final void onWeatherChanged(WeatherState state) {
		row = state.getBirdRow();
		if (this.hasEntity()) {
			animate((a_2) this.getEntity());
		}
	}
}
