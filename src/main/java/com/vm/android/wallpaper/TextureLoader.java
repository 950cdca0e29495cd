/*
 * Base for wallpaper texture loading: helpers build textures from raw resources, asset files or
 * atlases through the wallpaper service's x() and y() objects and cut them into regions.
 * loadTiledTexture always cuts a 3 by 3 grid, and createTiledRegion cuts a columns by rows grid
 * from one atlas entry. Both store cell tx, ty at index ty * columns + tx, so the arrays are
 * row-major. Caught load failures are logged and returned as null, so callers must check the
 * result.
 */
package com.vm.android.wallpaper;

import android.graphics.Typeface;
import android.util.SparseArray;

import java.io.IOException;

public abstract class TextureLoader {

    public TextureLoader(final Gles2WallpaperService wallpaperService) {
        this.wallpaperService = wallpaperService;
    }

    protected static
    org.andengine.opengl.c.d.f createTiledRegion(
            final org.andengine.extension.a.a.a.a.a.i source, final int number, final int columns, final int rows) {

        final org.andengine.extension.a.a.a.a.a.j textureAsset = source.a(number);
        final org.andengine.opengl.c.a_2 texture = textureAsset.c();
        final int textureX = (int) textureAsset.k();
        final int textureY = (int) textureAsset.l();
        final int textureWidth = (int) textureAsset.d();
        final int textureHeight = (int) textureAsset.e();
        final boolean rotated = textureAsset.j();
        final org.andengine.opengl.c.d.b[] regions
            = new org.andengine.opengl.c.d.b[columns * rows];

        // Integer division drops remainders; for example a 100-pixel-wide entry in 3 columns gives
        // regions 33 wide, and the last pixel column goes unused.
        final int regionWidth = textureWidth / columns;
        final int regionHeight = textureHeight / rows;
        for (int tx = 0; tx < columns; ++tx) {
            for (int ty = 0; ty < rows; ++ty) {
                final int stepX;
                final int stepY;
                if (!rotated) {
                    stepX = tx * regionWidth;
                    stepY = ty * regionHeight;
                } else {
                    // Rotated regions are laid out in the atlas with swapped axes
                    stepX = textureHeight - (textureHeight / rows) * (ty + 1);
                    stepY = tx * regionWidth;
                }
                // With 4 columns, tx 1 and ty 2 land at index 9.
                regions[ty * columns + tx] = new org.andengine.opengl.c.d.d(
                        texture, textureX + stepX,
                        textureY + stepY,
                        regionWidth, regionHeight, rotated);
            }
        }
        return new org.andengine.opengl.c.d.f(texture, regions);
    }

    protected final org.andengine.extension.a.a.a.a.a.i
    loadAtlasFromAssets(final String resourcePath) {

        org.andengine.extension.a.a.a.a.a.i atlas;
        try {
            final org.andengine.extension.a.a.a.a.a.b atlasLoader
                    = new org.andengine.extension.a.a.a.a.a.c(wallpaperService.x())
                        .a(wallpaperService.getAssets(),
                                resourcePath);
            atlasLoader.b();
            atlas = atlasLoader.a();
        } catch (final org.andengine.extension.a.a.a.a.a.a.a e) {
            org.andengine.d.e.a.a(e);
            atlas = null;
        }

        return atlas;
    }

    protected final org.andengine.opengl.c.d.d
    loadTextureFromResource(final int resourceId) {

        org.andengine.opengl.c.d.d region;
        try {
            // Each call creates a new texture with its own RawResourceSource; nothing is cached
            // here, unlike loadTextureFromAsset.
            final org.andengine.opengl.c.b.a texture
                = new org.andengine.opengl.c.b.a(
                        this.wallpaperService.x(),
                        new RawResourceSource(this, resourceId));
            texture.g();
            region = org.andengine.opengl.c.d.e.a(texture);
        } catch (final IOException e) {
            org.andengine.d.e.a.a(e);
            region = null;
        }
        return region;
    }

    /**
     * Holds at most one texture, always under key 1; loadTextureFromAsset calls l() on the
     * previous entry before storing the next one.
     */
    private SparseArray<org.andengine.opengl.c.b.a> textureCache;

    protected final org.andengine.opengl.c.d.d loadTextureFromAsset(
            final String filePath) {

        // Created on the first call, so the first call has no previous texture to handle.
        if (textureCache == null) {
            textureCache = new SparseArray<org.andengine.opengl.c.b.a>();
        } else {
            final org.andengine.opengl.c.b.a oldTexture
                = textureCache.get(1);
            if (oldTexture != null) {
                oldTexture.l();
            }
        }

        org.andengine.opengl.c.d.d region;
        try {
            final org.andengine.opengl.c.b.a texture
                = new org.andengine.opengl.c.b.a(this.wallpaperService.x(),
                            new AssetSource(this, filePath));
            // Stored before g() is called, so even if g() throws, the next call still finds this
            // texture and calls l() on it.
            textureCache.put(1, texture);
            texture.g();
            region = org.andengine.opengl.c.d.e.a(texture);
        } catch (final IOException e) {
            org.andengine.d.e.a.a(e);
            region = null;
        }
        return region;
    }

    public final org.andengine.opengl.c.d.f loadTiledTexture(
            final int resourceId) {

        org.andengine.opengl.c.d.f region;
        try {
            final org.andengine.opengl.c.b.a texture
                = new org.andengine.opengl.c.b.a(this.wallpaperService.x(),
                        new RawResourceSource(this, resourceId));
            texture.g();

            final int textureWidth = texture.b();
            final int textureHeight = texture.c();

            final int textureX = 0;
            final int textureY = 0;

            // Each of the nine cells is a third of the texture in each direction; for example
            // 300x150 gives 100x50 cells.
            final int regionWidth = textureWidth / 3;
            final int regionHeight = textureHeight / 3;

            final org.andengine.opengl.c.d.b[] regions
                = new org.andengine.opengl.c.d.b[9];

            for (int tx = 0; tx < 3; ++tx) {
                for (int ty = 0; ty < 3; ++ty) {
                    regions[ty * 3 + tx] = new org.andengine.opengl.c.d.d(
                        texture, textureX + tx * regionWidth, textureY + ty * regionHeight,
                        regionWidth, regionHeight, false);
                }
            }

            region = new org.andengine.opengl.c.d.f(texture, regions);
        } catch (final IOException e) {
            org.andengine.d.e.a.a(e);
            region = null;
        }
        return region;
    }

    protected final org.andengine.opengl.a.a_2
    createFont(final int color) {

        final org.andengine.opengl.c.a.a.a_2 fontTexture
            = new org.andengine.opengl.c.a.a.a_2(wallpaperService.x(),
                    org.andengine.opengl.c.f.f);
        final org.andengine.opengl.a.a_2 font = new org.andengine.opengl.a.a_2(
                        wallpaperService.y(), fontTexture,
                        Typeface.create("Impact", Typeface.BOLD), color
                );
        // Both objects are registered right after creation, so the caller receives a font already
        // handed to x() and y().
        wallpaperService.x().a(fontTexture);
        wallpaperService.y().a(font);

        return font;
    }

    /**
     * Set once by the constructor, and package-visible so that AssetSource and RawResourceSource
     * can open streams through it.
     */
    final Gles2WallpaperService wallpaperService;

}
