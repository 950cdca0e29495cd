// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.f;

/** Sprite showing one texture region. */
public class e extends org.andengine.c.c_2 {
    /** The last argument (the project's sun calculator) is ignored. */
    public e(final float x, final float y, final org.andengine.opengl.c.d.d region, final Object last) {
        super(x, y);
    }

    /** Sets the blend function; nothing is drawn, so nothing blends. */
    public void a(final int source, final int destination) {
    }

    @Override
    protected String kind() {
        return "sprite";
    }
}
