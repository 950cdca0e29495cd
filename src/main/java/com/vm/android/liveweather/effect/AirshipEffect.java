/*
 * Moves an airship along a slow drift MotionPath, with a basket sprite passed to the body's b so
 * that only the body is the effect's entity. Each update gives the path dt in milliseconds scaled
 * by speed/100 and passes the point to a_. Weather changes only hand the new airship tile to the
 * body.
 */
package com.vm.android.liveweather.effect;

import android.graphics.PointF;

import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.motion.MotionPath;
import com.vm.android.liveweather.model.WeatherState;

import org.andengine.c.f.a_2;

public final class AirshipEffect extends WeatherEffect {
	private MotionPath motion;

	public AirshipEffect(WeatherState state, WeatherWallpaperService service) {
		this.motion = MotionPath.createSlowDriftPath();
		PointF point = motion.positionAt(0.0);
		org.andengine.c.f.f body = new org.andengine.c.f.f(point.x, point.y, service.getTextures().getAirshipBodyTexture(), service.getSunCalculator(), (byte) 0);
		body.c(state.getAirshipTile());

		a_2 basket = new a_2(27.0f, 96.0f, service.getTextures().getAirshipBasketTexture(), service.getSunCalculator());
		// With 5 frames on row 0 this gives indices 0,1,2,3,4,3,2,1 and eight durations of 200
		// each.
		basket.a(WeatherEffect.createLongArray(5, 200), WeatherEffect.createIndices(5, 0));

		body.b(basket);
		this.setEntity(body);
	}

	@Override
	public final String getName() {
		return "airship";
	}

	@Override
	public final void onUpdate(float dt) {
		PointF point = this.motion.positionAt(dt * 1000.0 * (this.getSpeed() / 100.0f));
		this.getEntity().a_(point.x, point.y);
	}

	@Override
	public final void onWeatherChanged(WeatherState state) {
		if (this.hasEntity()) {
			((org.andengine.c.f.f) this.getEntity()).c(state.getAirshipTile());
		}
	}
}
