// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.c.d;

/** Region factory. */
public final class e {
    private e() {
    }

    /** A region of the whole texture. */
    public static d a(final org.andengine.opengl.c.b.a texture) {
        return new d(texture, 0, 0, texture.b(), texture.c(), false);
    }
}
