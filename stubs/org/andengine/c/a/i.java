// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.a;

/** Path modifier: moves its entity from the path's first point to its last in 3 seconds. */
public class i implements org.andengine.d.h.e {
    private static final float DURATION = 3f;

    private final m path;
    private final g listener;
    private float elapsed;
    private boolean started;

    public i(final m path, final g listener) {
        this.path = path;
        this.listener = listener;
    }

    @Override
    public boolean update(final float seconds, final org.andengine.c.a_2 entity) {
        if (!started) {
            started = true;
            if (listener != null) {
                listener.a(entity);
            }
        }
        elapsed = Math.min(DURATION, elapsed + seconds);
        final float t = elapsed / DURATION;
        // Middle points are skipped for a straight line, where the library's modifier passes
        // through each point.
        final int last = path.xs.length - 1;
        entity.a_(path.xs[0] + (path.xs[last] - path.xs[0]) * t,
                path.ys[0] + (path.ys[last] - path.ys[0]) * t);
        if (elapsed < DURATION) {
            return false;
        }
        if (listener != null) {
            listener.a(this, entity);
        }
        return true;
    }
}
