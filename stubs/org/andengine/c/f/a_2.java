// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.f;

import java.util.Arrays;

/** Animated sprite: steps its tile index through the asked frames, looping. */
public class a_2 extends f {
    private long[] durations;
    private int[] frames;
    private double elapsedMillis;

    public a_2(final float x, final float y, final org.andengine.opengl.c.d.f region, final Object last) {
        super(x, y, region, last);
    }

    /** Animates: frames[i] shows for durations[i] milliseconds. */
    public void a(final long[] durations, final int[] frames) {
        this.durations = durations.clone();
        this.frames = frames.clone();
        elapsedMillis = 0;
        c(frames[0]);
    }

    /** Animates, like a(long[], int[]). */
    public void b(final long[] durations, final int[] frames) {
        a(durations, frames);
    }

    /** Stops the animation. */
    public void A() {
        durations = null;
        frames = null;
    }

    @Override
    protected void onManagedUpdate(final float seconds) {
        if (frames != null) {
            elapsedMillis += seconds * 1000.0;
            long total = 0;
            for (final long duration : durations) {
                total += duration;
            }
            if (total > 0) {
                double t = elapsedMillis % total;
                int i = 0;
                while (i < frames.length - 1 && t >= durations[i]) {
                    t -= durations[i];
                    i++;
                }
                c(frames[i]);
            }
        }
        super.onManagedUpdate(seconds);
    }

    @Override
    protected String kind() {
        return "animated";
    }

    @Override
    protected void describeDetails(final StringBuilder out) {
        super.describeDetails(out);
        if (frames != null) {
            out.append(" frames=").append(Arrays.toString(frames));
        }
    }
}
