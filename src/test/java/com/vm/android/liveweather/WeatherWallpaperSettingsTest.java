/*
 * Checks the settings activity's back button: the first two backs show a dialog, a later back
 * shows none, and a failed licence check replaces the preference screen with a licence dialog.
 * back() builds a fresh activity, presses back, and then either clicks the given view in the
 * newest dialog or asserts that no new dialog appeared. Dialog answers and the licence result
 * carry over between activities, so the order of the steps matters.
 */
package com.vm.android.liveweather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.vm.android.license.LicenseChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WeatherWallpaperSettingsTest {

    private static WeatherWallpaperSettings back(final int answer) {
        final WeatherWallpaperSettings a = Robolectric.buildActivity(WeatherWallpaperSettings.class).setup().get();
        assertNotNull(a.findPreference("icon_set"));
        // Counts the dialogs shown so far, so the answer-0 case can prove that back added none.
        final int shown = ShadowDialog.getShownDialogs().size();
        a.onBackPressed();
        if (answer != 0) {
            final Dialog d = ShadowDialog.getLatestDialog();
            // While the dialog shows, the activity must not be finishing yet; it finishes only
            // after the click.
            assertTrue(d.isShowing() && !a.isFinishing());
            d.findViewById(answer).performClick();
        } else {
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
        }
        return a;
    }

    @Test
    public void backAsksForRatingUntilStoppedThenLicenceGate() {
        assertTrue(back(0x7f070016).isFinishing());
        assertTrue(back(0x7f070017).isFinishing());
        assertTrue(back(0).isFinishing());

        // The empty callback ignores the result. Idling the main looper delivers the check's
        // outcome before the next activity is built.
        new LicenseChecker(RuntimeEnvironment.getApplication(), "key", () -> { }).checkLicense();
        shadowOf(Looper.getMainLooper()).idle();
        final WeatherWallpaperSettings a = Robolectric.buildActivity(WeatherWallpaperSettings.class).setup().get();
        final AlertDialog licence = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(licence.isShowing());
        assertEquals("Your copy is not licensed", shadowOf(licence).getMessage().toString());
        // Without a licence, the activity never gets its preference screen.
        assertNull(a.getPreferenceScreen());
    }
}
