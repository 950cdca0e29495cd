// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.c.d;

/** Tiled region: one region per tile; its size is a tile's. */
public class f extends b {
    private final org.andengine.opengl.c.a_2 texture;
    private final b[] tiles;

    public f(final org.andengine.opengl.c.a_2 texture, final b[] tiles) {
        this.texture = texture;
        this.tiles = tiles.clone();
    }

    @Override
    public org.andengine.opengl.c.a_2 c() {
        return texture;
    }

    @Override
    public float d() {
        return tiles.length == 0 ? 0 : tiles[0].d();
    }

    @Override
    public float e() {
        return tiles.length == 0 ? 0 : tiles[0].e();
    }
}
