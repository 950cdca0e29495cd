/*
 * Drives a snow particle system that emits only in snow weather, and only its alpha modifier is
 * rebuilt for night or day. The other modifiers are fixed at construction. alphaModifier holds the
 * object last passed to a, so it can later be given to b before it is replaced.
 */
package com.vm.android.liveweather.effect;

import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.model.TimeOfDay;
import com.vm.android.liveweather.model.WeatherState;
import com.vm.android.liveweather.model.WeatherType;

import org.andengine.c.b.c_2;

public final class SnowEffect extends WeatherEffect {
	private boolean isSnowing = false;
	private boolean night = false;
	private org.andengine.c.b.b.a alphaModifier;

	public SnowEffect(final WeatherState state, final WeatherWallpaperService service) {
		final org.andengine.c.b.a.d emitterShape = new org.andengine.c.b.a.d(480.0f, 0.0f, 960.0f);
		final c_2 particleSystem = new c_2(emitterShape, 10.0f, 20.0f, 400, service.getTextures().getSnowTexture(), service.getSunCalculator());
		particleSystem.a(new org.andengine.c.b.b.d());
		alphaModifier = new org.andengine.c.b.b.a(0.2f, 1.0f);
		particleSystem.a(alphaModifier);
		particleSystem.a(new org.andengine.c.b.b.g(0.0f, 0.0f, 32.0f, 40.0f));
		particleSystem.a(new org.andengine.c.b.b.f());
		particleSystem.a(new org.andengine.c.b.c.d(25f));
		this.setEntity(particleSystem);
		// Runs after setEntity so the emitting state and alpha match the given weather from the
		// start.
		onWeatherChanged(state);
	}

	@Override
	public final String getName() {
		return "snow";
	}

	@Override
	public final void onUpdate(final float dt) {
	}

	@Override
	public final void onWeatherChanged(final WeatherState state) {
		this.isSnowing = WeatherType.Snow.equals(state.getWeatherType());
		this.night = TimeOfDay.Night.equals(state.getTimeOfDay());
		if (this.hasEntity()) {
			final c_2 particleSystem = (c_2) this.getEntity();
			// Outside snow weather both calls get false, and the alpha modifier is left as it is
			// until snow returns.
			particleSystem.a(this.isSnowing);
			particleSystem.b(this.isSnowing);

			if (this.isSnowing) {
				particleSystem.b(alphaModifier);
				if (this.night) {
					alphaModifier = new org.andengine.c.b.b.a(0.1f, 0.7f);
				} else {
					alphaModifier = new org.andengine.c.b.b.a(0.2f, 1.0f);
				}
				particleSystem.a(alphaModifier);
			}
		}
	}
}
