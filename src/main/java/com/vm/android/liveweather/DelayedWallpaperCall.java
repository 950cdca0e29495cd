package com.vm.android.liveweather;

/**
 * Keeps the overlay values from construction so updateOverlay can run later with exactly those
 * values.
 */
final class DelayedWallpaperCall implements Runnable {

	final WeatherWallpaperService service;
	private final int firstValue;
	private final int secondValue;
	private final int thirdValue;
	private final String firstText;
	private final String secondText;

	DelayedWallpaperCall(final WeatherWallpaperService service,
			final int firstValue, final int secondValue, final int thirdValue,
			final String firstText, final String secondText) {
		this.service = service;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
		this.firstText = firstText;
		this.secondText = secondText;
	}

	@Override
	public final void run() {
		service.updateOverlay(firstValue, secondValue, thirdValue, firstText,
				secondText);
	}
}
