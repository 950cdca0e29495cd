/*
 * Drives the weather wallpaper scene through its preference settings and checks the tiles,
 * particle spawners, overlay text and moving entities that it shows. Settings are written to the
 * liveweathersettings preferences while the hosted service runs. Most assertions follow set()
 * directly, so the service must apply a committed setting without further idling. Scene children
 * are read at the fixed positions below. Sun times are stored as minute-of-day preferences, and
 * anything driven by the clock is reached by idling the host in simulated seconds.
 */
package com.vm.android.liveweather;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.SharedPreferences;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import com.sun.net.httpserver.HttpServer;
import com.vm.android.host.WallpaperHost;
import com.vm.android.liveweather.effect.BirdEffect;
import com.vm.android.liveweather.model.TimeOfDay;
import com.vm.android.liveweather.model.WeatherState;
import com.vm.android.weather.model.WeatherCondition;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.c.b.b.g;
import org.andengine.c.b.c.d;
import org.andengine.c.c_2;
import org.andengine.c.f.f;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherSceneTest {
    // Scene children in WeatherScene.onCreate's order.
    static final int METEOR = 0, CLOUD = 1, AIRSHIP = 9, BOAT = 10, BIRD = 11, RAIN = 15, OVERLAY = 17;

    /**
     * Set by start(); every scene helper reads through it, so start() must come first in each
     * test.
     */
    private WallpaperHost<WeatherWallpaperService> h;

    private void start() {
        h = WallpaperHost.create(WeatherWallpaperService.class).surface(720, 1280).show().idle(1);
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("liveweathersettings", 0);
    }

    private void set(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        // Boolean values are stored as booleans and anything else is cast to String, so any other
        // type throws ClassCastException.
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value); else e.putString(key, (String) value);
        e.commit();
    }

    private c_2 fx(int i) {
        return h.service.getEngine().getScene().getChildren().get(i);
    }

    private int tile(int i) {
        return ((f) fx(i)).getTileIndex();
    }

    private int bg() {
        return ((f) h.service.getEngine().getScene().getBackgroundEntity()).getTileIndex();
    }

    /** Background, cloud, boat and airship tiles. */
    private String tiles() {
        // For example, rain by day gives "1 3 0 0": background 1, cloud 3, boat 0, airship 0.
        return bg() + " " + tile(CLOUD) + " " + tile(BOAT) + " " + tile(AIRSHIP);
    }

    /**
     * Children 14, 15 and 16 are read as the snow, rain and sleet spawners; the result joins the
     * names of those spawning, and "" means none.
     */
    private String falling() {
        String s = "";
        for (int i = 14; i < 17; i++)
            if (((org.andengine.c.b.c_2) fx(i)).isSpawning()) s += new String[] {"snow", "rain", "sleet"}[i - 14];
        return s;
    }

    private <T> T rain(Class<T> type) {
        // Searches initializers before modifiers and returns the first match of the type, or null
        // if none matches.
        List<Object> all = new ArrayList<>(((org.andengine.c.b.c_2) fx(RAIN)).getInitializers());
        all.addAll(((org.andengine.c.b.c_2) fx(RAIN)).getModifiers());
        for (Object o : all) if (type.isInstance(o)) return type.cast(o);
        return null;
    }

    private String overlay() {
        String s = "";
        // Each line is followed by "|", so five empty lines give "|||||".
        for (c_2 line : fx(OVERLAY).getChildren()) s += ((org.andengine.c.g.c) line).getText() + "|";
        return s;
    }

    private void sun(int rise, int set) {
        Calendar now = Calendar.getInstance();
        // Minutes since midnight; for example, 14:30 gives 870, and sun(-10, 120) then stores 860
        // and 990.
        int m = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Offsets from now, not wrapped at midnight, so now always falls on the wanted side.
        prefs().edit().putInt("sunrise_minutes", m + rise).putInt("sunset_minutes", m + set).commit();
    }

    private void timeChanged() {
        // Idles 0.1 s so the broadcast is delivered before the caller checks the scene.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        h.idle(0.1);
    }

    @Test
    public void sceneFollowsConditionAndTimeOfDay() throws Exception {
        start();
        set("condition_setting", "rain");
        set("condition", "Day");
        assertEquals("rain", falling());
        // Rain by day keeps a minimum alpha of 1; by night it drops to 0.4.
        assertEquals(1f, rain(org.andengine.c.b.b.a.class).getMinAlpha(), 0);
        assertEquals("1 3 0 0", tiles());
        // Bird tiles from 23 upward belong to the night row; by day they stay below 23.
        assertTrue(tile(BIRD) < 23);
        set("condition", "Night");
        assertEquals(0.4f, rain(org.andengine.c.b.b.a.class).getMinAlpha(), 0);
        assertEquals("7 3 2 2", tiles());
        assertTrue(tile(BIRD) >= 23);
        set("condition", "Sunset");
        set("condition_setting", "storm");
        // Storm uses the rain spawner, now with a larger scale range and a lifetime of 8.
        assertEquals("rain", falling());
        assertEquals("5 4 1 1", tiles());
        // The stand-in's scale initializer has no getter for its range.
        Field range = g.class.getDeclaredField("values");
        range.setAccessible(true);
        assertArrayEquals(new float[] {99.48f, 120f}, (float[]) range.get(rain(g.class)), 0.01f);
        assertEquals(8f, rain(d.class).getLifetime(), 0);
        boolean flash = false;
        // Waits up to 1200 ticks of 0.1 s, 120 s in all, for g() to hold on child 6 or 7.
        for (int i = 0; i < 1200 && !flash; i++) {
            h.idle(0.1);
            flash = fx(6).g() || fx(7).g();
        }
        assertTrue(flash);
        set("condition_setting", "snow");
        assertEquals("snow", falling());
        set("condition_setting", "sleet");
        assertEquals("sleet", falling());
        set("condition", "Night");
        set("condition_setting", "clear");
        assertEquals("", falling());
        // Clear night: nothing falls, and the cloud takes tile 0.
        assertEquals("6 0 2 2", tiles());
        c_2 meteor = fx(METEOR);
        // Waits up to 4000 ticks, 400 s, for the meteor's g() to turn true.
        for (int i = 0; i < 4000 && !meteor.g(); i++) h.idle(0.1);
        assertTrue(meteor.g());
        // k() and l() must be on the same straight line: k runs from 570 to 233.768 while l runs
        // from -142 to 258, a span of 400.
        assertEquals((meteor.k() - 570) / (233.768f - 570), (meteor.l() + 142) / 400, 0.01);
        // Then waits up to 10 s for g() to go false; the end values are the far end of that line.
        for (int i = 0; i < 100 && meteor.g(); i++) h.idle(0.1);
        assertFalse(meteor.g());
        assertEquals(233.768f, meteor.k(), 0.01);
        assertEquals(258f, meteor.l(), 0.01);
    }

    @Test
    public void currentTimeOfDayFollowsTheCachedSunTimes() {
        // Sunrise 10 minutes ago and sunset in 2 hours give row 0.
        sun(-10, 120);
        start();
        assertEquals(0, bg() / 3);
        // Sunrise 10 minutes ahead gives row 2 once the time-change broadcast makes the service
        // read the times again.
        sun(10, 600);
        timeChanged();
        assertEquals(2, bg() / 3);
        // Sunset 30 minutes ahead gives row 1 after 61 s, with no broadcast, so the times are read
        // again within that time.
        sun(-600, 30);
        h.idle(61);
        assertEquals(1, bg() / 3);
        set("condition", "Day");
        sun(10, 600);
        timeChanged();
        h.idle(61);
        // A fixed Day setting wins over stored times that would give night.
        assertEquals(0, bg() / 3);
    }

    @Test
    public void sunTimesAreComputedForThePlace() {
        TimeZone zone = TimeZone.getDefault();
        // Fixes the zone so the service and the library below work out times in the same zone; the
        // old zone is put back in finally, so later tests keep theirs.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        try {
            set("condition_setting", "clear");
            start();
            h.locate(51.5, -0.13);
            h.service.computeTimeOfDay();
            Calendar now = Calendar.getInstance();
            SunriseSunsetCalculator sun = new SunriseSunsetCalculator(new Location(51.5, -0.13), TimeZone.getDefault());
            // Both sides use the official sunrise and sunset, stored as minutes since midnight.
            Calendar rise = sun.getOfficialSunriseCalendarForDate(now), set = sun.getOfficialSunsetCalendarForDate(now);
            int sunrise = prefs().getInt("sunrise_minutes", -1), sunset = prefs().getInt("sunset_minutes", -1);
            assertEquals(rise.get(Calendar.HOUR_OF_DAY) * 60 + rise.get(Calendar.MINUTE), sunrise);
            assertEquals(set.get(Calendar.HOUR_OF_DAY) * 60 + set.get(Calendar.MINUTE), sunset);
            // A December check on London's known times: about 480 (8:00) within 25 minutes, and
            // 950 (15:50) within 15.
            if (now.get(Calendar.MONTH) == Calendar.DECEMBER) {
                assertEquals(480, sunrise, 25);
                assertEquals(950, sunset, 15);
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void fixedConditionReplacesTheLiveWeather() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // A local server on a free port counts every request and answers 404. The JVM proxy
        // properties send the service's HTTP traffic to it.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", x -> {
            requests.incrementAndGet();
            x.sendResponseHeaders(404, -1);
            x.close();
        });
        proxy.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + proxy.getAddress().getPort());
        try {
            set("condition_setting", "snow");
            start();
            h.locate(51.51, -0.13).idle(5);
            // A fixed condition sends no request even after a location is given, and leaves all
            // five overlay lines empty.
            assertEquals(0, requests.get());
            assertEquals("snow", falling());
            assertEquals("|||||", overlay());
            set("condition_setting", "auto");
            // Switching back to auto makes the service fetch within 5 s.
            h.idle(5);
            assertTrue(requests.get() > 0);
        } finally {
            proxy.stop(0);
            System.clearProperty("http.proxyHost");
        }
    }

    @Test
    public void randomModesRedrawOncePerInterval() {
        set("condition_setting", "sleet");
        start();
        set("random_condition", true);
        set("random_time_of_day", true);
        set("cycle_enabled", true);
        // After 610 s, each of the three counters must read 10000 within 200.
        h.idle(610);
        assertEquals(10000, h.service.randomConditionElapsed, 200);
        assertEquals(10000, h.service.randomTimeOfDayElapsed, 200);
        assertEquals(10000, h.service.cycleElapsed, 200);
        set("random_condition", false);
        // Turning random conditions off brings back the sleet setting at once, with cloud tile 6.
        assertEquals("sleet", falling());
        assertEquals(6, tile(CLOUD));
    }

    @Test
    public void everyBirdVariantGetsItsOwnSheet() {
        start();
        WeatherState state = new WeatherState(WeatherCondition.Clear, TimeOfDay.Day);
        for (int variant = 4; variant <= 5; variant++)
            assertEquals(32, ((f) new BirdEffect(variant, state, h.service).getEntity()).c(), 0);
    }

    @Test
    public void effectsFollowVisibilityAndSpeed() {
        start();
        c_2 cloud = fx(CLOUD);
        float x = cloud.k();
        h.idle(10);
        // At the default speed the cloud's k() gains 50 in 10 s; speed 200 in icon_set doubles
        // this to 100.
        assertEquals(50, cloud.k() - x, 1);
        set("icon_set", "{\"enabled\":true,\"speed\":200}");
        x = cloud.k();
        h.idle(10);
        assertEquals(100, cloud.k() - x, 1);
        set("icon_set", "{\"enabled\":false}");
        h.idle(1);
        // With effects disabled, g() must be false for every child before the overlay.
        for (int i = 0; i < OVERLAY; i++) assertFalse("effect " + i, fx(i).g());
    }

    @Test
    public void overlayShowsTheChosenUnits() {
        start();
        set("pressure_unit", "Hectopascal");
        set("humidity_unit", "Percent");
        h.service.updateOverlay(21, 1013, 80, "Current", "Rain");
        // Pressure and humidity show only because their units were set above.
        assertEquals("Current|Rain|21°C|1013 hPa|80%|", overlay());
        set("temperature_unit", "Fahrenheit");
        h.service.updateOverlay(21, -1, 80, "Current", "Rain");
        // The expected values match integer c * 9 / 5 + 32: 21 gives 37 + 32 = 69, and -3 gives -5
        // + 32 = 27. A pressure of -1 leaves its line empty.
        assertEquals("Current|Rain|69°F||80%|", overlay());
        h.service.updateOverlay(-3, 990, 70, "Current", "Snow");
        assertEquals("Current|Snow|27°F|990 hPa|70%|", overlay());
        set("temperature_unit", "Off");
        set("pressure_unit", "Off");
        set("humidity_unit", "Off");
        h.service.updateOverlay(5, 5, 5, "Tomorrow", "Clear");
        // With every unit Off, the update leaves the previous text in place, label and condition
        // included.
        assertEquals("Current|Snow|27°F|990 hPa|70%|", overlay());
    }
}
