/*
 * Carries one parsed current-conditions reading from a fetch thread to the listener:
 * ForecastFetchTask posts it to the source's UI handler, so run calls onConditionReceived on that
 * handler's thread.
 */
package com.vm.android.weather;

import com.vm.android.weather.model.WeatherCondition;

final class CurrentConditionCallback implements Runnable {
	
	/**
	 * The posting task; run never reads it.
	 */
	final ForecastFetchTask task;
	private final WeatherListener listener;
	private final WeatherCondition condition;
	private final int temperature;
	private final int pressure;
	private final int humidity;

	CurrentConditionCallback(ForecastFetchTask task, WeatherListener listener,
	                                WeatherCondition condition, int temperature, int pressure,
	                                int humidity) {
		this.task = task;
		this.listener = listener;
		this.condition = condition;
		this.temperature = temperature;
		this.pressure = pressure;
		this.humidity = humidity;
	}

	@Override
	public final void run() {

		listener.onConditionReceived(condition, temperature, pressure, humidity);
	}
}
