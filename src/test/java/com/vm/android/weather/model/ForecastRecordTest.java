package com.vm.android.weather.model;

import static org.junit.Assert.assertFalse;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForecastRecordTest {
    // Only the fresh branch: the fetch time is the JDK's real clock, which the test can't move.
    @Test
    public void aFreshRecordIsNotExpired() {
        assertFalse(new ForecastRecord(new Date(), WeatherCondition.Rain, 20, 1008, 85).isExpired());
    }
}
