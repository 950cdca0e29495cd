// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.b.b;

/** Initializer without arguments. */
public class d implements ParticleInitializer {
}
