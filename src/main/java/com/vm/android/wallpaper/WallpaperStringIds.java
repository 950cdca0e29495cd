/*
 * Holds string ids as compile-time constants that callers compile in, so any change here needs
 * those callers rebuilt.
 */
package com.vm.android.wallpaper;

/**
 * Hard-coded string ids; they must equal the ids pinned in res/values/public.xml.
 */
public final class WallpaperStringIds {

    public static final int prefsNameId = 0x7f050006;
    public static final int parallaxKeyId = 0x7f050010;
    public static final int switchKeyId = 0x7f050011;

}
