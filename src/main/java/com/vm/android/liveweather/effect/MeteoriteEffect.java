/*
 * Drops a meteorite at random while the weather marks meteorites active and the effect is visible.
 * The falling flag is shared with MeteoriteCallback and blocks a new drop until that callback's
 * a(modifier, obj) passes b(false) to its object and clears falling.
 */
package com.vm.android.liveweather.effect;

import android.opengl.GLES20;

import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.model.WeatherState;

import org.andengine.c.a.m;
import org.andengine.c.a_2;

public final class MeteoriteEffect extends WeatherEffect {
	private boolean active = false;
	private org.andengine.c.a.g callback;
	/**
	 * Package-private so MeteoriteCallback can reset it.
	 */
	boolean falling = false;

	public MeteoriteEffect(WeatherState state, WeatherWallpaperService service) {
		this.callback = new MeteoriteCallback(this);
		final org.andengine.c.f.e meteorite = new org.andengine.c.f.e(570.0f, -142.0f, service.getTextures().getMeteoriteTexture(), service.getSunCalculator());
		// Additive blending
		meteorite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		meteorite.b(false);
		this.setEntity(meteorite);
		onWeatherChanged(state);
	}

	@Override
	public final String getName() {
		return "meteorite";
	}

	@Override
	public final void onUpdate(float dt) {
		final a_2 meteorite = this.getEntity();
		if (!active || !isVisible()) {
			meteorite.b(false);
			setPaused(true);
			return;
		}
		if (!falling) {
			// A 0.002 chance per update, tried only while no drop is under way.
			if (Math.random() < 0.002) {
				falling = true;
				meteorite.b(true);
				meteorite.s();
				meteorite.a(new org.andengine.c.a.e());
				// The coordinate arrays start at 570 and -142, the constructor's position.
				// this.callback is passed along so MeteoriteCallback can later clear falling.
				meteorite.a(new org.andengine.c.a.i(new m(new float[] { 570.0f, 233.768f }, new float[] { -142.0f, 258.0f }), this.callback));
			}
		}
	}

	@Override
	public final void onWeatherChanged(WeatherState state) {
		active = state.isMeteoriteActive();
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
