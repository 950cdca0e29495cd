// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.util;

/** GL state handed to the surface callbacks; holds nothing. */
public class e {
    public e() {
    }
}
