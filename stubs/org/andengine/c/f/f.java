// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.f;

/** Sprite showing one tile of a tiled region. */
public class f extends org.andengine.c.c_2 {
    private final org.andengine.opengl.c.d.f region;
    private int tileIndex;

    /** The last argument (the project's sun calculator) is ignored. */
    public f(final float x, final float y, final org.andengine.opengl.c.d.f region, final Object last) {
        super(x, y);
        this.region = region;
    }

    public f(final float x, final float y, final org.andengine.opengl.c.d.f region, final Object last,
            final byte unused) {
        this(x, y, region, last);
    }

    /** Sets the tile index. */
    public void c(final int tileIndex) {
        this.tileIndex = tileIndex;
    }

    public int getTileIndex() {
        return tileIndex;
    }

    /** Width: a tile's width. */
    public float c() {
        return region == null ? 0 : region.d();
    }

    /** A drawing option; nothing is drawn. */
    public void n() {
    }

    @Override
    protected String kind() {
        return "tiled";
    }

    @Override
    protected void describeDetails(final StringBuilder out) {
        out.append(" tile=").append(tileIndex);
    }
}
