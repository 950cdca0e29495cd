/*
 * Per-frame update handler that feeds elapsed time to the service's timers and then, based on the
 * service's flags, triggers random or clock-based time-of-day changes, random conditions or
 * location refreshes, and cycle resets once their counters pass set thresholds.
 */
package com.vm.android.liveweather;

import android.util.Log;

import com.vm.android.liveweather.model.TimeOfDay;

import org.andengine.b.b.d;

final class WeatherTimerCallback implements d {

	final WeatherWallpaperService service;

	WeatherTimerCallback(final WeatherWallpaperService service) {
		this.service = service;
	}

	@Override
	public final void a_(final float pSecondsElapsed) {
		// Ticks longer than one second are ignored.
		if (pSecondsElapsed > 1)
			return;
		// Converted to whole milliseconds by truncation; e.g. 0.0167 s becomes 16 ms.
		final long elapsed = (long) (pSecondsElapsed * 1000);
		service.advanceTimers(elapsed);
		if (service.randomTimeOfDay) {
			if (service.randomTimeOfDayElapsed > service.updateIntervalMs) {
				service.randomizeTimeOfDay();
			}
		} else if (TimeOfDay.Current.equals(service.timeOfDay)
				&& service.lastTimeCheck > 60 * 1000L) {
			// Reached only when time of day is Current and more than one minute (60 * 1000L ms)
			// has passed by lastTimeCheck; the new value comes from computeTimeOfDay.
			service.applyTimeOfDay(service.computeTimeOfDay());
		}

		if (service.randomCondition) {
			if (service.randomConditionElapsed > service.updateIntervalMs) {
				service.randomizeCondition();
			}
		} else {
			if (service.conditionSetting.isAuto()
					&& service.lastLocationRequest > 30 * 60 * 1000) {
				// Reached when conditions are automatic and lastLocationRequest exceeds 30 * 60 *
				// 1000 = 1,800,000 ms, thirty minutes, well within int range.
				service.refreshLocation();
			}
		}

		if (service.cycleEnabled && service.cycleElapsed > service.updateIntervalMs) {
			service.resetCycle();
		}
	}

	@Override
	public final void a_() {
		Log.i("LiveWeather", "Reset");
	}
}
