/*
 * Checks how DynamicFpsLimitEngine lowers and raises its frame-rate cap as overrunning frames
 * build up within a five-minute pool. Frames go in only through overrun(), which calls the
 * engine's a() with the same long value each time. The engine's private fpsLimit and
 * poolFillStartMillis fields are read and shifted by reflection, so renaming either field breaks
 * the test. One engine is used for every step, so each assertion depends on the counts left by the
 * steps before it.
 */
package com.vm.android.fps;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.andengine.b.c.b;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicFpsLimitEngineTest {

    private final DynamicFpsLimitEngine engine = new DynamicFpsLimitEngine(
            new b(new org.andengine.b.c.a.b(), new org.andengine.b.a.a_2(0, 0, 450, 800)));

    /**
     * Looks up a private field by name and opens it to reflection; a missing name throws
     * NoSuchFieldException and fails the test.
     */
    private Field field(final String name) throws Exception {
        final Field field = DynamicFpsLimitEngine.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    // The cap shows only in how long early frames sleep; these overrunning frames never sleep.
    private int fpsLimit() throws Exception {
        return field("fpsLimit").getInt(engine);
    }

    private void overrun(final int frames) throws Exception {
        for (int i = 0; i < frames; i++) {
            engine.a(50_000_000L);
        }
    }

    // The pool start is moved back by reflection: the engine reads the real clock.
    private void fiveMinutesPass() throws Exception {
        final Field start = field("poolFillStartMillis");
        // Moves the start back by 301,000 ms, which is one second more than five minutes (300,000
        // ms).
        start.setLong(engine, start.getLong(engine) - 301_000);
    }

    @Test
    public void capFallsOnFrequentOverrunsAndRisesByOneWhenRare() throws Exception {
        fiveMinutesPass();
        overrun(400);
        // 400 overruns in a pool whose time is up bring the cap down to 30.
        assertEquals(30, fpsLimit());

        // 399 more leave the cap at 30, and the 800th overrun brings it to 24, so the cap drops at
        // each further 400 overruns.
        overrun(399);
        assertEquals(30, fpsLimit());
        overrun(1);
        assertEquals(24, fpsLimit());

        fiveMinutesPass();
        // Once the pool time is up again, only 320 overruns are seen, and the cap rises by exactly
        // one, from 24 to 25.
        overrun(320);
        assertEquals(25, fpsLimit());
    }
}
