// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c;

/** Entity. */
public interface a_2 {
    /** Sets the position. */
    void a_(float x, float y);

    float k();

    float l();

    void b(boolean visible);

    boolean g();

    /** Sets the rotation. */
    void b(float rotation);

    /** Registers an entity modifier. */
    void a(org.andengine.d.h.e modifier);

    /** Clears the entity modifiers. */
    void s();

    /** Attaches a child. */
    void b(a_2 child);
}
