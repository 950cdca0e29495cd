// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Entity: position, visibility, rotation, modifiers and children. */
public class c_2 implements a_2 {
    private float x;
    private float y;
    private float rotation;
    private boolean visible = true;
    private final List<org.andengine.d.h.e> modifiers = new ArrayList<>();
    private final List<c_2> children = new ArrayList<>();

    public c_2() {
    }

    public c_2(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void a_(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float k() {
        return x;
    }

    @Override
    public float l() {
        return y;
    }

    @Override
    public void b(final boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean g() {
        return visible;
    }

    @Override
    public void b(final float rotation) {
        this.rotation = rotation;
    }

    public float getRotation() {
        return rotation;
    }

    @Override
    public void a(final org.andengine.d.h.e modifier) {
        modifiers.add(modifier);
    }

    @Override
    public void s() {
        modifiers.clear();
    }

    /** Every entity of the stand-in is a c_2. */
    @Override
    public void b(final a_2 child) {
        children.add((c_2) child);
    }

    public List<c_2> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public void detachChildren() {
        children.clear();
    }

    /** One frame: what the engine calls on its scene. */
    public void update(final float seconds) {
        onManagedUpdate(seconds);
    }

    /** Runs the modifiers, dropping finished ones, then the children's updates. */
    protected void onManagedUpdate(final float seconds) {
        for (final org.andengine.d.h.e modifier : new ArrayList<>(modifiers)) {
            if (modifier.update(seconds, this)) {
                modifiers.remove(modifier);
            }
        }
        for (final c_2 child : new ArrayList<>(children)) {
            child.onManagedUpdate(seconds);
        }
    }

    /** Writes a line for this entity, then its visible children indented below it. */
    public void describe(final StringBuilder out, final String indent) {
        out.append(indent).append(kind()).append(" x=").append(x).append(" y=").append(y);
        if (rotation != 0) {
            out.append(" rotation=").append(rotation);
        }
        describeDetails(out);
        out.append('\n');
        describeChildren(out, indent + "  ");
    }

    protected String kind() {
        return "entity";
    }

    /** Appends " key=value" parts after the position. */
    protected void describeDetails(final StringBuilder out) {
    }

    protected void describeChildren(final StringBuilder out, final String indent) {
        for (final c_2 child : children) {
            if (child.g()) {
                child.describe(out, indent);
            }
        }
    }
}
