// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.f;

/** Sprite showing one texture region. */
public class e extends org.andengine.c.c_2 {
    private final org.andengine.opengl.c.d.d region;
    private int blendSource;
    private int blendDestination;

    /** The last argument (the project's sun calculator) is ignored. */
    public e(final float x, final float y, final org.andengine.opengl.c.d.d region, final Object last) {
        super(x, y);
        this.region = region;
    }

    /** Sets the blend function. */
    public void a(final int source, final int destination) {
        blendSource = source;
        blendDestination = destination;
    }

    @Override
    protected String kind() {
        return "sprite";
    }
}
