/*
 * Fires a lightning bolt entity at random only while the weather is stormy and the effect is
 * visible. Otherwise each update passes b(false) and sets the paused flag, which onWeatherChanged
 * and setVisible clear again.
 */
package com.vm.android.liveweather.effect;

import android.opengl.GLES20;

import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.model.WeatherState;

public final class LightningEffect extends WeatherEffect {
	private boolean stormy = false;
	private long flashTimer = 0;
	private int type;

	public LightningEffect(int type, WeatherState state, WeatherWallpaperService service) {
		this.type = type;
		final org.andengine.c.f.e bolt = new org.andengine.c.f.e((this.type == 1) ? 251 : 401, (this.type == 1) ? 78 : 319, service.getTextures().getLightningTexture(type), service.getSunCalculator());
		// Additive blending
		bolt.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		bolt.b(false);
		this.setEntity(bolt);
		// Called after setEntity so hasEntity is true and both the stormy flag and the paused
		// state start from the given weather.
		onWeatherChanged(state);
	}

	@Override
	public final String getName() {
		return "lightning";
	}

	@Override
	public final void onUpdate(float dt) {
		if (!stormy || !isVisible()) {
			getEntity().b(false);
			setPaused(true);
			return;
		}

		if (getEntity().g()) {
			// The compound assignment casts back to long, so each call drops any fraction of a
			// millisecond.
			flashTimer += 1000.0f * dt;
			if (flashTimer > 1000) {
				getEntity().b(false);
			}
		} else {
			// The chance is per update call: at 60 calls a second a flash starts on average every
			// 500 calls, about 8.3 s.
			if (Math.random() < 0.002) {
				getEntity().b(true);
				flashTimer = 0;
			}
		}
	}

	@Override
	public final void onWeatherChanged(WeatherState state) {
		stormy = state.isStormy();
		if (hasEntity()) {
			setPaused(false);
		}
	}

	@Override
	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		if (hasEntity()) {
			setPaused(false);
		}
	}
}
