/*
 * Creates one background sprite on the first apply and attaches it to that scene. Every apply,
 * that one included, then hands the sprite a cell index worked out from the state's time of day
 * and condition.
 */
package com.vm.android.liveweather.model;

import com.vm.android.liveweather.WeatherScene;
import com.vm.android.liveweather.WeatherWallpaperService;

/**
 * Shows the background cell for each state, on one tiled sprite behind the effects.
 */
public final class WeatherManager {
	private org.andengine.c.f.f background;

	public final void apply(final WeatherState state, final WeatherWallpaperService service, final WeatherScene scene) {
		if (background == null) {
			// Created only once; later applies reuse it, and the scene passed to them is not used.
			background = new org.andengine.c.f.f(0, 0, service.getTextures().getBackgroundRegion(), service.getSunCalculator());
			scene.setBackgroundEntity(background);
		}
		// The value is row * 3 + column: Night with Storm gives 2 * 3 + 2 = 8, and Sunset with
		// Clear gives 3.
		background.c(getRow(state.getTimeOfDay()) * 3 + getColumn(state));
	}

	/**
	 * Rows of the 3x3 background: Day, Sunset, Night.
	 */
	private static int getRow(final TimeOfDay timeOfDay) {
		// Day and Current both fall into row 0.
		return TimeOfDay.Sunset.equals(timeOfDay) ? 1 : TimeOfDay.Night.equals(timeOfDay) ? 2 : 0;
	}

	/**
	 * Columns: clear sky, grey sky, storm.
	 */
	private static int getColumn(final WeatherState state) {
		switch (state.getCondition()) {
			case Clear:
			// Cloudy shares column 0 with Clear. Rain, Snow, Sleet and any other condition take
			// column 1.
			case Cloudy:
				return 0;
			case Storm:
				return 2;
			default:
				return 1;
		}
	}
}
