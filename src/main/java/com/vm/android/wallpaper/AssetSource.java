/*
 * Opens the given asset path through the owning TextureLoader's wallpaper service on each a()
 * call; a missing asset surfaces as the IOException that AssetManager.open throws.
 */
package com.vm.android.wallpaper;

import java.io.IOException;
import java.io.InputStream;

final class AssetSource implements org.andengine.d.a.b.a.a {
    private final String assetPath;
    final TextureLoader owner;

    AssetSource(final TextureLoader owner, final String assetPath) {
        this.owner = owner;
        this.assetPath = assetPath;
    }

    @Override
    public final InputStream a() throws IOException {
        return owner.wallpaperService.getAssets().open(assetPath);
    }
}
