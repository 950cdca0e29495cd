// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.c;

/** Texture. */
public abstract class a_2 {
    private final TextureManager manager;

    protected a_2(final TextureManager manager) {
        this.manager = manager;
    }

    /** Loads it. */
    public void g() {
        manager.a(this);
    }

    /** Unloads it. */
    public void l() {
    }
}
