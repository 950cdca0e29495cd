/*
 * Holds the string id for each weather condition's icon text. The seven ids run one after another,
 * from clear to sleet, with no gaps.
 */
package com.vm.android.weather;

/**
 * String ids of each condition's icon text; they must equal the ids pinned in
 * res/values/public.xml.
 */
public final class WeatherStrings {

	public static final int clear = 0x7f050020;
	public static final int cloudy = 0x7f050021;
	public static final int overcast = 0x7f050022;
	public static final int rain = 0x7f050023;
	public static final int storm = 0x7f050024;
	public static final int snow = 0x7f050025;
	public static final int sleet = 0x7f050026;

}
