// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.extension.a.a.a.a.a;

/** One region of a texture atlas. */
public class j extends org.andengine.opengl.c.d.d {
    public j(final org.andengine.opengl.c.a_2 texture, final float x, final float y, final float width,
            final float height, final boolean rotated) {
        super(texture, x, y, width, height, rotated);
    }
}
