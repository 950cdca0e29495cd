/*
 * Holds the single fixed id of the preferences xml resource.
 */
package com.vm.android.wallpaper;

/**
 * Hard-coded xml resource id; it must equal the id pinned in res/values/public.xml.
 */
public final class WallpaperXmlIds {

    public static final int preferences = 0x7f040000;

}
