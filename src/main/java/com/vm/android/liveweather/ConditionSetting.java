/*
 * Turns the user's weather-condition preference string into either auto mode or one fixed
 * WeatherCondition. The strings it compares against are the app's resource labels, loaded once
 * when the class is initialized, so WeatherWallpaperApplication.getInstance() must be ready before
 * the class is first used. Instances have no setters and never change after construction.
 * randomCondition picks a condition with equal odds for the random mode.
 */
package com.vm.android.liveweather;

import com.vm.android.weather.model.WeatherCondition;

public final class ConditionSetting {
	private boolean isAuto = true; 
	private WeatherCondition condition;
	
	private static final String autoValue;
	private static final String clearValue;
	private static final String cloudyValue;
	private static final String overcastValue;
	private static final String rainValue;
	private static final String stormValue;
	private static final String snowValue;
	private static final String sleetValue;
	
	static {
		autoValue = WeatherWallpaperApplication.getInstance().getString(R.string.condition_auto);
		clearValue = WeatherWallpaperApplication.getInstance().getString(R.string.condition_clear);
		cloudyValue = WeatherWallpaperApplication.getInstance().getString(R.string.condition_cloudy);
		overcastValue = WeatherWallpaperApplication.getInstance().getString(R.string.condition_overcast);
		rainValue = WeatherWallpaperApplication.getInstance().getString(R.string.condition_rain);
		stormValue = WeatherWallpaperApplication.getInstance().getString(R.string.condition_storm);
		snowValue = WeatherWallpaperApplication.getInstance().getString(R.string.condition_snow);
		sleetValue = WeatherWallpaperApplication.getInstance().getString(R.string.condition_sleet);
	}
	
	/**
	 * This is the auto instance: it has no fixed condition, so getCondition returns null.
	 */
	private ConditionSetting() {
		isAuto = true;
		condition = null;
	}
	
	public ConditionSetting(WeatherCondition condition) {
		isAuto = false;
		this.condition = condition;
	}
	
	public static ConditionSetting fromSetting(String setting) {
		
		// Matching is exact against the resource labels. A null setting or any unknown string
		// fails every test and falls back to auto.
		if (autoValue.equals(setting))
			return new ConditionSetting();
		else if (clearValue.equals(setting))
			return new ConditionSetting(WeatherCondition.Clear);
		else if (cloudyValue.equals(setting))
			return new ConditionSetting(WeatherCondition.Cloudy);
		else if (overcastValue.equals(setting))
			return new ConditionSetting(WeatherCondition.Overcast);
		else if (rainValue.equals(setting))
			return new ConditionSetting(WeatherCondition.Rain);
		else if (stormValue.equals(setting))
			return new ConditionSetting(WeatherCondition.Storm);
		else if (snowValue.equals(setting))
			return new ConditionSetting(WeatherCondition.Snow);
		else if (sleetValue.equals(setting))
			return new ConditionSetting(WeatherCondition.Sleet);
		else
			return new ConditionSetting();
	}
	
	/**
	 * WeatherWallpaperService writes this as the default preference, so a fresh install starts in
	 * auto mode.
	 */
	public static String getAutoValue() {
		return autoValue;
	}
	
	public static WeatherCondition randomCondition() {
		
		WeatherCondition[] values = WeatherCondition.values();
		
		// Math.random() is below 1, so n already falls in 0..length-1, and the next line only
		// clamps an edge value. With seven conditions, 0.5 gives 3.5, which truncates to index 3,
		// Rain.
		int n = (int) (Math.random() * values.length);
		int i = n == values.length ? values.length - 1 : n;
		
		return values[i];
	}

	public final boolean isAuto() {
		return isAuto;
	}

	public final WeatherCondition getCondition() {
		return condition;
	}
	
	
}
