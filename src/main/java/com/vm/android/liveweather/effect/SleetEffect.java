/*
 * Reuses the rain particle system with the sleet texture and emits only for sleet weather. Both
 * overrides are reached from RainEffect's constructor, before this class's constructor body runs,
 * so they must not rely on state set here.
 */
package com.vm.android.liveweather.effect;

import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.model.WeatherState;
import com.vm.android.liveweather.model.WeatherType;

public final class SleetEffect extends RainEffect {
	public SleetEffect(final WeatherState state, final WeatherWallpaperService service) {
		super(state, service);
	}

	@Override
	public final String getName() {
		return "sleet";
	}

	@Override
	protected final org.andengine.opengl.c.d.d createTexture(final WeatherWallpaperService service) {
		return service.getTextures().getSleetTexture();
	}

	@Override
	protected final boolean matchesWeather(final WeatherState state) {
		return WeatherType.Sleet.equals(state.getWeatherType());
	}
}
