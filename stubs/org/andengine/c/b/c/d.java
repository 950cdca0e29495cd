// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.b.c;

/** Particle modifier: the particles' lifetime in seconds. */
public class d implements ParticleModifier {
    private final float lifetime;

    public d(final float lifetime) {
        this.lifetime = lifetime;
    }

    public float getLifetime() {
        return lifetime;
    }
}
