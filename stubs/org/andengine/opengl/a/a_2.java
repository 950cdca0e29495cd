// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.a;

import android.graphics.Typeface;

/** Font: a texture, a typeface and a colour. */
public class a_2 {
    private final org.andengine.opengl.c.a.a.a_2 texture;
    private final Typeface typeface;
    private final int color;

    public a_2(final FontManager manager, final org.andengine.opengl.c.a.a.a_2 texture, final Typeface typeface,
            final int color) {
        this.texture = texture;
        this.typeface = typeface;
        this.color = color;
    }

    public org.andengine.opengl.c.a.a.a_2 getTexture() {
        return texture;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getColor() {
        return color;
    }
}
