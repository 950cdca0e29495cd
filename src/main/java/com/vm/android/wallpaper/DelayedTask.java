/*
 * Runs once as a posted message: it applies every setting, then calls the callback.
 */
package com.vm.android.wallpaper;

/**
 * Populates the scene in a later message: every setting is applied to the built scene, then the
 * engine is told the scene is ready.
 */
final class DelayedTask implements Runnable {

    private final Gles2WallpaperService service;
    private final org.andengine.ui.d callback;

    DelayedTask(final Gles2WallpaperService service, final org.andengine.ui.d callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Passing a null key, with the service's own settings store, asks the service to apply
        // every setting, not one.
        service.onSharedPreferenceChanged(service.getSettingsPreferences(), null);
        // Runs only after the settings have been applied.
        callback.a();
    }
}
