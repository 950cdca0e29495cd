// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.b.b;

/** Update handler, run by the scene on every frame. */
public interface d {
    void a_(float seconds);

    /** Reset. */
    void a_();
}
