/*
 * Moves a cloud rightward by growing the first coordinate passed to a_, wrapping it once it passes
 * 960, with its tile following the weather.
 */
package com.vm.android.liveweather.effect;

import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.model.WeatherState;

import org.andengine.c.a_2;

public final class CloudEffect extends WeatherEffect {
	private float travelDistance;

	public CloudEffect(int type, int x, int y, WeatherState state, WeatherWallpaperService service) {
		// Type 1 clouds divide by the larger distance and so move slower than the other types.
		this.travelDistance = (type == 1) ? 200.0f : 150.0f;
		final org.andengine.c.f.f cloud = new org.andengine.c.f.f(x, y, service.getTextures().getCloudRegion(type), service.getSunCalculator());
		cloud.c(state.getCloudTile());
		this.setEntity(cloud);
	}

	@Override
	public final String getName() {
		return "cloud";
	}

	@Override
	public final void onUpdate(float dt) {
		final a_2 cloud = this.getEntity();
		// At speed 100 the step is 1000 * dt / travelDistance: dt = 0.02 moves a type 1 cloud 0.1
		// and other types about 0.133, which is 5 and about 6.7 per second.
		final float x = cloud.k() + 1000.0f * dt / this.travelDistance * (this.getSpeed() / 100.0f);
		// Past the right edge the cloud starts again just left of the screen.
		cloud.a_((x > 960.0f) ? (-((org.andengine.c.f.f) cloud).c()) : x, cloud.l());
	}

	@Override
	public final void onWeatherChanged(WeatherState state) {
		if (this.hasEntity()) {
			((org.andengine.c.f.f) this.getEntity()).c(state.getCloudTile());
		}
	}
}
