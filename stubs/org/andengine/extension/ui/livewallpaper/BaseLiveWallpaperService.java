// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;

/**
 * Live wallpaper service base: on the first surface it makes the engine and runs create resources,
 * create scene and populate scene; it starts the engine's frames on resume and stops them on pause.
 * Subclasses make the WallpaperService.Engine (onCreateEngine).
 */
public abstract class BaseLiveWallpaperService extends WallpaperService {
    private final org.andengine.opengl.c.TextureManager textureManager = new org.andengine.opengl.c.TextureManager();
    private final org.andengine.opengl.a.FontManager fontManager = new org.andengine.opengl.a.FontManager();
    private org.andengine.b.a_2 engine;
    private boolean gameLoaded;
    private boolean resumed;

    /** Engine options. */
    public abstract org.andengine.b.c.b p();

    /** Makes the engine. */
    public abstract org.andengine.b.a_2 a(org.andengine.b.c.b options);

    /** Creates the resources, then calls back. */
    public abstract void a(org.andengine.ui.b callback);

    /** Creates the scene, then calls back with it. */
    public abstract void a(org.andengine.ui.c callback);

    /** Populates the scene, then calls back. */
    public abstract void a(org.andengine.ui.d callback);

    /** The game is destroyed. */
    public abstract void b();

    /** Surface created. */
    public synchronized void a(final org.andengine.opengl.util.e glState) {
        if (engine != null) {
            // A later surface: resources again (the project reloads textures there).
            a((org.andengine.ui.b) this::resumeIfResumed);
            return;
        }
        engine = a(p());
        final org.andengine.ui.d loaded = () -> {
            gameLoaded = true;
            resumeIfResumed();
        };
        final org.andengine.ui.c sceneCreated = scene -> {
            engine.setScene(scene);
            a(loaded);
        };
        a((org.andengine.ui.b) () -> a(sceneCreated));
    }

    private void resumeIfResumed() {
        if (resumed) {
            r();
        }
    }

    /** Surface changed: nothing to draw on, so nothing to resize. */
    public void a(final org.andengine.opengl.util.e glState, final int width, final int height) {
    }

    public synchronized void onResume() {
        resumed = true;
        r();
    }

    /** Resume; the base does nothing else. */
    protected void r() {
    }

    /** Resumes the game: starts the engine's frames. */
    public synchronized void k() {
        if (engine != null) {
            engine.start();
        }
    }

    public void onPause() {
        resumed = false;
        if (engine != null) {
            engine.stop();
        }
    }

    /** Whether the game is loaded. */
    public boolean v() {
        return gameLoaded;
    }

    /** Home screen offsets: the subclass pans its camera. */
    protected void a(final float xOffset, final float yOffset, final float xOffsetStep, final float yOffsetStep,
            final int xPixelOffset, final int yPixelOffset) {
    }

    /** Texture manager. */
    public org.andengine.opengl.c.TextureManager x() {
        return textureManager;
    }

    /** Font manager. */
    public org.andengine.opengl.a.FontManager y() {
        return fontManager;
    }

    public org.andengine.b.a_2 getEngine() {
        return engine;
    }
}
