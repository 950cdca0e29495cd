/*
 * Bridges Android location callbacks into LocationWeatherSource: a new fix becomes the source's
 * lastLocation, and finishLocationUpdate then stops updates and dispatches waiting requests.
 * Provider enable, disable and status events are only logged.
 */
package com.vm.android.weather;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import java.text.MessageFormat;

final class LocationChangeListener implements LocationListener {

	final LocationWeatherSource weatherSource;

	LocationChangeListener(LocationWeatherSource weatherSource) {
		this.weatherSource = weatherSource;
	}

	@Override
	public final void onLocationChanged(Location location) {

		Log.i("Weather", "Location changed");
		
		// A null fix leaves the cached location and the active update registration as they are.
		if (location != null) {
			weatherSource.lastLocation = location;
			weatherSource.finishLocationUpdate();
		}
	}

	@Override
	public final void onProviderDisabled(String provider) {

		Log.i("Weather", "Location provider disabled");
	}

	@Override
	public final void onProviderEnabled(String provider) {

		Log.i("Weather", "Location provider enabled");
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {

		Log.i("Weather", MessageFormat.format("Location provider {0} status changed to {1}",
		                                      provider, status));
	}
}
