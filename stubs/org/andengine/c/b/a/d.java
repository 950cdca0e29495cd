// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.b.a;

/** Particle emitter: a horizontal line centred on x, y. */
public class d {
    private final float x;
    private final float y;
    private final float width;

    public d(final float x, final float y, final float width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }
}
