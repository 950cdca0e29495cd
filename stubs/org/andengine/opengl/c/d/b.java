// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.c.d;

/** Texture region. */
public abstract class b {
    /** Texture. */
    public abstract org.andengine.opengl.c.a_2 c();

    /** Width. */
    public abstract float d();

    /** Height. */
    public abstract float e();
}
