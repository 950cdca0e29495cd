// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.c;

import java.util.LinkedHashSet;
import java.util.Set;

/** Texture manager: keeps the loaded textures. */
public class TextureManager {
    private final Set<a_2> loaded = new LinkedHashSet<>();

    /** Loads a texture. */
    public void a(final a_2 texture) {
        loaded.add(texture);
    }

    void unload(final a_2 texture) {
        loaded.remove(texture);
    }
}
