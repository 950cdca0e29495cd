// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.b.b;

/** What a particle system takes in a(...) and b(...): an initializer or a particle modifier. */
public interface ParticleInitializer {
}
