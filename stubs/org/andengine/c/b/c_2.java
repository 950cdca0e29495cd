// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.c.b.b.ParticleInitializer;
import org.andengine.c.b.c.ParticleModifier;

/** Particle system: keeps its settings; simulates no particles. */
public class c_2 extends org.andengine.c.c_2 {
    /**
     * The constructor keeps none of its arguments and no particle is ever spawned, where the
     * library's system emits particles from its emitter at a rate between the two given, up to the
     * maximum.
     */
    private final List<ParticleInitializer> initializers = new ArrayList<>();
    private final List<ParticleModifier> modifiers = new ArrayList<>();
    private boolean spawning = true;

    /** The last argument (the project's sun calculator) is ignored. */
    public c_2(final org.andengine.c.b.a.d emitter, final float minRate, final float maxRate,
            final int maxParticles, final org.andengine.opengl.c.d.d region, final Object last) {
    }

    /** Adds an initializer or a particle modifier. */
    public void a(final ParticleInitializer item) {
        if (item instanceof ParticleModifier) {
            modifiers.add((ParticleModifier) item);
        } else {
            initializers.add(item);
        }
    }

    /** Removes an initializer or a particle modifier. */
    public void b(final ParticleInitializer item) {
        initializers.remove(item);
        modifiers.remove(item);
    }

    /** Sets spawning. */
    public void a(final boolean spawning) {
        this.spawning = spawning;
    }

    public boolean isSpawning() {
        return spawning;
    }

    public List<ParticleInitializer> getInitializers() {
        return Collections.unmodifiableList(initializers);
    }

    public List<ParticleModifier> getModifiers() {
        return Collections.unmodifiableList(modifiers);
    }

    @Override
    protected String kind() {
        return "particles";
    }

    @Override
    protected void describeDetails(final StringBuilder out) {
        out.append(" spawning=").append(spawning);
        for (final ParticleInitializer item : initializers) {
            if (item instanceof org.andengine.c.b.b.a) {
                final org.andengine.c.b.b.a alpha = (org.andengine.c.b.b.a) item;
                out.append(" alpha=").append(alpha.getMinAlpha());
                if (alpha.getMaxAlpha() != alpha.getMinAlpha()) {
                    out.append("..").append(alpha.getMaxAlpha());
                }
            }
        }
    }
}
