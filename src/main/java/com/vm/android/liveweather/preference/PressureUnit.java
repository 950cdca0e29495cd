/*
 * The overlay's pressure choice, with Off as the fallback for any other setting.
 */
package com.vm.android.liveweather.preference;

/**
 * The overlay's pressure line in hPa, or Off; the setting stores toString().
 */
public enum PressureUnit {
	Hectopascal,
	Off;

	/**
	 * An unknown or null setting gives Off.
	 */
	public static PressureUnit fromSetting(final String setting) {
		// Case-sensitive, so "hectopascal" gives Off.
		return Hectopascal.toString().equals(setting) ? Hectopascal : Off;
	}
}
