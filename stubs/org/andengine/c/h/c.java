// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.h;

/** Update handler that does nothing. */
public class c implements org.andengine.b.b.d {
    @Override
    public void a_(final float seconds) {
    }

    @Override
    public void a_() {
    }
}
