/*
 * The overlay's temperature unit, read back from its stored name.
 */
package com.vm.android.liveweather.preference;

/**
 * The overlay's temperature unit, or Off; the setting stores toString().
 */
public enum TemperatureUnit {
	Celsius,
	Fahrenheit,
	Off;

	/**
	 * An unknown or null setting gives Celsius.
	 */
	public static TemperatureUnit fromSetting(final String setting) {
		// Unlike the humidity and pressure lines, the fallback here is Celsius, so even a mistyped
		// "off" turns the line on.
		for (final TemperatureUnit value : values()) {
			if (value.toString().equals(setting))
				return value;
		}
		// Fallback for a setting that matches no constant, null included.
		return Celsius;
	}
}
