/*
 * Holds layout ids as compile-time constants that callers compile in, so any change here needs
 * those callers rebuilt.
 */
package com.vm.android.wallpaper;

/**
 * Hard-coded layout ids; they must equal the ids pinned in res/values/public.xml.
 */
public final class WallpaperLayoutIds {

    public static final int layoutSettings = 0x7f030000;
    public static final int layoutLite = 0x7f030001;

}
