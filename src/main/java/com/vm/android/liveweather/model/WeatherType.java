/*
 * The kinds of falling weather that WeatherState.getWeatherType maps each condition to.
 */
package com.vm.android.liveweather.model;

/**
 * What falls from the sky.
 */
public enum WeatherType {
	None,
	Rain,
	Snow,
	Sleet
}
