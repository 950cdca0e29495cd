/*
 * The overlay's humidity choice, with Off as the fallback for any other setting.
 */
package com.vm.android.liveweather.preference;

/**
 * The overlay's humidity line in percent, or Off; the setting stores toString().
 */
public enum HumidityUnit {
	Percent,
	Off;

	/**
	 * An unknown or null setting gives Off.
	 */
	public static HumidityUnit fromSetting(final String setting) {
		// Case-sensitive, so "percent" gives Off.
		return Percent.toString().equals(setting) ? Percent : Off;
	}
}
