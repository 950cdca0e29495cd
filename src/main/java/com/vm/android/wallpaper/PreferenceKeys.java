package com.vm.android.wallpaper;

/**
 * Resolved once at class load, so WallpaperApplication.getInstance() must already return the
 * application.
 */
public final class PreferenceKeys {

    public static final String settingsKey = WallpaperApplication.getInstance().getString(WallpaperStringIds.settingsKeyId);
    public static final String switchKey = WallpaperApplication.getInstance().getString(WallpaperStringIds.switchKeyId);

}
