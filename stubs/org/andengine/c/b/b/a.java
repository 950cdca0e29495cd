// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.b.b;

/** Alpha initializer: an alpha, or a range of alphas. */
public class a implements ParticleInitializer {
    private final float minAlpha;
    private final float maxAlpha;

    public a(final float alpha) {
        this(alpha, alpha);
    }

    public a(final float minAlpha, final float maxAlpha) {
        this.minAlpha = minAlpha;
        this.maxAlpha = maxAlpha;
    }

    public float getMinAlpha() {
        return minAlpha;
    }

    public float getMaxAlpha() {
        return maxAlpha;
    }
}
