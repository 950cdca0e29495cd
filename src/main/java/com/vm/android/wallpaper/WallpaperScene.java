/*
 * Holds the scene that a wallpaper service builds once and can rebuild. The created flag lets
 * initialize call onCreate once, until release detaches all children and clears the flag so that
 * the next initialize rebuilds. Each frame runs the base update first, then the onUpdate hook for
 * subclasses.
 */
package com.vm.android.wallpaper;

/**
 * The engine's scene that a wallpaper service hands out. It is built once by initialize, through
 * onCreate, and each frame ends in onUpdate.
 */
public abstract class WallpaperScene extends org.andengine.c.e.e {

    private final Gles2WallpaperService service;
    private boolean portrait = false;
    /**
     * Guards onCreate; only initialize sets it and only release clears it.
     */
    private boolean created = false;

    public WallpaperScene(final Gles2WallpaperService service) {
        this.service = service;
    }

    public final Gles2WallpaperService getService() {
        return service;
    }

    public final void setPortrait(final boolean portrait) {
        this.portrait = portrait;
    }

    /**
     * Builds the scene on the first call; later calls keep it until release.
     */
    public final void initialize() {
        if (!created) {
            created = true;
            onCreate();
        }
    }

    public final void release() {
        detachChildren();
        // Cleared after detaching, so the next initialize builds the scene again from empty.
        created = false;
    }

    public final void attachEntity(final org.andengine.c.a_2 entity) {
        b(entity);
    }

    /**
     * Attached in array order.
     */
    public final void attachChildren(final org.andengine.c.c_2[] entities) {
        for (final org.andengine.c.c_2 entity : entities) {
            attachEntity(entity);
        }
    }

    public abstract void onCreate();

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void onUpdate(final float seconds) {
    }

    @Override
    protected void onManagedUpdate(final float seconds) {
        // Children update before onUpdate, so the hook sees this frame's state.
        super.onManagedUpdate(seconds);
        onUpdate(seconds);
    }
}
