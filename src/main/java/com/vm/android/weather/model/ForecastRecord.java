/*
 * An immutable forecast for one date that records when it was fetched, so callers can tell whether
 * it is stale.
 */
package com.vm.android.weather.model;

import com.vm.android.util.DateUtils;

import java.util.Date;

public final class ForecastRecord
{
	private WeatherCondition condition;
	private int temperature;
	private int pressure = -1;
	private int humidity = -1;
	private Date date;
	private Date fetchedAt;
	
	public ForecastRecord(Date date, WeatherCondition condition, int temperature, int pressure, int humidity) {
		this.condition = condition;
		this.temperature = temperature;
		this.pressure = pressure;
		this.humidity = humidity;
		this.date = date;
		this.fetchedAt = new Date();
	}

	public final WeatherCondition getCondition() {
		return condition;
	}
	
	public final int getTemperature() {
		return temperature;
	}

	public final int getPressure() {
		return pressure;
	}

	public final int getHumidity() {
		return humidity;
	}

	public final boolean isExpired() {
		
		Date now = new Date();
		// A record expires after more than three hours, or once the calendar day changes. A record
		// fetched at 23:00 has expired by 00:30 even though only 1.5 hours have passed.
		return (DateUtils.hoursBetween(fetchedAt, now) > 3.0F) || !DateUtils.isSameDay(fetchedAt, now);
	}
}
