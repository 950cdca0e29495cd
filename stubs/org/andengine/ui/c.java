// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.ui;

/** Callback: scene created. */
public interface c {
    void a(org.andengine.c.e.e scene);
}
