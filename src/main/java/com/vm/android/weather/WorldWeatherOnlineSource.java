/*
 * Location-based source that builds World Weather Online request URLs from a ForecastStatus and
 * the current location, then runs each request on its own ForecastFetchTask thread. The fetch
 * thread parses the reply and posts callbacks through uiHandler. conditionFromCode maps numeric
 * weather codes onto WeatherCondition using the sorted code tables.
 */
package com.vm.android.weather;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.vm.android.util.DateUtils;
import com.vm.android.weather.model.ForecastStatus;
import com.vm.android.weather.model.WeatherCondition;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.Arrays;

public final class WorldWeatherOnlineSource extends LocationWeatherSource {

	/**
	 * Each table must stay sorted ascending, since conditionFromCode searches it with
	 * Arrays.binarySearch, and an unsorted table can miss codes it contains.
	 */
	static final int[] CLEAR_CODES = new int[]{
			113
	};
	
	static final int[] PARTLY_CLOUDY_CODES = new int[]{
			116, 119
	};
	
	static final int[] OVERCAST_CODES = new int[]{
			122, 143, 248, 260
	};
	
	static final int[] RAIN_CODES = new int[]{
		176, 185, 263, 266, 281, 293, 296, 299, 302, 305, 311, 314, 350, 353, 356, 374, 377
	};
	
	static final int[] STORM_CODES = new int[]{
		200, 284, 308, 359, 386, 389
	};
	
	static final int[] SNOW_CODES = new int[]{
		179, 227, 230, 323, 326, 329, 332, 335, 338, 368, 371, 392, 395
	};
	
	static final int[] SLEET_CODES = new int[]{
		182, 317, 320, 362, 365
	};
	
	/**
	 * Created on the constructing thread's Looper, so callbacks posted by fetch threads run on
	 * that thread.
	 */
	Handler uiHandler;

	private static final DecimalFormat DECIMAL_FORMAT;
	
	static {
		// The pattern 0.## with a forced '.' separator gives at most two decimals in any locale,
		// so a latitude of 48.8566 becomes 48.86 and -2.3522 becomes -2.35.
		DECIMAL_FORMAT = new DecimalFormat("0.##");
		  
        DecimalFormatSymbols symbols = DECIMAL_FORMAT.getDecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        DECIMAL_FORMAT.setDecimalFormatSymbols(symbols);
	}

	public WorldWeatherOnlineSource(Context context) {
		
		super(context);
		uiHandler = new Handler();
	}
	
	static WeatherCondition conditionFromCode(int code) {
		
        // Tables are tried in order and the first hit wins. For example, 116 misses CLEAR_CODES,
        // is found in PARTLY_CLOUDY_CODES and gives Cloudy; a code found in no table also gives
        // Cloudy.
        if (Arrays.binarySearch(CLEAR_CODES, code) >= 0) {
                return WeatherCondition.Clear;
        }
        if (Arrays.binarySearch(PARTLY_CLOUDY_CODES, code) >= 0) {
                return WeatherCondition.Cloudy;
        }
        if (Arrays.binarySearch(OVERCAST_CODES, code) >= 0) {
                return WeatherCondition.Overcast;
        }
        if (Arrays.binarySearch(RAIN_CODES, code) >= 0) {
                return WeatherCondition.Rain;
        }
        if (Arrays.binarySearch(STORM_CODES, code) >= 0) {
                return WeatherCondition.Storm;
        }
        if (Arrays.binarySearch(SNOW_CODES, code) >= 0) {
                return WeatherCondition.Snow;
        }
        if (Arrays.binarySearch(SLEET_CODES, code) >= 0) {
                return WeatherCondition.Sleet;
        }
        return WeatherCondition.Cloudy;
	}
	
	@Override
	protected final void fetchWeather(ForecastStatus status, Location location, WeatherListener listener) {
		
		try {
			
			String requestUrl = null;
			// The default status sends num_of_days=0, a dated status sends that date, and any
			// other status sends getIndex() as num_of_days.
			if (status.isDefault())
			{
				// Coordinates are formatted to strings beforehand, so MessageFormat inserts them
				// as they are instead of applying its locale number format.
				requestUrl = MessageFormat.format(
                "{0}&q={1},{2}&num_of_days=0&fx=no&tp=3",
                		                          "http://www.worldweatheronline.com/feed/premium-weather-v2.ashx?key=YOUR_API_KEY&feedkey=YOUR_FEED_KEY&format=json",
                		                          DECIMAL_FORMAT.format(location.getLatitude()),
                		                          DECIMAL_FORMAT.format(location.getLongitude()));
			}
			else
			{
				if (status.getDate() != null) {
				
					requestUrl = MessageFormat.format(
                            "{0}&q={1},{2}&date={3}&tp=24",
                            		                          "http://www.worldweatheronline.com/feed/premium-weather-v2.ashx?key=YOUR_API_KEY&feedkey=YOUR_FEED_KEY&format=json",
                                                                                  DECIMAL_FORMAT.format(location.getLatitude()),
                                                                                  DECIMAL_FORMAT.format(location.getLongitude()),
                                                                                  DateUtils.formatDate(status.getDate()));
				} else {
					requestUrl = MessageFormat.format(
							"{0}&q={1},{2}&num_of_days={3}&tp=24", "http://www.worldweatheronline.com/feed/premium-weather-v2.ashx?key=YOUR_API_KEY&feedkey=YOUR_FEED_KEY&format=json",
                                                                                  DECIMAL_FORMAT.format(location.getLatitude()),
                                                                                  DECIMAL_FORMAT.format(location.getLongitude()), status.getIndex());
				}
			}
			
			// Each request gets its own new thread. Without a listener the status is completed
			// without re-queueing, which drops it.
			if (requestUrl != null && listener != null) {
				
				ForecastFetchTask task = new ForecastFetchTask(this, requestUrl, status, listener);
				new Thread(task).start();
			} else {
				complete(status, false);
			}
			
		} catch (Exception e) {
			Log.e("Weather", "error processing request", e);
			// A failure while building the request puts it back in the queue for the next dispatch.
			complete(status, true);
		}
	}
}
