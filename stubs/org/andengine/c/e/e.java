// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.e;

import java.util.ArrayList;
import java.util.List;

/** Scene: update handlers, a background entity, then the children. */
public class e extends org.andengine.c.c_2 {
    private final List<org.andengine.b.b.d> handlers = new ArrayList<>();
    private org.andengine.c.a_2 background;

    /** Registers an update handler, run on each frame before the children. */
    public void a(final org.andengine.b.b.d handler) {
        handlers.add(handler);
    }

    /** Calls each update handler's reset. */
    public void reset() {
        for (final org.andengine.b.b.d handler : new ArrayList<>(handlers)) {
            handler.a_();
        }
    }

    public void setBackgroundEntity(final org.andengine.c.a_2 background) {
        this.background = background;
    }

    public org.andengine.c.a_2 getBackgroundEntity() {
        return background;
    }

    @Override
    protected void onManagedUpdate(final float seconds) {
        for (final org.andengine.b.b.d handler : new ArrayList<>(handlers)) {
            handler.a_(seconds);
        }
        if (background != null) {
            ((org.andengine.c.c_2) background).update(seconds);
        }
        super.onManagedUpdate(seconds);
    }

    @Override
    protected String kind() {
        return "scene";
    }

    @Override
    protected void describeChildren(final StringBuilder out, final String indent) {
        if (background != null && background.g()) {
            ((org.andengine.c.c_2) background).describe(out, indent);
        }
        super.describeChildren(out, indent);
    }
}
