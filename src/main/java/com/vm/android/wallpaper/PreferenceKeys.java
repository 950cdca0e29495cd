package com.vm.android.wallpaper;

import com.vm.android.liveweather.WeatherWallpaperApplication;

/**
 * Resolved once at class load, so WeatherWallpaperApplication.getInstance() must already return the
 * application.
 */
public final class PreferenceKeys {

    public static final String parallaxKey = WeatherWallpaperApplication.getInstance().getString(WallpaperStringIds.parallaxKeyId);
    public static final String switchKey = WeatherWallpaperApplication.getInstance().getString(WallpaperStringIds.switchKeyId);

}
