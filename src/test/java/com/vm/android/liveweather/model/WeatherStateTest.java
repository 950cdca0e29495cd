/*
 * Checks how TimeOfDay reads stored settings and what WeatherState derives from each condition and
 * time of day. Meteors appear only on a clear night. The bird row is 0 by day and 1 otherwise.
 * Each condition has a weather type, and stormy conditions are marked.
 */
package com.vm.android.liveweather.model;

import static org.junit.Assert.*;

import com.vm.android.weather.model.WeatherCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherStateTest {

    @Test
    public void timeOfDayReadsBackItsSetting() {
        for (TimeOfDay t : TimeOfDay.values()) assertEquals(t, TimeOfDay.fromSetting(t.toString()));
        assertEquals(TimeOfDay.Current, TimeOfDay.fromSetting(null));
        // An unknown name falls back to Current, the same as null.
        assertEquals(TimeOfDay.Current, TimeOfDay.fromSetting("Dusk"));
    }

    @Test
    public void stateDecidesWhatTheSceneShows() {
        String types = "";
        for (WeatherCondition c : WeatherCondition.values()) {
            for (TimeOfDay t : TimeOfDay.values()) {
                WeatherState s = new WeatherState(c, t);
                assertEquals(c + " " + t, c == WeatherCondition.Clear && t == TimeOfDay.Night, s.isMeteoriteActive());
                assertEquals(t == TimeOfDay.Day ? 0 : 1, s.getBirdRow());
            }
            WeatherState s = new WeatherState(c, TimeOfDay.Day);
            types += s.getWeatherType() + (s.isStormy() ? "! " : " ");
        }
        // One entry per condition in declaration order; "!" marks the single stormy one, which
        // still uses the Rain type.
        assertEquals("None None None Rain Rain! Snow Sleet ", types);
        WeatherState s = new WeatherState(WeatherCondition.Snow, TimeOfDay.Sunset);
        // Setting null keeps the previous condition and time, as toString shows.
        s.setCondition(null);
        s.setTimeOfDay(null);
        assertEquals("Snow, Sunset, index 0", s.toString());
    }
}
