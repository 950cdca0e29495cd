// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.b.c;

/** Particle modifier over a time span: from time, to time, from value, to value. */
public class a implements ParticleModifier {
    /**
     * The arguments are dropped, where the library's modifier applies the value change over the
     * span.
     */
    public a(final float fromTime, final float toTime, final float fromValue, final float toValue) {
    }
}
