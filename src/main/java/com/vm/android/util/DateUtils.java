/*
 * Date helpers built on java.util Date, Calendar and SimpleDateFormat in the device's default time
 * zone. formatDate and parseDate share one static yyyy-MM-dd formatter with a US locale.
 * getDayName lazily creates a second formatter for English day names. hoursBetween and isSameDay
 * reject null arguments with IllegalArgumentException.
 */
package com.vm.android.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	private static final String TAG = DateUtils.class.getSimpleName();
	private static SimpleDateFormat dayNameFormat;
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	
	public static float hoursBetween(Date startDate, Date endDate) {
		if (startDate == null || endDate == null) {
			throw new IllegalArgumentException("The dates must not be null");
		}
		
		long start = startDate.getTime();
		long end = endDate.getTime();
		// Milliseconds divided by 3,600,000. For example, 90 minutes apart gives 1.5, and an end
		// before the start gives a negative value.
		return (end - start) / (60 * 60 * 1000f);
	}
	
	public static String formatDate(Date date) {
		return dateFormat.format(date);
	}
	
	public static Date parseDate(String value) {
		Date date = null;
		try {
			// On a ParseException the error is logged and null is returned. parse reads from the
			// start of the text and does not require the whole string to be consumed.
			date = dateFormat.parse(value);
		} catch (ParseException e) {
			Log.e(TAG, "error parsing date", e);
		}
		
		return date;
	}
	
	/**
	 * Counts from the current moment, so the time of day is kept; negative values go back in time.
	 */
	public static Date addDays(int days) {
		Calendar calendar = Calendar.getInstance();
    	calendar.add(Calendar.DAY_OF_YEAR, days);
		return calendar.getTime();
	}
	
	public static String getDayName(Date date) {
		// Created on first use rather than when the class loads.
		if (dayNameFormat == null) {
			dayNameFormat = new SimpleDateFormat("EEEE", Locale.US);
		}
		
		return dayNameFormat.format(date);
	}
	
	/**
	 * Compares era, year and day-of-year in the default time zone, so two instants only minutes
	 * apart differ if they fall on either side of midnight.
	 */
	public static boolean isSameDay(Date day1, Date day2) {
        if (day1 == null || day2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(day1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(day2);
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                          cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                          cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }
}
