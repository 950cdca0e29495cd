// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.extension.a.a.a.a.a;

import java.util.Map;

/** The regions of a texture atlas, by index. */
public class i {
    private final Map<Integer, j> regions;

    i(final Map<Integer, j> regions) {
        this.regions = regions;
    }

    /** The region of that index, or null. */
    public j a(final int index) {
        return regions.get(index);
    }
}
