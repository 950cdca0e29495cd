/*
 * Starts the weather wallpaper through WallpaperHost and checks behaviour of the base service. It
 * covers camera sizes for portrait and landscape surfaces, at most 30 frames per second, drifting
 * clouds, animation that stops while hidden, parallax panning, and the on/off switch. Settings use
 * the same liveweathersettings preferences, as JSON with a switched_on flag. Children 1 to 5 are
 * read as clouds and child 10 as the boat, so the tests depend on the scene's child order.
 */
package com.vm.android.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.vm.android.host.WallpaperHost;
import com.vm.android.license.LicenseChecker;
import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.scene.InfoOverlay;

import java.util.List;

import org.andengine.b.a.a_2;
import org.andengine.c.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Gles2WallpaperServiceTest {
    static final String ON = "{\"switched_on\":true}";
    static final String OFF = "{\"switched_on\":false}";

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("liveweathersettings", Context.MODE_PRIVATE);
    }

    static WallpaperHost<WeatherWallpaperService> start() {
        return WallpaperHost.create(WeatherWallpaperService.class).surface(720, 1280).show();
    }

    private static float[] cloudsX(final List<c_2> children) {
        final float[] x = new float[5];
        for (int i = 0; i < 5; i++) {
            // Reads k() of children 1 to 5.
            x[i] = children.get(i + 1).k();
        }
        return x;
    }

    private static void assertDrifted(final float[] before, final float[] after) {
        for (int i = 0; i < 5; i++) {
            assertTrue("cloud " + i, after[i] > before[i]);
        }
    }

    @Test
    public void freeWallpaperStartsAndAnimatesOnlyWhileVisible() {
        final WallpaperHost<WeatherWallpaperService> host = start();
        final a_2 camera = host.service.getEngine().getCamera();
        assertEquals(450, camera.f(), 0);
        assertEquals(800, camera.g(), 0);
        assertEquals(480, camera.h(), 0);
        // 480 - 450 / 2 = 255, the same step that parallax uses below.
        assertEquals(255, camera.h() - camera.f() / 2, 0);
        assertNotNull(host.service.getTextures().getFont());
        final org.andengine.c.e.e scene = host.service.getEngine().getScene();
        final List<c_2> children = scene.getChildren();
        assertEquals(18, children.size());
        assertTrue(children.get(17) instanceof InfoOverlay);
        assertNotNull(scene.getBackgroundEntity());
        assertTrue(LicenseChecker.isLicensed());

        final c_2 boat = children.get(10);
        // The shortest frame starts at 1 so that any real frame replaces it.
        final float[] frames = {0, 1, 0}; // count, shortest frame, widest boat angle
        scene.a(new org.andengine.b.b.d() {
            @Override
            public void a_(final float seconds) {
                frames[0]++;
                frames[1] = Math.min(frames[1], seconds);
                frames[2] = Math.max(frames[2], Math.abs(boat.getRotation()));
            }

            @Override
            public void a_() {
            }
        });
        final float[] clouds = cloudsX(children);
        host.idle(3);
        // At most 3 * 30 + 1 = 91 frames in 3 s, and the shortest lasts exactly 1/30 s.
        assertTrue(frames[0] > 0 && frames[0] <= 3 * 30 + 1);
        assertEquals(1 / 30f, frames[1], 1e-6);
        assertDrifted(clouds, cloudsX(children));
        // The boat's widest rotation must reach past 4.5 and never exceed 5.
        assertTrue(frames[2] > 4.5f && frames[2] <= 5);

        host.hide();
        final float count = frames[0];
        // A snapshot taken right after hiding; it must match after 2 s, proving nothing was drawn
        // or moved.
        final String still = host.describe();
        host.idle(2);
        assertFalse(host.service.getEngine().isRunning());
        assertEquals(count, frames[0], 0);
        assertEquals(still, host.describe());

        final float[] hidden = cloudsX(children);
        host.show().idle(1);
        assertTrue(frames[0] > count);
        // Showing again resumes frames and drift, and the boat's angle bound still holds.
        assertDrifted(hidden, cloudsX(children));
        assertTrue(frames[2] <= 5);
    }

    @Test
    public void landscapeSurfaceFitsTheWidth() {
        // Only the surface size is set here; the host is never shown.
        final a_2 camera = WallpaperHost.create(WeatherWallpaperService.class).surface(1280, 720)
                .service.getEngine().getCamera();
        assertEquals(960, camera.f(), 0);
        assertEquals(540, camera.g(), 0);
        assertEquals(400, camera.i(), 0);
        // 400 - 540 / 2 = 130.
        assertEquals(130, camera.i() - camera.g() / 2, 0);
    }

    @Test
    public void parallaxPansTheCameraOnlyWhenSwitchedOn() {
        final WallpaperHost<WeatherWallpaperService> host = start();
        final a_2 camera = host.service.getEngine().getCamera();
        // With parallax not set, an offset leaves h() at 480.
        host.offset(1);
        assertEquals(480, camera.h(), 0);

        prefs().edit().putString("parallax", ON).commit();
        final float[] offsets = {0, 0.5f, 1};
        // Offsets 0, 0.5 and 1 map to 480 - 255, 480 and 480 + 255, so each half step moves h() by
        // 255.
        final float[] centres = {225, 480, 735};
        for (int i = 0; i < 3; i++) {
            host.offset(offsets[i]);
            assertEquals(centres[i], camera.h(), 0);
        }

        prefs().edit().putString("parallax", OFF).commit();
        // Switching parallax off puts h() back at 480 with no new offset.
        assertEquals(480, camera.h(), 0);
    }

    @Test
    public void switchedOffWallpaperDoesNotResume() {
        // With the switch off before the first show, the engine never runs and the scene stays as
        // first drawn.
        prefs().edit().putString("switch", OFF).commit();
        final WallpaperHost<WeatherWallpaperService> host = start();
        final String still = host.describe();
        host.idle(1);
        assertFalse(host.service.getEngine().isRunning());
        assertEquals(still, host.describe());

        prefs().edit().putString("switch", ON).commit();
        // Switching on takes effect at the next show.
        host.show().idle(1);
        assertTrue(host.service.getEngine().isRunning());
        assertNotEquals(still, host.describe());

        host.hide();
        prefs().edit().putString("switch", OFF).commit();
        host.show();
        // Switching off while hidden stops the next show from resuming the engine.
        assertFalse(host.service.getEngine().isRunning());
    }
}
