// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.b.a;

/** Particle emitter: a horizontal line centred on x, y. */
public class d {
    public d(final float x, final float y, final float width) {
    }
}
