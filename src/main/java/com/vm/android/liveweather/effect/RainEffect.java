/*
 * Drives a rain particle system whose modifiers follow the weather: it emits only when
 * matchesWeather holds, and the alpha, scale and gravity modifiers are rebuilt for night and
 * storm. Subclasses change only the texture and the matching weather type through createTexture
 * and matchesWeather, and both run inside this constructor.
 */
package com.vm.android.liveweather.effect;

import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.model.TimeOfDay;
import com.vm.android.liveweather.model.WeatherState;
import com.vm.android.liveweather.model.WeatherType;

import org.andengine.c.b.c_2;

public class RainEffect extends WeatherEffect {
	private boolean precipitating = false;
	private boolean strong = false;
	private boolean night = false;
	private org.andengine.c.b.b.a alphaModifier;
	private org.andengine.c.b.b.g scaleModifier;
	private org.andengine.c.b.c.d gravityModifier;

	public RainEffect(final WeatherState state, final WeatherWallpaperService service) {
		final org.andengine.c.b.a.d emitterShape = new org.andengine.c.b.a.d(148.4f, -200.0f, 1623.2f);
		// createTexture is called here, during construction, so an override runs before the
		// subclass's own fields are set.
		final c_2 particleSystem = new c_2(emitterShape, 10.0f, 10.0f, 250, this.createTexture(service), service.getSunCalculator());
		particleSystem.a(new org.andengine.c.b.b.d());
		alphaModifier = new org.andengine.c.b.b.a(1.0f);
		scaleModifier = new org.andengine.c.b.b.g(66.32f, 80.0f);
		gravityModifier = new org.andengine.c.b.c.d(12f);
		particleSystem.a(alphaModifier);
		particleSystem.a(scaleModifier);
		particleSystem.a(gravityModifier);
		this.setEntity(particleSystem);
		// Applies the real weather right away; the modifiers above hold the day, non-storm values.
		onWeatherChanged(state);
	}

	@Override
	public String getName() {
		return "rain";
	}

	protected org.andengine.opengl.c.d.d createTexture(final WeatherWallpaperService service) {
		return service.getTextures().getRainTexture();
	}

	@Override
	public final void onUpdate(final float dt) {
	}

	@Override
	public final void onWeatherChanged(final WeatherState state) {
		this.precipitating = this.matchesWeather(state);
		this.strong = state.isStormy();
		this.night = TimeOfDay.Night.equals(state.getTimeOfDay());
		if (this.hasEntity()) {
			final c_2 particleSystem = (c_2) this.getEntity();
			particleSystem.a(this.precipitating);
			particleSystem.b(this.precipitating);

			if (this.precipitating) {
				// The current objects are passed to b while the fields still hold them; once the
				// fields are reassigned they could no longer be reached.
				particleSystem.b(alphaModifier);
				particleSystem.b(scaleModifier);
				particleSystem.b(gravityModifier);

				if (this.night) {
					alphaModifier = new org.andengine.c.b.b.a(0.4f);
				} else {
					alphaModifier = new org.andengine.c.b.b.a(1.0f);
				}
				if (this.strong) {
					// Storm values are the normal pair times 1.5: 66.32 * 1.5 = 99.48 and 80 * 1.5
					// = 120.
					scaleModifier = new org.andengine.c.b.b.g(99.479996f, 120.0f);
					gravityModifier = new org.andengine.c.b.c.d(8f);
				} else {
					scaleModifier = new org.andengine.c.b.b.g(66.32f, 80.0f);
					gravityModifier = new org.andengine.c.b.c.d(12f);
				}
				particleSystem.a(alphaModifier);
				particleSystem.a(scaleModifier);
				particleSystem.a(gravityModifier);
			}
		}
	}

	protected boolean matchesWeather(final WeatherState state) {
		return WeatherType.Rain.equals(state.getWeatherType());
	}
}
