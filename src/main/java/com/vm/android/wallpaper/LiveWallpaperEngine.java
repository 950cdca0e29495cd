/*
 * Forwards Android's wallpaper engine callbacks to the service's lifecycle methods, keeping one
 * glState per engine.
 */
package com.vm.android.wallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Android's wallpaper engine: passes each of its callbacks on to the service's engine lifecycle.
 */
final class LiveWallpaperEngine extends WallpaperService.Engine {

    private final Gles2WallpaperService service;
    /**
     * The same object is passed on every surface callback for the life of this engine.
     */
    private final org.andengine.opengl.util.e glState = new org.andengine.opengl.util.e();

    LiveWallpaperEngine(final WallpaperService wallpaperService, final Gles2WallpaperService service) {
        // Engine is an inner class of WallpaperService, so its constructor needs the outer service
        // instance, given through this qualified super call.
        wallpaperService.super();
        this.service = service;
    }

    @Override
    public void onSurfaceCreated(final SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        service.a(glState);
    }

    @Override
    public void onSurfaceChanged(final SurfaceHolder holder, final int format, final int width,
            final int height) {
        super.onSurfaceChanged(holder, format, width, height);
        service.a(glState, width, height);
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        // Visible maps to onResume and hidden to onPause; Android's own visibility handling is not
        // called.
        if (visible) {
            service.onResume();
        } else {
            service.onPause();
        }
    }

    @Override
    public void onOffsetsChanged(final float xOffset, final float yOffset, final float xOffsetStep,
            final float yOffsetStep, final int xPixelOffset, final int yPixelOffset) {
        // All six values are passed through unchanged.
        service.a(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
    }

    @Override
    public void onDestroy() {
        // The service is paused before b runs, and Android's own teardown runs last.
        service.onPause();
        service.b();
        super.onDestroy();
    }
}
