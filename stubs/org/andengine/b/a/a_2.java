// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.b.a;

/** Camera: a rectangle of the virtual area. */
public class a_2 {
    private float x;
    private float y;
    private float width;
    private float height;

    public a_2(final float x, final float y, final float width, final float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Sets the centre. */
    public void a(final float centerX, final float centerY) {
        x = centerX - width / 2;
        y = centerY - height / 2;
    }

    /** Sets the bounds. */
    public void a(final float x0, final float y0, final float x1, final float y1) {
        x = x0;
        y = y0;
        width = x1 - x0;
        height = y1 - y0;
    }

    /** Centre x. */
    public float h() {
        return x + width / 2;
    }

    /** Centre y. */
    public float i() {
        return y + height / 2;
    }

    public float f() {
        return width;
    }

    public float g() {
        return height;
    }
}
