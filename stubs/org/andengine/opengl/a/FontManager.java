// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.a;

import java.util.ArrayList;
import java.util.List;

/** Font manager: keeps the loaded fonts. */
public class FontManager {
    private final List<a_2> loaded = new ArrayList<>();

    /** Loads a font. */
    public void a(final a_2 font) {
        loaded.add(font);
    }
}
