/*
 * Tests the weather sources: the code-to-condition table, and the parsing of current, forecast and
 * error replies from a local HTTP server into listener calls. It also tests the request queue,
 * which must hold requests until a location is known, drop duplicates of pending ones, and run a
 * retry again only on a later dispatch. The listener records each callback as one string, so a
 * whole sequence can be compared at once.
 */
package com.vm.android.weather;

import static com.vm.android.weather.WorldWeatherOnlineSource.conditionFromCode;
import static com.vm.android.weather.model.WeatherCondition.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vm.android.util.DateUtils;
import com.vm.android.weather.model.ForecastStatus;
import com.vm.android.weather.model.WeatherCondition;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherSourceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private final WeatherListener listener = new WeatherListener() {
        public void onConditionReceived(WeatherCondition c, int temp, int pressure, int humidity) {
            heard.add(c + " " + temp + " " + pressure + " " + humidity);
        }

        public void onForecastReceived(Date date, WeatherCondition c, int temp, int pressure, int humidity) {
            heard.add(DateUtils.formatDate(date) + " " + c + " " + temp + " " + pressure + " " + humidity);
        }

        public void onIdle() {
        }
    };

    /** The device may use its place, and reports one. */
    private void locateDevice() {
        // Until both the grant and the simulated fix are in place, the tests below expect no fetch
        // to happen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(51.51);
        place.setLongitude(-0.13);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(place);
    }

    @Test
    public void codesMapToTheirTablesAndUnknownCodesToCloudy() {
        assertEquals(Clear, conditionFromCode(113));
        assertEquals(Cloudy, conditionFromCode(119));
        assertEquals(Overcast, conditionFromCode(260));
        assertEquals(Rain, conditionFromCode(377));
        assertEquals(Storm, conditionFromCode(389));
        assertEquals(Snow, conditionFromCode(395));
        assertEquals(Sleet, conditionFromCode(365));
        // A code that is in no table must give Cloudy, not null or an exception.
        assertEquals(Cloudy, conditionFromCode(999));
    }

    @Test
    public void repliesAreParsedIntoCallbacks() throws Exception {
        // A one-slot array lets the handler lambda, which needs an effectively final variable,
        // read the reply that each loop pass sets.
        String[] body = new String[1];
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, so the declared body length matches what is
            // written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        WorldWeatherOnlineSource source = new WorldWeatherOnlineSource(app);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String[] replies = {
            "{'data':{'current_condition':[{'temp_C':'-3.9','pressure':'998.6','humidity':'90','weatherCode':'338'}]}}",
            "{'data':{'weather':[{'date':'2030-01-02','maxtempC':'20','hourly':[{'pressure':'1008','humidity':'85',"
                + "'weatherCode':'116'},{'pressure':'1','humidity':'1','weatherCode':'200'}]},"
                + "{'date':'2030-01-03','maxtempC':'19.5'},{'date':'soon','maxtempC':'1'}]}}",
            "{'data':{'error':[{'msg':'Unable to find any matching weather location'}]}}"};
        for (String reply : replies) {
            body[0] = reply;
            // Each task is run on this thread before the next reply is set, so every request sees
            // its own body.
            new ForecastFetchTask(source, url, ForecastStatus.getInstance(), listener).run();
        }
        server.stop(0);
        // Listener calls are compared only after the main looper is idled, so any that were posted
        // to it have run.
        shadowOf(Looper.getMainLooper()).idle();
        // The current reply's -3.9 gives -3 and 998.6 gives 998, so decimals are cut toward zero.
        // The first day reports only its first hourly entry. The second day has no hourly data, so
        // it gives null with -1 for pressure and humidity, and 19.5 gives 19. The day with an
        // unparseable date and the error reply add nothing.
        assertEquals(Arrays.asList("Snow -3 998 90", "2030-01-02 Cloudy 20 1008 85", "2030-01-03 null 19 -1 -1"), heard);
    }

    @Test
    public void equalRequestsAreQueuedOnceAndRetriesQueuedAgain() {
        List<ForecastStatus> fetched = new ArrayList<>();
        LocationWeatherSource source = new LocationWeatherSource(app) {
            @Override
            protected void fetchWeather(ForecastStatus status, Location location, WeatherListener listener) {
                fetched.add(status);
            }
        };
        source.setListener(listener);
        Date day = DateUtils.addDays(1);
        ForecastStatus now = ForecastStatus.getInstance();
        ForecastStatus tomorrow = ForecastStatus.forDate(day);
        source.refresh();
        source.refreshForDate(day);
        source.refresh();
        // A copy of the same date is passed, so duplicates must be recognised by value, not
        // identity.
        source.refreshForDate(new Date(day.getTime()));
        assertTrue(fetched.isEmpty());

        locateDevice();
        shadowOf(Looper.getMainLooper()).idle();
        // Once a fix arrives, the four requests collapse to one for now and one for tomorrow, in
        // arrival order.
        assertEquals(Arrays.asList(now, tomorrow), fetched);

        source.refreshForDate(day);
        // Tomorrow is still pending, so asking for it again adds nothing.
        assertEquals(2, fetched.size());
        // The second argument asks for a retry. Now ends for good, while tomorrow is queued again
        // and fetched a third time before refresh fetches now anew.
        source.complete(now, false);
        source.complete(tomorrow, true);
        source.refresh();
        assertEquals(Arrays.asList(now, tomorrow, tomorrow, now), fetched);
    }

    @Test
    public void aRequestPutBackDuringADispatchWaitsForTheNextOne() {
        List<ForecastStatus> fetched = new ArrayList<>();
        LocationWeatherSource source = new LocationWeatherSource(app) {
            @Override
            protected void fetchWeather(ForecastStatus status, Location location, WeatherListener listener) {
                fetched.add(status);
                // This guard turns an endless re-dispatch into a test failure instead of a hang.
                assertTrue("fetched again in the same dispatch", fetched.size() < 10);
                // As WorldWeatherOnlineSource does when it can't build the request.
                complete(status, true);
            }
        };
        source.setListener(listener);
        locateDevice();
        source.refresh();
        // The retry put back during this fetch must not run in the same dispatch.
        assertEquals(1, fetched.size());
        source.refresh();
        // The waiting retry and the new request for now are equal, so they run as one fetch.
        assertEquals(2, fetched.size());
    }
}
