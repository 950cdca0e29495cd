// Stand-in for the obfuscated sun calculator: hands each call on to the served
// SunriseSunsetCalculator.
package com.b.a;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import com.pellatec.point.DecimalPair;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Sunrise and sunset at one place (latitude first, longitude second) as Calendars in the given
 * zone; null where the sun does not rise or set that day.
 */
public class a_2 {
	private final SunriseSunsetCalculator calculator;

	public a_2(final DecimalPair place, final TimeZone timeZone) {
		calculator = new SunriseSunsetCalculator(
				new Location(place.getFirst().doubleValue(), place.getSecond().doubleValue()), timeZone);
	}

	/** Official sunrise. */
	public Calendar a(final Calendar date) {
		return calculator.getOfficialSunriseCalendarForDate(date);
	}

	/** Official sunset. */
	public Calendar b(final Calendar date) {
		return calculator.getOfficialSunsetCalendarForDate(date);
	}

	/** Civil sunrise. */
	public Calendar c(final Calendar date) {
		return calculator.getCivilSunriseCalendarForDate(date);
	}

	/** Civil sunset. */
	public Calendar d(final Calendar date) {
		return calculator.getCivilSunsetCalendarForDate(date);
	}
}
