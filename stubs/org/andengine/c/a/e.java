// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.a;

/** Entity modifier that changes nothing and finishes at once. */
public class e implements org.andengine.d.h.e {
    @Override
    public boolean update(final float seconds, final org.andengine.c.a_2 entity) {
        return true;
    }
}
