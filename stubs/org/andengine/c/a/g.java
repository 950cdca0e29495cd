// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.a;

/** Listener of an entity modifier. */
public interface g {
    /** The modifier started on this entity. */
    void a(Object entity);

    /** The modifier finished on this entity. */
    void a(org.andengine.d.h.e modifier, Object entity);
}
