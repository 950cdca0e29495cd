/*
 * Opens the settings activity's dialog preferences by clicking them in its list. It checks their
 * views, the JSON each writes to liveweathersettings, and that a running wallpaper picks up the
 * change. A fresh activity is built for each test. The main looper is idled before each click and
 * after each button, so queued preference work finishes before the checks.
 */
package com.vm.android.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.DialogPreference;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vm.android.host.WallpaperHost;
import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.WeatherWallpaperSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {
    private final WeatherWallpaperSettings screen =
            Robolectric.buildActivity(WeatherWallpaperSettings.class).setup().get();
    private final SharedPreferences prefs = screen.getSharedPreferences("liveweathersettings", 0);

    /** Taps the preference in the screen's list and returns its dialog. */
    private AlertDialog open(final DialogPreference p) {
        idle();
        final ListView list = screen.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Matches by identity; if the preference is not in the list, nothing is clicked and
            // the dialog returned may be null.
            if (list.getItemAtPosition(i) == p) {
                list.performItemClick(null, i, i);
            }
        }
        return (AlertDialog) p.getDialog();
    }

    private static void close(final AlertDialog d, final int button) {
        d.getButton(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchDialogReachesRunningWallpaper() {
        final WallpaperHost<WeatherWallpaperService> host =
                WallpaperHost.create(WeatherWallpaperService.class).surface(720, 1280).show().idle(1);
        // h() reads 480 before the switch and must read 225 after it, with no new offset applied.
        assertEquals(480, host.service.getEngine().getCamera().h(), 0.01);
        final AlertDialog d = open((DialogPreference) screen.findPreference("parallax"));
        final CheckBox box = d.findViewById(ViewIds.switchCheckBox);
        assertEquals("Move with the home screens", box.getText().toString());
        assertFalse(box.isChecked());
        box.setChecked(true);
        close(d, AlertDialog.BUTTON_POSITIVE);
        // OK stores the switch as JSON under the preference's key.
        assertEquals("{\"switched_on\":true}", prefs.getString("parallax", null));
        assertEquals(225, host.service.getEngine().getCamera().h(), 0.01);
    }

    @Test
    public void speedDialogDefaultsCancelAndOk() {
        final DialogPreference p = (DialogPreference) screen.findPreference("icon_set");
        for (final int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            final AlertDialog d = open(p);
            final CheckBox box = d.findViewById(ViewIds.visibleCheckBox);
            final SeekBar bar = d.findViewById(ViewIds.speedSeekBar);
            // Both rounds start from the defaults, checked and 100 of 200, because Cancel in the
            // first round stored nothing.
            assertTrue(box.isChecked());
            assertEquals(100, bar.getProgress());
            assertEquals(200, bar.getMax());
            box.setChecked(false);
            bar.setProgress(150);
            close(d, button);
        }
        // Only the OK round is stored.
        assertEquals("{\"enabled\":false,\"speed\":150}", prefs.getString("icon_set", null));
        assertFalse(open(p).<CheckBox>findViewById(ViewIds.visibleCheckBox).isChecked());
    }

    @Test
    public void countDialogFromAttributes() {
        // The attributes give the key birds, the checkbox label and "5", which sets the count
        // range.
        final VisibleCountPreferenceDialog p = new VisibleCountPreferenceDialog(screen,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.key, "birds")
                        .addAttribute(0x7f010000, "Show birds").addAttribute(0x7f010002, "5").build());
        screen.getPreferenceScreen().addPreference(p);
        final AlertDialog empty = open(p);
        // With nothing stored, the label shows 1.
        assertEquals("1", empty.<TextView>findViewById(ViewIds.countText).getText().toString());
        close(empty, AlertDialog.BUTTON_NEGATIVE);
        prefs.edit().putString("birds", "{\"enabled\":false,\"count\":4}").commit();
        final AlertDialog d = open(p);
        final CheckBox box = d.findViewById(ViewIds.visibleCheckBox);
        final SeekBar bar = d.findViewById(ViewIds.countSeekBar);
        final TextView label = d.findViewById(ViewIds.countText);
        assertEquals("Show birds", box.getText().toString());
        assertFalse(box.isChecked());
        // A stored count of 4 with "5" as the range gives bar max 4 and label 4: the label shows
        // progress + 1.
        assertEquals(4, bar.getMax());
        assertEquals("4", label.getText().toString());
        bar.setProgress(1);
        // Progress 1 shows 2, and OK stores count 2 while keeping enabled false.
        assertEquals("2", label.getText().toString());
        close(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals("{\"enabled\":false,\"count\":2}", prefs.getString("birds", null));
    }
}
