// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.ui;

/** Callback: resources created. */
public interface b {
    void a();
}
