/*
 * Turns refresh calls into weather fetches once a device location is known. refresh and
 * refreshForDate queue a ForecastStatus and look up a fresh location. With a location in hand,
 * dispatchPending moves each queued request to runningRequests and calls the subclass's
 * fetchWeather. Without one, location updates start, and LocationChangeListener later dispatches
 * through finishLocationUpdate. Subclasses end each fetch with complete, which can queue the
 * request again.
 */
package com.vm.android.weather;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;

import com.vm.android.util.IoUtils;
import com.vm.android.weather.model.ForecastStatus;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public abstract class LocationWeatherSource implements WeatherSource {

	private LocationManager locationManager;

	private Handler handler;

	private WeatherListener listener;
	
	private String lastProvider;

	private boolean updating = false;

	/**
	 * Requests waiting for a location. enqueue keeps at most one equal entry across this queue and
	 * runningRequests.
	 */
	private Queue<ForecastStatus> pendingRequests = new ConcurrentLinkedQueue<ForecastStatus>();

	private List<ForecastStatus> runningRequests = new ArrayList<ForecastStatus>();
	
	/**
	 * Last fix from getLocation or LocationChangeListener; null until the first one.
	 */
	Location lastLocation;

	private final LocationListener locationListener = new LocationChangeListener(this);

	public LocationWeatherSource(Context context) {

		this.locationManager = (LocationManager)
								context.getSystemService(Context.LOCATION_SERVICE);
		
		if (this.locationManager != null) {
			List<String> providers = this.locationManager.getProviders(true);
			for (String locationProvider : providers) {
				Log.i("Weather", "location provider: "+locationProvider);
			}
		}

		// The no-argument Handler binds to the constructing thread's Looper, so this constructor
		// needs a thread that has one.
		this.handler = new RefreshHandler(this);
	}

	/**
	 * Reads the whole body through IoUtils and parses it as one JSON object; any exception is
	 * logged and gives null, and the connection is disconnected either way.
	 */
	protected static JSONObject fetchJson(String url) {

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			
			BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
			
			return new JSONObject(IoUtils.readStream(in));
		}
		catch (Exception e) {
			Log.e("Weather", "Error retrieving weather condition", e);
		}
		finally {
			if (connection != null)
				connection.disconnect();
		}
		return null;
	}

	/**
	 * Drains the requests queued before the call; one that fetchWeather puts back waits for the
	 * next dispatch. Each request is recorded as in flight before fetchWeather, so a concurrent
	 * enqueue drops an equal request.
	 */
	private synchronized void dispatchPending(Location location) {

		for (int count = pendingRequests.size(); count > 0; count--) {
			final ForecastStatus status = pendingRequests.poll();
			// With no listener the polled request is dropped, neither run nor put back.
			if (listener != null) {
				runningRequests.add(status);
				fetchWeather(status, location, listener);
			}
		}
	}
	
	private synchronized void enqueue(ForecastStatus status) {
		
		// Equality is ForecastStatus.equals, so repeating a refresh that is still waiting or
		// running adds nothing.
		if (pendingRequests.contains(status) || runningRequests.contains(status))
			return;
		
		pendingRequests.add(status);
	}

	private synchronized void requestUpdates(String provider) {

		// The old registration is removed before re-registering on a new provider. Zero time and
		// distance ask for every fix, and finishLocationUpdate stops updates after the first.
		if (!updating || !provider.equals(lastProvider)) {

			if (updating) {
				locationManager.removeUpdates(locationListener);
			}
			updating = true;
			lastProvider = provider;
			this.locationManager.requestLocationUpdates(provider, 0L, 0.0F, locationListener);
		}
	}
	
	private void refreshLocation() {
		
		// When no location is found, requests stay queued until finishLocationUpdate dispatches
		// them.
		final Location location = getLocation(true);
		if (location != null) {
			dispatchPending(location);
		}
	}
	
	final synchronized void finishLocationUpdate() {
		
		locationManager.removeUpdates(locationListener);
		updating = false;
		if (lastLocation != null) {
			if (!pendingRequests.isEmpty()) {
				dispatchPending(lastLocation);
			} else if (listener != null) {
				listener.onIdle();
			}
		}
	}

	@Override
	public final Location getLocation(boolean force) {

		// Example: with no cached fix, if the best provider has no last known location but another
		// enabled one does, that fix is cached and returned. If none has one, updates start on the
		// best provider and the old lastLocation, possibly null, is returned.
		if (lastLocation == null || force) {

			String provider = locationManager.getBestProvider(new Criteria(), false);
			Log.i("Weather", "Best location provider: "+provider);
			if (provider == null) {
				return null;
			}
			Location location = locationManager.getLastKnownLocation(provider);
			if (location == null) {
				Log.i("Weather", "Location is null, trying another provider");
				List<String> providers = this.locationManager.getProviders(true);
				for (String locationProvider : providers) {
					if (!locationProvider.equals(provider)) {
						Log.i("Weather", "Trying provider: "+locationProvider);
						
						location = locationManager.getLastKnownLocation(locationProvider);
						if (location != null)
							break;
					}
				}
			}
			if (location != null) {
				lastLocation = location;
			}
			else {
				Log.i("Weather", "Can't get instant location");
				requestUpdates(provider);
			}
		}

		return lastLocation;
	}
	
	@Override
	public final void refresh()
	{
		enqueue(ForecastStatus.getInstance());
		refreshLocation();
	}
	
	@Override
	public final void refreshForDate(Date date){
		enqueue(ForecastStatus.forDate(date));
		refreshLocation();
	}
	
	@Override
	public final synchronized void checkPending(){
		
		// One enabled request starts a single location refresh, which, once a location is found,
		// dispatches every queued request, enabled or not.
		for (final ForecastStatus status : pendingRequests) {
			
			if (status.isEnabled()) {
				refreshLocation();
				return;
			}
		}
	}

	/**
	 * Implementations must eventually call complete for the status, or it stays in runningRequests
	 * and blocks equal requests.
	 */
	protected abstract void fetchWeather(ForecastStatus status, Location location, WeatherListener listener);
	
	protected final synchronized void complete(ForecastStatus status, boolean enqueue) {
		
		// Removing first lets enqueue accept the re-queued request instead of seeing it as a
		// duplicate of itself.
		runningRequests.remove(status);
		if (enqueue) {
			enqueue(status);
		}
	}
	
	@Override
	public final void setListener(WeatherListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void removeListener(WeatherListener listener)
	{
		if (this.listener == listener)
			this.listener = null;
	}
}
