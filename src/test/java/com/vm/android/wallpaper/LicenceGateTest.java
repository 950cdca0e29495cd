/*
 * Checks that a refused licence stops the wallpaper engine and keeps it stopped. One case starts
 * the full service unlicensed and then tries to wake it; the other brings the refusal while the
 * engine is already running.
 */
package com.vm.android.wallpaper;

import static com.vm.android.wallpaper.Gles2WallpaperServiceTest.ON;
import static com.vm.android.wallpaper.Gles2WallpaperServiceTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vm.android.host.WallpaperHost;
import com.vm.android.license.LicenseChecker;
import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.WeatherWallpaperServiceFull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenceGateTest {

    @Test
    public void refusedLicenceStopsTheFullWallpaperForGood() {
        final WallpaperHost<WeatherWallpaperServiceFull> host =
                WallpaperHost.create(WeatherWallpaperServiceFull.class).surface(720, 1280).show();
        // The full service must come up unlicensed. Its description is saved here so later steps
        // can be shown to change nothing.
        assertFalse(LicenseChecker.isLicensed());
        final String still = host.describe();
        prefs().edit().putString("switch", ON).commit();
        // Turning the switch on and cycling visibility are the two ways tried here to restart the
        // engine, and neither may do it.
        host.hide().show().idle(1);
        assertFalse(host.service.getEngine().isRunning());
        assertEquals(still, host.describe());
    }

    @Test
    public void refusalWhileRunningPausesAtOnce() {
        final WallpaperHost<WeatherWallpaperService> host = Gles2WallpaperServiceTest.start();
        assertTrue(host.service.getEngine().isRunning());
        ((Gles2WallpaperService) host.service).startLicenseCheck();
        // After the check is started by hand, only a zero-length idle is allowed before the engine
        // must already be stopped.
        host.idle(0);
        assertFalse(host.service.getEngine().isRunning());
        // Showing the wallpaper again must not restart an engine that the licence stopped.
        host.show();
        assertFalse(host.service.getEngine().isRunning());
    }
}
