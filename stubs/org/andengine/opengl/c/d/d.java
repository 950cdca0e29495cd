// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.c.d;

/** Rectangle of a texture, possibly stored rotated. */
public class d extends b {
    private final org.andengine.opengl.c.a_2 texture;
    private final float x;
    private final float y;
    private final float width;
    private final float height;
    private final boolean rotated;

    public d(final org.andengine.opengl.c.a_2 texture, final float x, final float y, final float width,
            final float height, final boolean rotated) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotated = rotated;
    }

    @Override
    public org.andengine.opengl.c.a_2 c() {
        return texture;
    }

    public float k() {
        return x;
    }

    public float l() {
        return y;
    }

    /**
     * This gives the width as passed, even for a rotated region; AndEngine's TextureRegion swaps
     * width and height when the region is rotated.
     */
    @Override
    public float d() {
        return width;
    }

    @Override
    public float e() {
        return height;
    }

    /** Rotated. */
    public boolean j() {
        return rotated;
    }
}
