/*
 * Holds two fixed view ids that code uses wherever these views are looked up by id.
 */
package com.vm.android.wallpaper;

/**
 * Hard-coded view ids; they must equal the ids pinned in res/values/public.xml.
 */
public final class WallpaperViewIds {

    public static final int likeButton = 0x7f070000;
    public static final int descriptionText = 0x7f070001;

}
