/*
 * Lists the scene's times of day and turns a stored setting back into one of them.
 */
package com.vm.android.liveweather.model;

/**
 * The scene's time of day. Current follows the real time at the device's place; the setting
 * stores toString() and reads it back with fromSetting.
 */
public enum TimeOfDay {
	Day,
	Sunset,
	Night,
	Current;

	/**
	 * An unknown or null setting gives Current.
	 */
	public static TimeOfDay fromSetting(final String setting) {
		// The match is exact and case-sensitive, so "night" gives Current.
		for (final TimeOfDay value : values()) {
			if (value.toString().equals(setting))
				return value;
		}
		return Current;
	}
}
