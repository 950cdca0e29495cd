/*
 * Holds the preference file name and setting keys as strings taken from resources.
 * WeatherWallpaperService imports them statically to read and default its settings.
 */
package com.vm.android.liveweather;


/**
 * Every key is read from string resources during class initialization.
 * WeatherWallpaperApplication.getInstance() must therefore be ready before any field here is first
 * touched.
 */
public final class PreferenceKeys {
	/**
	 * Name of the SharedPreferences file that computeTimeOfDay opens to cache sunrise and sunset
	 * minutes.
	 */
	public static final String prefsFileName = WeatherWallpaperApplication.getInstance().getString(R.string.pref_file_name);
	/**
	 * Stores the time-of-day choice. Its default is TimeOfDay.Current, which makes the service
	 * work out the time of day from the clock and sun times.
	 */
	public static final String keyCondition = WeatherWallpaperApplication.getInstance().getString(R.string.key_condition);
	/**
	 * Stores one of ConditionSetting's labels, and the auto label by default.
	 */
	public static final String keyConditionSetting = WeatherWallpaperApplication.getInstance().getString(R.string.key_condition_setting);
	public static final String keyTemperatureUnit = WeatherWallpaperApplication.getInstance().getString(R.string.key_temperature_unit);
	public static final String keyPressureUnit = WeatherWallpaperApplication.getInstance().getString(R.string.key_pressure_unit);
	public static final String keyHumidityUnit = WeatherWallpaperApplication.getInstance().getString(R.string.key_humidity_unit);
	public static final String keyIconSet = WeatherWallpaperApplication.getInstance().getString(R.string.key_icon_set);
	public static final String keyCycleEnabled = WeatherWallpaperApplication.getInstance().getString(R.string.key_cycle_enabled);
	public static final String keyRandomCondition = WeatherWallpaperApplication.getInstance().getString(R.string.key_random_condition);
	public static final String keyRandomTimeOfDay = WeatherWallpaperApplication.getInstance().getString(R.string.key_random_time_of_day);
	/**
	 * Read with getInt as milliseconds, falling back to 600000.
	 */
	public static final String keyUpdateInterval = WeatherWallpaperApplication.getInstance().getString(R.string.key_update_interval);
	/**
	 * Stores the text form of a SwitchSettings. When it is switched on, shakes step through
	 * forecasts.
	 */
	public static final String keyFeatures = WeatherWallpaperApplication.getInstance().getString(R.string.key_features);
}
