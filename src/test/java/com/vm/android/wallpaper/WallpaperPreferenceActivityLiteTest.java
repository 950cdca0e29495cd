/*
 * Checks that the lite settings activity opens with no licence dialog even after a refusal and
 * shows a scrollable description. Its upgrade button must open the store page, and when nothing
 * can open that page it must log the failure instead of finishing.
 */
package com.vm.android.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vm.android.license.LicenseChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceActivityLiteTest {

    @Test
    public void descriptionAndUpgradeWithoutLicenceGate() {
        // A check with a no-op callback runs first and the main looper is idled, so the refusal
        // has already happened when the activity starts.
        new LicenseChecker(RuntimeEnvironment.getApplication(), "key", () -> { }).checkLicense();
        shadowOf(Looper.getMainLooper()).idle();
        final WallpaperPreferenceActivityLite a =
                Robolectric.buildActivity(WallpaperPreferenceActivityLite.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        final TextView text = a.findViewById(0x7f070001);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertTrue(text.getText().length() > 0);
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);

        // The upgrade button is the second child of the description's parent.
        final View upgrade = ((ViewGroup) text.getParent()).getChildAt(1);
        upgrade.performClick();
        final Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.vm.android.liveweather", i.getDataString());

        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, so this second click takes the failure path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        upgrade.performClick();
        assertTrue(ShadowLog.getLogsForTag("AndEngine").stream()
                .anyMatch(l -> "no marker".equals(l.msg) && l.throwable != null));
        assertFalse(a.isFinishing());
    }
}
