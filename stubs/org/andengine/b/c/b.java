// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.b.c;

/** Engine options: a resolution policy and a camera. */
public class b {
    private final org.andengine.b.a.a_2 camera;

    /**
     * The resolution policy is dropped, where the library's options keep it.
     */
    public b(final org.andengine.b.c.a.b policy, final org.andengine.b.a.a_2 camera) {
        this.camera = camera;
    }

    public org.andengine.b.a.a_2 getCamera() {
        return camera;
    }
}
