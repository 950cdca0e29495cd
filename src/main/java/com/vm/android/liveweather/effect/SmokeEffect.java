/*
 * Builds a smoke particle system at a fixed spot, with all its modifiers set once in the
 * constructor. It takes no WeatherState, and onUpdate and onWeatherChanged do nothing, so weather
 * and speed never change it.
 */
package com.vm.android.liveweather.effect;

import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.model.WeatherState;

import org.andengine.c.b.c_2;

public final class SmokeEffect extends WeatherEffect {
	public SmokeEffect(final WeatherWallpaperService service) {
		final org.andengine.c.b.a.d emitterShape = new org.andengine.c.b.a.d(405.0f, 510.0f, 1.0f);
		final c_2 particleSystem = new c_2(emitterShape, 1.0f, 2.0f, 30, service.getTextures().getSmokeTexture(), service.getSunCalculator());
		particleSystem.a(new org.andengine.c.b.b.d());
		particleSystem.a(new org.andengine.c.b.b.g(2.0f, 5.0f, -3.0f, -2.0f));
		particleSystem.a(new org.andengine.c.b.c.d(12f));
		// Unlike RainEffect and SnowEffect, no modifier is kept in a field, since none is ever
		// replaced.
		particleSystem.a(new org.andengine.c.b.c.a(0.1f, 1.0f, 0.0f, 1.0f));
		particleSystem.a(new org.andengine.c.b.c.a(8f, 12f, 1.0f, 0.0f));
		particleSystem.a(new org.andengine.c.b.c.f(0.1f, 1.0f, 0.0f, 1.0f));
		particleSystem.a(new org.andengine.c.b.c.f(1.0f, 12f, 1.0f, 2.0f));
		this.setEntity(particleSystem);
	}

	@Override
	public final String getName() {
		return "smoke";
	}

	@Override
	public final void onUpdate(final float dt) {
	}

	@Override
	public final void onWeatherChanged(final WeatherState state) {
	}
}
