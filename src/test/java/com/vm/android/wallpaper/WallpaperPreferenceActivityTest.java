/*
 * Drives the full settings activity in three stages. Each answer in the rating dialog is checked
 * for whether it stops later prompts and what it opens; then the five social buttons are clicked
 * in order; then a licence refusal is brought on. After the refusal the activity must show only
 * the refusal dialog and finish once it is confirmed.
 */
package com.vm.android.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vm.android.license.LicenseChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceActivityTest {
    private static final String MARKET = "market://details?id=com.vm.android.liveweather.aegl";
    private WallpaperPreferenceActivity a;

    /**
     * Mode 0 is MODE_PRIVATE; check reads its stop_rate flag from this file.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("liveweathersettings", 0);
    }

    /**
     * Clearing first means every answer starts with stop_rate unset and the rate button visible.
     * The activity is rebuilt each time so the field a always holds the one that answered.
     */
    private Dialog answer(final int button) {
        prefs().edit().clear().commit();
        a = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get();
        a.findViewById(0x7f070000).performClick();
        final Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
        return d;
    }

    /**
     * A null intent stands for nothing started; otherwise action and data are joined by one space
     * so a single string can be compared.
     */
    private void check(final Dialog d, final boolean stopped, final String started) {
        assertFalse(d.isShowing());
        assertEquals(stopped, prefs().getBoolean("stop_rate", false));
        assertEquals(stopped ? View.GONE : View.VISIBLE, a.findViewById(0x7f070000).getVisibility());
        final Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(started, i == null ? null : i.getAction() + " " + i.getData());
    }

    @Test
    public void settingsRateDialogSocialLinksThenLicenceRefusal() {
        // The first two buttons both stop the prompt and open the store, the third leaves it on
        // and opens nothing, and the fourth stops it without opening anything.
        check(answer(0x7f070014), true, Intent.ACTION_VIEW + " " + MARKET);
        check(answer(0x7f070015), true, Intent.ACTION_VIEW + " " + MARKET);
        check(answer(0x7f070016), false, null);
        check(answer(0x7f070017), true, null);
        assertNotNull(a.findPreference("parallax"));

        // The social buttons sit in the second child of the rate button's parent, in the same
        // order as hosts.
        final ViewGroup social = (ViewGroup) ((ViewGroup) a.findViewById(0x7f070000).getParent()).getChildAt(1);
        final String[] hosts = {"www.facebook.com", "plus.google.com", "www.studio.example", "twitter.com", "vk.com"};
        for (int i = 0; i < hosts.length; i++) {
            social.getChildAt(i).performClick();
            final Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(hosts[i], started.getData().getHost());
        }

        new LicenseChecker(a, "key", () -> { }).checkLicense();
        shadowOf(Looper.getMainLooper()).idle();
        a = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get();
        // The dialog checked is the one shown while the rebuilt activity was set up; that activity
        // must build neither the rate button nor a preference screen.
        final AlertDialog licence = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your copy is not licensed", shadowOf(licence).getMessage().toString());
        assertNull(a.findViewById(0x7f070000));
        assertNull(a.getPreferenceScreen());
        licence.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
