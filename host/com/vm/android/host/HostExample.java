/*
 * Runs one of the app's entry points under Robolectric, configured by system properties, and
 * prints what came of it. run first commits the prefs property into the app's settings store, so
 * the service or activity reads them when it is created. For a wallpaper, it drives a
 * WallpaperHost through surface, show, an optional place, idle time, shakes, offset and hide, then
 * prints the camera and scene. For a screen, it builds the activity, presses the named buttons,
 * and prints its texts, the first started intent and a PNG. All shared state lives in
 * Robolectric's application and main looper.
 */
package com.vm.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vm.android.liveweather.WeatherWallpaperService;
import com.vm.android.liveweather.WeatherWallpaperServiceFull;
import com.vm.android.liveweather.WeatherWallpaperSettings;
import com.vm.android.rate.RateButtonIds;
import com.vm.android.wallpaper.WallpaperPreferenceActivity;
import com.vm.android.wallpaper.WallpaperPreferenceActivityLite;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import weatherfeed.WeatherFeedServer;

/**
 * The start: Robolectric hosts one entry point and does what Android and the device would do,
 * then prints what it shows. Inputs are -D properties (see the README):
 * entry=free|full|settings|lite|launcher; for a wallpaper size=WxH, place=LAT,LON, seconds=N,
 * shakes=N, offset=X, hide=true, prefs=key=value,...; for a screen press=like,rate,... and png=FILE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class HostExample {

    /**
     * The single test is the program's entry. An unknown entry fails with
     * IllegalArgumentException, after the preferences have already been written.
     */
    @Test
    public void run() throws IOException {
        final String entry = System.getProperty("entry", "free");
        // This runs before any service or activity exists, so their onCreate sees these values.
        setPreferences(System.getProperty("prefs", ""));
        switch (entry) {
            case "free":
                runWallpaper(WeatherWallpaperService.class);
                break;
            case "full":
                runWallpaper(WeatherWallpaperServiceFull.class);
                break;
            case "settings":
                runScreen(WallpaperPreferenceActivity.class);
                break;
            case "lite":
                runScreen(WallpaperPreferenceActivityLite.class);
                break;
            case "launcher":
                runScreen(WeatherWallpaperSettings.class);
                break;
            default:
                throw new IllegalArgumentException("unknown entry " + entry);
        }
    }

    /** Stores "true" and "false" as booleans (the check boxes), anything else as a string. */
    private static void setPreferences(final String prefs) {
        final SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("liveweathersettings", Context.MODE_PRIVATE).edit();
        // The pattern splits only at a comma that is followed by a lowercase key and '=', so
        // commas inside a value survive: "place=1,2,show_x=true" gives "place=1,2" and
        // "show_x=true".
        for (final String pair : prefs.split(",(?=[a-z_]+=)")) {
            final int eq = pair.indexOf('=');
            // Skips pieces with no '=' or with an empty key, including the single empty piece that
            // an empty prefs property yields.
            if (eq > 0) {
                final String key = pair.substring(0, eq);
                final String value = pair.substring(eq + 1);
                // Only the exact lowercase words become booleans, so "True" is stored as a string.
                if ("true".equals(value) || "false".equals(value)) {
                    editor.putBoolean(key, Boolean.parseBoolean(value));
                } else {
                    editor.putString(key, value);
                }
            }
        }
        // commit writes synchronously, so the values are in place before run goes on to build the
        // entry.
        editor.commit();
    }

    private static void runWallpaper(final Class<? extends WeatherWallpaperService> serviceClass) {
        // "720x1280" gives ["720", "1280"]. A size without 'x' makes size[1] throw.
        final String[] size = System.getProperty("size", "720x1280").split("x");
        final String place = System.getProperty("place");
        WeatherFeedServer server = null;
        // The feed server is started only when a place is given; the finally stops it even if a
        // later step throws.
        if (place != null) {
            server = WeatherFeedServer.start();
            server.useAsProxy();
        }
        try {
            // Each of surface and show idles the looper once before returning, so the engine has
            // its size before it becomes visible.
            final WallpaperHost<? extends WeatherWallpaperService> host = WallpaperHost.create(serviceClass)
                    .surface(Integer.parseInt(size[0]), Integer.parseInt(size[1]))
                    .show();
            if (place != null) {
                // "52.5,13.4" gives latitude 52.5 and longitude 13.4; a place without a comma
                // throws.
                final String[] latLon = place.split(",");
                host.locate(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1]));
            }
            host.idle(Double.parseDouble(System.getProperty("seconds", "10")));
            // Each shake is followed by 3 s of idle time, so shakes=2 adds 6 s after the first
            // idle.
            for (int i = Integer.parseInt(System.getProperty("shakes", "0")); i > 0; i--) {
                host.shake().idle(3);
            }
            if (System.getProperty("offset") != null) {
                // offset does not idle by itself, so 0.1 s is run here to let the change take
                // effect.
                host.offset(Float.parseFloat(System.getProperty("offset"))).idle(0.1);
            }
            // Boolean.getBoolean reads the system property named "hide" and is true only for
            // "true", in any case.
            if (Boolean.getBoolean("hide")) {
                host.hide();
            }
            // Printed last, so the output reflects the state after every step above, including a
            // hide.
            final org.andengine.b.a.a_2 camera = host.service.getEngine().getCamera();
            System.out.println("camera centre=" + camera.h() + "," + camera.i()
                    + " size=" + camera.f() + "x" + camera.g()
                    + " running=" + host.service.getEngine().isRunning());
            System.out.print(host.describe());
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private static void runScreen(final Class<? extends Activity> screenClass) throws IOException {
        // setup takes the activity through create, start and resume, so it is on screen before any
        // press.
        final Activity activity = Robolectric.buildActivity(screenClass).setup().get();
        // An empty press property splits to [""], which the isEmpty check skips. After each press
        // the looper is idled, so dialogs or finishes posted by the click are in place before the
        // next press.
        for (final String button : System.getProperty("press", "").split(",")) {
            if (!button.isEmpty()) {
                press(activity, button);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already have been dismissed, so only a showing one becomes the
        // root for texts and the PNG.
        final boolean dialogShowing = dialog != null && dialog.isShowing();
        final View root = dialogShowing ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("finishing=" + activity.isFinishing() + " dialog=" + dialogShowing);
        printTexts(root);
        // getNextStartedActivity consumes the intents it returns, so only the first started intent
        // is printed.
        final Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("started=" + (started == null ? "none" : started.getAction() + " " + started.getData()));
        // The default is target/<screen class simple name>.png. FileOutputStream throws if the
        // folder is missing.
        savePng(root, System.getProperty("png", "target/" + screenClass.getSimpleName() + ".png"));
    }

    /**
     * The four dialog words look up their buttons in the latest dialog, so they need the rate
     * dialog to have been shown earlier in the same run.
     */
    private static void press(final Activity activity, final String button) {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        switch (button) {
            case "back":
                activity.onBackPressed();
                return;
            case "rate":
                dialog.findViewById(RateButtonIds.rateButton).performClick();
                return;
            case "rate_alt":
                dialog.findViewById(RateButtonIds.rateButtonAlt).performClick();
                return;
            case "later":
                dialog.findViewById(RateButtonIds.remindLaterButton).performClick();
                return;
            case "no_thanks":
                dialog.findViewById(RateButtonIds.noThanksButton).performClick();
                return;
            default:
                // Any other button by its word: like, facebook, site, upgrade...
                final View view = findByText(activity.getWindow().getDecorView(), button);
                if (view == null) {
                    throw new IllegalArgumentException("no button " + button);
                }
                view.performClick();
        }
    }

    /**
     * Matching is depth-first and the first hit wins. The view's text has "+" turned into "_plus"
     * and spaces into "_", and is then compared ignoring case, so "Go Pro+" matches "go_pro_plus".
     */
    private static View findByText(final View view, final String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().replace("+", "_plus")
                .replace(' ', '_').equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(final View view) {
        // A view that is not VISIBLE hides its whole subtree, so text under a gone layout is never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void savePng(final View root, final String path) throws IOException {
        // The root is measured at exactly 480 pixels wide and at most 800 tall, then laid out at
        // that measured size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Bitmap.createBitmap rejects a zero height, so an empty layout still gets a 1-pixel-high
        // image.
        final Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), Math.max(1, root.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png=" + path);
    }
}
