/*
 * Runs on its own thread to fetch one weather URL, parse the JSON and post the results to the
 * source's UI handler. A current_condition block yields one CurrentConditionCallback, and each
 * weather day with a parseable date yields one ForecastCallback. Every path through run hands the
 * request back through source.complete, which clears it from the running list and re-queues it
 * when asked.
 */
package com.vm.android.weather;

import android.util.Log;

import com.vm.android.util.DateUtils;
import com.vm.android.weather.model.ForecastStatus;
import com.vm.android.weather.model.WeatherCondition;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ForecastFetchTask implements Runnable {

	private final String url;

	private final ForecastStatus request;

	private final WeatherListener listener;
	
	final WorldWeatherOnlineSource source;

	ForecastFetchTask(WorldWeatherOnlineSource source, String url, ForecastStatus request, WeatherListener listener) {
		this.source = source;
		
		this.url = url;
		this.request = request;
		this.listener = listener;
	}

	@Override
	public final void run() {

		Log.i("Weather", "Retrieving weather: "+ url);
		
		final JSONObject response = WorldWeatherOnlineSource.fetchJson(url);
		Log.i("Weather", "Retrieved weather: "+ response);
		
		// fetchJson returns null on any network or parse failure, and this case also re-queues the
		// request.
		if (response == null) {
			source.complete(request, true);
		} else {
			// the request is queued again only when the service reports an error
			boolean retry = false;
			try {
				final JSONObject data = response.getJSONObject("data");
				if (data.has("error")) {
			
					Log.e("Weather", "Error retrieving weather from WWO: "+data.getJSONArray("error").getJSONObject(0).getString("msg"));
					retry = true;
					// The finally block still runs, so complete sees retry as true.
					return;
				}
			
				if (data.has("current_condition")) {
			
					final JSONObject currentCondition = data.getJSONArray("current_condition").getJSONObject(0);
					// Values are read as doubles and truncated toward zero, so 21.7 becomes 21 and
					// -3.7 becomes -3.
					final int temperature = (int)currentCondition.getDouble("temp_C");
					final int pressure = (int)currentCondition.getDouble("pressure");
					final int humidity = (int)currentCondition.getDouble("humidity");
					final WeatherCondition condition = WorldWeatherOnlineSource.conditionFromCode(currentCondition.getInt("weatherCode"));
				
					source.uiHandler.post(new CurrentConditionCallback(this, listener, condition, temperature, pressure, humidity));
				}
				if (data.has("weather")) {
					
					final JSONArray forecast = data.getJSONArray("weather");
					final int len = forecast.length(); 
					for (int i = 0; i<len; i++) {
						
						final JSONObject day = forecast.getJSONObject(i);
						final Date date = DateUtils.parseDate(day.getString("date"));
						// Days for which parseDate returns null are skipped without a callback.
						if (date != null) {
						
							final int maxTemp = (int)day.getDouble("maxtempC");
							int minPressure = -1;
							int maxHumidity = -1;
							WeatherCondition condition = null;
							if (day.has("hourly")) {
								
								final JSONArray hours = day.getJSONArray("hourly");
								if (hours.length() > 0) {

									// Only the first hourly entry supplies the day's pressure,
									// humidity and condition.
									final JSONObject hour = hours.getJSONObject(0);
									minPressure = (int)hour.getDouble("pressure");
									maxHumidity = (int)hour.getDouble("humidity");
									condition = WorldWeatherOnlineSource.conditionFromCode(hour.getInt("weatherCode"));
								}
							}
							
							source.uiHandler.post(new ForecastCallback(this, listener, date, condition, maxTemp,
									minPressure, maxHumidity));
						}
					}
				}
			} catch (JSONException e) {
				// A malformed response is logged and completed without re-queueing, since retry is
				// still false.
				Log.e("Weather", "error reading json", e);
			} catch (Exception e) {
				Log.e("Weather", "error processing request", e);
			} finally {
				source.complete(request, retry);
			}
		}
	}
}
