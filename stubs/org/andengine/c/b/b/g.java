// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.b.b;

/** Initializer of ranges: two floats or four. */
public class g implements ParticleInitializer {
    private final float[] values;

    public g(final float min, final float max) {
        values = new float[] { min, max };
    }

    public g(final float minX, final float maxX, final float minY, final float maxY) {
        values = new float[] { minX, maxX, minY, maxY };
    }
}
