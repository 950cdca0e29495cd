/*
 * Runs the weather wallpaper service against a local WeatherFeedServer installed as its proxy. It
 * checks which feed requests go out and what the scene then shows. Each test writes settings into
 * the liveweathersettings preferences before the host starts the service, then gives it a
 * location, shakes it or idles the clock. Requests are read back from the Weather log tag, and
 * scene parts are read by child index: 10 for the boat, 15 for rain and 17 for the overlay. The
 * tests therefore depend on the scene adding its children in a fixed order.
 */
package com.vm.android.liveweather;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.vm.android.host.WallpaperHost;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.andengine.c.c_2;
import org.andengine.c.f.f;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import weatherfeed.WeatherFeedServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherFeedTest {
    private static final String FEATURES_ON = "{\"switched_on\":true}";
    private WeatherFeedServer server;
    private WallpaperHost<WeatherWallpaperService> host;

    @Before
    public void startServer() {
        // A fresh server runs as proxy for every test and is stopped afterwards, so responses and
        // request counts never carry over between tests.
        server = WeatherFeedServer.start();
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Takes arguments as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException at
     * prefs[i + 1].
     */
    private WallpaperHost<WeatherWallpaperService> start(String... prefs) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("liveweathersettings", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < prefs.length; i += 2) {
            editor.putString(prefs[i], prefs[i + 1]);
        }
        // Committed before the host creates the service, so the service reads these settings from
        // its first frame.
        editor.commit();
        // Kept in a field because child() reads the scene through it; child() fails if it runs
        // before start().
        return host = WallpaperHost.create(WeatherWallpaperService.class).surface(720, 1280).show();
    }

    /** The feed requests the app sent, as it logs them before each fetch. */
    private static List<String> requests(String part) {
        // Counts only the log lines with this prefix, so a fetch that is never logged is never
        // counted; an empty part matches every request.
        return ShadowLog.getLogsForTag("Weather").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("Retrieving weather: ") && msg.contains(part)).collect(Collectors.toList());
    }

    private static String date(int days) {
        // Uses LocalDate's ISO text for today plus the given days, wrapped in & on both sides so
        // one day cannot match inside another.
        return "&date=" + LocalDate.now().plusDays(days) + "&";
    }

    private c_2 child(int index) {
        return host.service.getEngine().getScene().getChildren().get(index);
    }

    private int boatTile() {
        return ((f) child(10)).getTileIndex();
    }

    private List<String> overlay() {
        // Collects the text of each overlay line in child order; the assertions rely on five
        // lines: label, condition, temperature, pressure, humidity.
        return child(17).getChildren().stream().map(line -> ((org.andengine.c.g.c) line).getText().toString()).collect(Collectors.toList());
    }

    @Test
    public void liveWeatherWaitsForAPlaceThenShowsItsCondition() {
        // The units are set so that pressure and humidity show up; with no location yet, three
        // seconds pass without a request.
        start("pressure_unit", "Hectopascal", "humidity_unit", "Percent").idle(3);
        org.andengine.c.b.c_2 rain = (org.andengine.c.b.c_2) child(15);
        assertTrue(requests("").isEmpty());
        assertFalse(rain.isSpawning());

        host.locate(51.51, -0.13);
        // Giving a location sends exactly one current-weather request, with the coordinates in q
        // and num_of_days=0.
        assertEquals(1, requests("&q=51.51,-0.13&num_of_days=0&").size());
        // Rain starts spawning as soon as the response arrives, before the overlay text changes.
        assertTrue(rain.isSpawning());
        // The overlay text shows up between 1.9 and 2.0 seconds after the location is given, not
        // at once.
        host.idle(1.9);
        assertFalse(overlay().contains("Rain"));
        host.idle(0.1);
        assertEquals(Arrays.asList("Current", "Rain", "21°C", "1013 hPa", "80%"), overlay());
    }

    @Test
    public void failedRequestsGoOutAgainWithTheNextRefresh() {
        // These coordinates make the server answer with an error, which is logged, and the request
        // is still counted once.
        start("features", FEATURES_ON).locate(-48.88, -123.39);
        assertEquals(1, requests("").size());
        assertTrue(ShadowLog.getLogsForTag("Weather").stream().anyMatch(item ->
                item.msg.equals("Error retrieving weather from WWO: No weather data available for Point Nemo")));

        // After the shake and 1790 s, there are two current requests and one for tomorrow.
        host.shake().idle(1790);
        assertEquals(2, requests("&num_of_days=0&").size());
        assertEquals(1, requests(date(1)).size());
        // Going on to 1801 s adds one more of each, so both failed requests are sent again
        // together.
        host.idle(11);
        assertEquals(3, requests("&num_of_days=0&").size());
        assertEquals(2, requests(date(1)).size());
    }

    @Test
    public void tripleShakesPageThroughTheForecast() {
        start("features", FEATURES_ON, "condition", "Night").locate(51.51, -0.13).idle(2);
        // Tile 2 is the boat's night tile, because the condition setting is Night.
        assertEquals(2, boatTile());

        // The first shake asks for tomorrow once and shows its text. Pressure and humidity stay
        // blank because their units were never set.
        host.shake().idle(2);
        assertEquals(1, requests(date(1)).size());
        assertEquals(Arrays.asList("Tomorrow", "Cloudy", "20°C", "", ""), overlay());
        // Forecast pages draw the day scene even at Night: boat tile 0, and the background tile
        // divided by 3 gives row 0.
        assertEquals(0, boatTile());
        assertEquals(0, ((f) host.service.getEngine().getScene().getBackgroundEntity()).getTileIndex() / 3);

        host.shake().idle(2);
        // The second shake asks for the day after tomorrow and titles it with the English full
        // weekday name.
        assertEquals(1, requests(date(2)).size());
        assertEquals(LocalDate.now().plusDays(2).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US), overlay().get(0));
        // The third shake goes back to Current, with the night boat again.
        host.shake().idle(2);
        assertEquals(Arrays.asList("Current", "Rain", "21°C", "", ""), overlay());
        assertEquals(2, boatTile());
        host.shake().idle(2);
        // The fourth shake shows Tomorrow again without a second request, so forecast replies are
        // reused within the run.
        assertEquals("Tomorrow", overlay().get(0));
        assertEquals(1, requests(date(1)).size());
    }

    @Test
    public void resumingOnAForecastPageRedrawsTheCurrentWeather() {
        // Starts on the Tomorrow page, where the boat shows day tile 0.
        start("features", FEATURES_ON, "condition", "Night").locate(51.51, -0.13).shake().idle(2);
        assertEquals(0, boatTile());
        // Hiding and showing again returns to the current weather, with the night boat and rain
        // spawning again.
        host.hide().show().idle(2);
        assertEquals(Arrays.asList("Current", "Rain", "21°C", "", ""), overlay());
        assertEquals(2, boatTile());
        assertTrue(((org.andengine.c.b.c_2) child(15)).isSpawning());
    }

    @Test
    public void withFeaturesOffAShakeShowsTheCurrentWeatherAgain() {
        // Without the features setting, a shake keeps the current weather on the overlay and sends
        // no further request.
        start().locate(51.51, -0.13).shake();
        assertEquals(Arrays.asList("Current", "Rain", "21°C", "", ""), overlay());
        assertEquals(1, requests("").size());
    }
}
