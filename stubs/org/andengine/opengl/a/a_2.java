// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.a;

import android.graphics.Typeface;

/** Font: a texture, a typeface and a colour; the stand-in draws no glyphs, so it keeps none. */
public class a_2 {
    public a_2(final FontManager manager, final org.andengine.opengl.c.a.a.a_2 texture, final Typeface typeface,
            final int color) {
    }
}
