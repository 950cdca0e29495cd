// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.b.c;

/** Particle modifier: changes particles over their life. */
public interface ParticleModifier extends org.andengine.c.b.b.ParticleInitializer {
}
