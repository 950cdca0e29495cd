// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.extension.a.a.a.a.a;

/** A read texture atlas: its image texture and its regions. */
public class b {
    private final org.andengine.opengl.c.b.a texture;
    private final i regions;

    b(final org.andengine.opengl.c.b.a texture, final i regions) {
        this.texture = texture;
        this.regions = regions;
    }

    /** Loads the atlas texture. */
    public void b() {
        texture.g();
    }

    /** The regions. */
    public i a() {
        return regions;
    }
}
