package com.vm.android.wallpaper;

import java.io.InputStream;

/**
 * Same lookup as RawResourceSource: every a() call opens the raw resource anew.
 */
final class RawResourceSourceAlt implements org.andengine.d.a.b.a.a {
    private final int resourceId;
    final TextureLoader owner;

    RawResourceSourceAlt(final TextureLoader owner, final int resourceId) {
        this.owner = owner;
        this.resourceId = resourceId;
    }

    @Override
    public final InputStream a() {
        return owner.wallpaperService.getResources().openRawResource(resourceId);
    }
}
