/*
 * Carries one forecast day from a fetch thread to the listener: ForecastFetchTask posts it to the
 * source's UI handler, so run calls onForecastReceived on that handler's thread with the values
 * fixed at construction.
 */
package com.vm.android.weather;

import com.vm.android.weather.model.WeatherCondition;

import java.util.Date;

final class ForecastCallback implements Runnable {

	final ForecastFetchTask task;
	
	private final WeatherListener listener;
	private final Date date;
	private final WeatherCondition condition;
	private final int maxTemp;
	/**
	 * Pressure, humidity and condition come from the day's first hourly entry, or are -1, -1 and
	 * null when there is none.
	 */
	private final int pressure;
	private final int humidity;

	ForecastCallback(ForecastFetchTask task, WeatherListener listener, Date date,
	                        WeatherCondition condition, int maxTemp, int pressure, int humidity) {
		this.task = task;
		this.listener = listener;
		this.date = date;
		this.condition = condition;
		this.maxTemp = maxTemp;
		this.pressure = pressure;
		this.humidity = humidity;
	}

	@Override
	public final void run() {

		listener.onForecastReceived(date, condition, maxTemp, pressure, humidity);
	}
}
