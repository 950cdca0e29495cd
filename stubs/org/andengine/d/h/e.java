// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.d.h;

/** Entity modifier: changes its entity a little on every frame. */
public interface e {
    /** Runs one frame; returns true once finished, and the entity then drops it. */
    boolean update(float seconds, org.andengine.c.a_2 entity);
}
