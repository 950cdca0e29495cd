/*
 * Checks that DateUtils.isSameDay compares local calendar days, year included, and that
 * hoursBetween returns signed, fractional hours from the first date to the second. A null argument
 * to either throws IllegalArgumentException.
 */
package com.vm.android.util;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    private static Date at(int year, int day, int hour, int minute) {
        // Month 0 is January, and day is the day of the month in the default zone.
        return new GregorianCalendar(year, 0, day, hour, minute).getTime();
    }

    @Test
    public void sameDayIsTheLocalCalendarDayAndHoursAreFractional() {
        assertTrue(DateUtils.isSameDay(at(2024, 15, 0, 1), at(2024, 15, 23, 59)));
        assertFalse(DateUtils.isSameDay(at(2024, 15, 23, 59), at(2024, 16, 0, 1)));
        assertFalse(DateUtils.isSameDay(at(2023, 15, 12, 0), at(2024, 15, 12, 0)));
        // 00:01 to 01:31 is 90 minutes, or 1.5 hours.
        assertEquals(1.5f, DateUtils.hoursBetween(at(2024, 15, 0, 1), at(2024, 15, 1, 31)), 0f);
        // A second date earlier than the first gives a negative result.
        assertEquals(-24f, DateUtils.hoursBetween(at(2024, 16, 0, 1), at(2024, 15, 0, 1)), 0f);
        assertThrows(IllegalArgumentException.class, () -> DateUtils.isSameDay(null, new Date()));
        assertThrows(IllegalArgumentException.class, () -> DateUtils.hoursBetween(new Date(), null));
    }
}
