// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.a;

/** Path: its points' x values and y values. */
public class m {
    final float[] xs;
    final float[] ys;

    public m(final float[] xs, final float[] ys) {
        this.xs = xs.clone();
        this.ys = ys.clone();
    }
}
