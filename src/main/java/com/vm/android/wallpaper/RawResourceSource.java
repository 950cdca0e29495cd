/*
 * Opens the given raw resource id through the owning TextureLoader's wallpaper service on each a()
 * call, so every call yields a new stream.
 */
package com.vm.android.wallpaper;

import java.io.InputStream;

final class RawResourceSource implements org.andengine.d.a.b.a.a {
    private final int resourceId;
    final TextureLoader owner;

    RawResourceSource(final TextureLoader owner, final int resourceId) {
        this.owner = owner;
        this.resourceId = resourceId;
    }

    @Override
    public final InputStream a() {
        return owner.wallpaperService.getResources().openRawResource(resourceId);
    }
}
