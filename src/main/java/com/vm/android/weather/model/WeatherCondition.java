/*
 * The kinds of weather the wallpaper can show. Each carries a WeatherStrings id that the service
 * passes to getString to get the icon text shown in the overlay.
 */
package com.vm.android.weather.model;

import com.vm.android.weather.WeatherStrings;

public enum WeatherCondition
{
	Clear(WeatherStrings.clear),
	Cloudy(WeatherStrings.cloudy),
	Overcast(WeatherStrings.overcast),
	Rain(WeatherStrings.rain),
	Storm(WeatherStrings.storm),
	Snow(WeatherStrings.snow),
	Sleet(WeatherStrings.sleet);
	
	private int iconResId;
	
	private WeatherCondition(int iconResId) {
		this.iconResId = iconResId;
	}
	
	public final int getIconResId() {
		return this.iconResId;
	}
	
}
