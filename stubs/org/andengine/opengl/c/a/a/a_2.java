// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.c.a.a;

/** Font texture. */
public class a_2 extends org.andengine.opengl.c.a_2 {
    public a_2(final org.andengine.opengl.c.TextureManager manager, final org.andengine.opengl.c.f options) {
        super(manager);
    }
}
