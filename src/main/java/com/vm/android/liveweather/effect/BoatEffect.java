/*
 * Keeps a boat sprite at a fixed spot and passes it a bob offset through b on every update. The
 * offset runs back and forth between -5 and 5, and weather changes only swap the boat tile.
 */
package com.vm.android.liveweather.effect;

import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.model.WeatherState;

public final class BoatEffect extends WeatherEffect {
	private float bobOffset = 0.0f;
	private int bobDirection = 1;

	public BoatEffect(WeatherState state, WeatherWallpaperService service) {
		final org.andengine.c.f.f boat = new org.andengine.c.f.f(714.0f, 701.0f, service.getTextures().getBoatTexture(), service.getSunCalculator());
		boat.n();
		boat.c(state.getBoatTile());
		this.setEntity(boat);
	}

	@Override
	public final String getName() {
		return "boat";
	}

	@Override
	public final void onUpdate(float dt) {
		// At speed 100 the offset moves 2 per second, so 0 to 5 takes 2.5 s and a full swing from
		// -5 to 5 and back takes 10 s.
		this.bobOffset += this.bobDirection * dt * 2.0f * (this.getSpeed() / 100.0f);
		if (this.bobOffset > 5.0f) {
			this.bobOffset = 5.0f;
			this.bobDirection = -1;
		} else if (this.bobOffset < -5.0f) {
			this.bobOffset = -5.0f;
			this.bobDirection = 1;
		}
		this.getEntity().b(this.bobOffset);
	}

	@Override
	public final void onWeatherChanged(WeatherState state) {
		if (this.hasEntity()) {
			((org.andengine.c.f.f) this.getEntity()).c(state.getBoatTile());
		}
	}
}
