// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.c;

/** Texture manager: nothing is drawn, so a texture needs no video memory. */
public class TextureManager {

    /** Loads a texture. */
    public void a(final a_2 texture) {
    }
}
