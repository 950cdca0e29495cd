/*
 * Holds one set of overlay readings, fixed at construction, and when run passes them unchanged to
 * the service's updateOverlay, so the update can be handed to anything that executes a Runnable
 * later.
 */
package com.vm.android.liveweather;

final class DelayedWallpaperCall implements Runnable {

	final WeatherWallpaperService service;
	private final int temperature;
	private final int pressure;
	private final int humidity;
	private final String statusText;
	private final String iconText;

	DelayedWallpaperCall(final WeatherWallpaperService service,
			final int temperature, final int pressure, final int humidity,
			final String statusText, final String iconText) {
		this.service = service;
		this.temperature = temperature;
		this.pressure = pressure;
		this.humidity = humidity;
		this.statusText = statusText;
		this.iconText = iconText;
	}

	@Override
	public final void run() {
		service.updateOverlay(temperature, pressure, humidity, statusText,
				iconText);
	}
}
