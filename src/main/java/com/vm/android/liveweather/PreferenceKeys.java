package com.vm.android.liveweather;

import com.vm.android.wallpaper.WallpaperApplication;

/**
 * Every key is read from string resources during class initialization.
 * WallpaperApplication.getInstance() must therefore be ready before any field here is first
 * touched.
 */
public final class PreferenceKeys {
	/**
	 * The sunrise and sunset minutes are cached in this file, as well as the settings.
	 */
	public static final String prefsFileName = WallpaperApplication.getInstance().getString(R.string.pref_file_name);
	public static final String keyCondition = WallpaperApplication.getInstance().getString(R.string.key_condition);
	public static final String keyConditionSetting = WallpaperApplication.getInstance().getString(R.string.key_condition_setting);
	public static final String keyTemperatureUnit = WallpaperApplication.getInstance().getString(R.string.key_temperature_unit);
	public static final String keyPressureUnit = WallpaperApplication.getInstance().getString(R.string.key_pressure_unit);
	public static final String keyHumidityUnit = WallpaperApplication.getInstance().getString(R.string.key_humidity_unit);
	public static final String keyIconSet = WallpaperApplication.getInstance().getString(R.string.key_icon_set);
	public static final String keyCycleEnabled = WallpaperApplication.getInstance().getString(R.string.key_cycle_enabled);
	public static final String keyRandomCondition = WallpaperApplication.getInstance().getString(R.string.key_random_condition);
	public static final String keyRandomTimeOfDay = WallpaperApplication.getInstance().getString(R.string.key_random_time_of_day);
	public static final String keyUpdateInterval = WallpaperApplication.getInstance().getString(R.string.key_update_interval);
	public static final String keyFeatures = WallpaperApplication.getInstance().getString(R.string.key_features);
}
