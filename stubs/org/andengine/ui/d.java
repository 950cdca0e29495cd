// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.ui;

/** Callback: scene populated. */
public interface d {
    void a();
}
