// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.c;

/** Texture options. */
public class f {
    public static final f f = new f();
}
