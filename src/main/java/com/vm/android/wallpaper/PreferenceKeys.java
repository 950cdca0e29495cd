package com.vm.android.wallpaper;

import com.vm.android.liveweather.WeatherWallpaperApplication;

/**
 * Resolved once at class load, so WeatherWallpaperApplication.getInstance() must already return the
 * application.
 */
public final class PreferenceKeys {

    public static final String settingsKey = WeatherWallpaperApplication.getInstance().getString(WallpaperStringIds.settingsKeyId);
    public static final String switchKey = WeatherWallpaperApplication.getInstance().getString(WallpaperStringIds.switchKeyId);

}
