/*
 * Drives a live weather wallpaper by turning live weather, forecasts, the clock and user settings
 * into scene and overlay updates. Settings arrive in onSharedPreferenceChanged, which sets the
 * mode fields and calls applyTimeAndCondition. In auto mode that asks weatherSource for data, and
 * onConditionReceived and onForecastReceived pass the results to showCondition, which redraws
 * weatherScene and schedules the overlay text. Shakes step forecastIndex through current, tomorrow
 * and the day after. Time changes, resume and idle recompute the time of day from sunrise and
 * sunset.
 */
package com.vm.android.liveweather;

import static com.vm.android.liveweather.PreferenceKeys.*;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.vm.android.liveweather.model.TimeOfDay;
import com.vm.android.liveweather.preference.HumidityUnit;
import com.vm.android.liveweather.preference.PreferenceSet;
import com.vm.android.liveweather.preference.PressureUnit;
import com.vm.android.liveweather.preference.TemperatureUnit;
import com.vm.android.liveweather.scene.InfoOverlay;
import com.vm.android.settings.SwitchSettings;
import com.vm.android.shake.ShakeDetector;
import com.vm.android.shake.ShakeListener;
import com.vm.android.util.DateUtils;
import com.vm.android.wallpaper.Gles2WallpaperService;
import com.vm.android.wallpaper.WallpaperScene;
import com.vm.android.weather.WeatherListener;
import com.vm.android.weather.WeatherSource;
import com.vm.android.weather.WorldWeatherOnlineSource;
import com.vm.android.weather.model.ForecastRecord;
import com.vm.android.weather.model.WeatherCondition;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class WeatherWallpaperService extends Gles2WallpaperService implements ShakeListener, WeatherListener, WallpaperTimeListener
{

	/**
	 * TimeOfDay.Current means the time of day is worked out from the clock and sun times each time
	 * it is needed.
	 */
	TimeOfDay timeOfDay = TimeOfDay.Day;
	ConditionSetting conditionSetting = new ConditionSetting(WeatherCondition.Cloudy);
	/**
	 * Both counters start at -1. computeTimeOfDay and refreshLocation reset them to 0, and
	 * advanceTimers adds elapsed time. onResume treats a negative lastLocationRequest as no
	 * request made yet.
	 */
	long lastTimeCheck = -1;
	long lastLocationRequest = -1;
	private WeatherSource weatherSource;
	private ShakeDetector shakeDetector;
	private TimeChangeReceiver timeChangeReceiver;
	/**
	 * Slot 0 caches the forecast for forecastIndex 1 (tomorrow) and slot 1 the one for
	 * forecastIndex 2. A null slot means nothing is fetched or the entry was expired.
	 */
	private ForecastRecord[] forecastRecords = new ForecastRecord[2];
	/**
	 * 0 shows current conditions; 1 and 2 show the forecast that many days ahead.
	 */
	private int forecastIndex = 0;
	/**
	 * Last live reading, which stays null until onConditionReceived delivers one.
	 */
	private WeatherCondition currentCondition;
	private int currentTemperature;
	private int currentPressure;
	private int currentHumidity;
	/**
	 * Each random or cycle mode has an elapsed counter, reset to 0 when that mode acts and
	 * increased by advanceTimers.
	 */
	boolean cycleEnabled = false;
	long cycleElapsed = 0;
	boolean randomTimeOfDay = false;
	long randomTimeOfDayElapsed = 0;
	boolean randomCondition = false;
	long randomConditionElapsed = 0;
	int updateIntervalMs = 600000;
	private PreferenceSet iconSet;
	/**
	 * Wall-clock time of the last onPause. 0 means there is no pause to account for, so onResume
	 * skips advancing the timers.
	 */
	private long pausedAtMillis = 0;
	private TemperatureUnit temperatureUnit = TemperatureUnit.Celsius;
	private PressureUnit pressureUnit = PressureUnit.Off;
	private HumidityUnit humidityUnit = HumidityUnit.Off;
	private SwitchSettings featureSettings = new SwitchSettings(false);
	private SunriseSunsetCalculator sunCalculator;
	
	/**
	 * Built from a WeatherTimerCallback here in the constructor and added to the scene in
	 * onPrepareScene.
	 */
	private org.andengine.b.b.d updateHandler;
	private WeatherTextures textures;
	private InfoOverlay infoOverlay;
	private WeatherScene weatherScene;

	public WeatherWallpaperService()
	{
		updateHandler = new WeatherTimerCallback(this);
		// createTextures can be overridden and runs from this constructor, so a subclass override
		// executes before that subclass's own fields are initialized.
		textures = createTextures();
		weatherScene = new WeatherScene(this);
		infoOverlay = new InfoOverlay(this);
		setParallaxEnabled(true);
	}

	private boolean isAutoMode()
	{
		// Auto mode means live weather drives the scene: the condition setting is auto and random
		// condition is off.
		return conditionSetting.isAuto() && !randomCondition;
	}

	final void resetCycle()
	{
		cycleElapsed = 0;
		weatherScene.randomizeMovers();
	}

	final void randomizeTimeOfDay()
	{
		randomTimeOfDayElapsed = 0;
		double random = Math.random();

		// The range splits into near thirds: below 0.33 gives Night, below 0.66 gives Sunset, and
		// the rest gives Day, so 0.5 picks Sunset. The choice goes through applyTimeOfDay, so a
		// forecast shown in auto mode keeps its daytime look.
		if (random < 0.33)
			applyTimeOfDay(TimeOfDay.Night);
		else if (random < 0.66)
			applyTimeOfDay(TimeOfDay.Sunset);
		else
			applyTimeOfDay(TimeOfDay.Day);
	}

	final void randomizeCondition()
	{
		randomConditionElapsed = 0;
		weatherScene.changeWeather(ConditionSetting.randomCondition());
	}

	final TimeOfDay computeTimeOfDay()
	{
		// Minutes since midnight are compared with sunrise and sunset. The sun times come from
		// sunCalculator once a location is known, otherwise from the last values cached in
		// preferences, otherwise 08:00 and 20:00.
		lastTimeCheck = 0;
		Calendar instance = Calendar.getInstance();
		Log.i("LiveWeather", "Check time. Hours = " + instance.get(Calendar.HOUR_OF_DAY));
		int currentTime = toMinutesOfDay(instance);
		Log.i("LiveWeather", "Check time. Day minutes = " + currentTime);
		boolean loaded = false;
		int sunrise = 480; // 08:00
		int sunset = 1200; // 20:00
		
		// The calculator is built once, from the first location the source reports. Until then it
		// stays null and the attempt repeats on every call.
		if (sunCalculator == null){
			
			Location location = weatherSource.getLocation(false);
			if (location != null){		
				
				sunCalculator = new SunriseSunsetCalculator(new com.luckycatlabs.sunrisesunset.dto.Location(location.getLatitude(), location.getLongitude()), TimeZone.getDefault());
			}
		}

		SharedPreferences sharedPreferences = getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
		
		if (sunCalculator != null){
			
			// When the official sunrise is null, the civil one is tried. The same applies to
			// sunset below.
			Calendar sunriseObj = sunCalculator.getOfficialSunriseCalendarForDate(instance);
			
			if (sunriseObj == null)
				sunriseObj = sunCalculator.getCivilSunriseCalendarForDate(instance);
			
			// Only a found sunrise sets loaded. A sunset still missing at that point is cached
			// with its default of 1200.
			if (sunriseObj != null){
				
				sunrise = toMinutesOfDay(sunriseObj);
				loaded = true;
			}
			
			Calendar sunsetObj = sunCalculator.getOfficialSunsetCalendarForDate(instance);
			
			if (sunsetObj == null)
				sunsetObj = sunCalculator.getCivilSunsetCalendarForDate(instance);
			
			if (sunsetObj != null){
				
				sunset = toMinutesOfDay(sunsetObj);
			}
		}
		
		// Caching lets later calls without a location reuse the last computed times.
		if (loaded)
		{
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("sunrise_minutes", sunrise);
			editor.putInt("sunset_minutes", sunset);
			editor.commit();
			Log.i("LiveWeather", "Calculated sunrise: " + sunrise + ", sunset: " + sunset);
		} else {
			
			sunrise = sharedPreferences.getInt("sunrise_minutes", sunrise);
			sunset = sharedPreferences.getInt("sunset_minutes", sunset);
			Log.i("LiveWeather", "Accepted sunrise: " + sunrise + ", sunset: " + sunset);
		}

		// Only times strictly outside sunrise..sunset are Night, so the boundary minutes count as
		// daylight.
		if (currentTime < sunrise || currentTime > sunset)
			return TimeOfDay.Night;

		// The last hour before sunset counts as Sunset. With sunset 1200, minutes 1141 to 1200
		// give Sunset, 1140 gives Day and 1201 gives Night.
		sunset -= 60;

		if (currentTime > sunset)
			return TimeOfDay.Sunset;

		return TimeOfDay.Day;
	}

	final void refreshLocation()
	{
		lastLocationRequest = 0;
		weatherSource.refresh();
	}

	private String getStatusText()
	{
		// Index 1 uses the tomorrow string. Any other index uses DateUtils.getDayName for the date
		// that many days ahead.
		return
		forecastIndex == 1 ?
			getString(R.string.status_tomorrow) :
			DateUtils.getDayName(DateUtils.addDays(forecastIndex));
	}

	private static int toMinutesOfDay(Calendar calendar)
	{
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);

		// For example, 14:35 gives 14 * 60 + 35 = 875.
		return hours * 60 + minutes;
	}

	private void scheduleDisplay(int temperature, int pressure, int humidity, String statusText, String iconText)
	{
		// The overlay values go into a DelayedWallpaperCall posted on the service handler, which
		// runs it after 2000 ms. The scene update in showCondition happens at once.
		getHandler().postDelayed(
			new DelayedWallpaperCall(this, temperature, pressure, humidity, statusText, iconText),
			2000);
	}
	
	void advanceTimers(long elapsedMillis) {
		
		// Every counter gets the same elapsed time; onResume passes the pause length so that time
		// spent paused still counts.
		lastTimeCheck += elapsedMillis;
		lastLocationRequest += elapsedMillis;
		cycleElapsed += elapsedMillis;
		randomTimeOfDayElapsed += elapsedMillis;
		randomConditionElapsed += elapsedMillis;
	}
	
	private void showCondition(WeatherCondition condition, int temperature, int pressure, int humidity, String statusText, boolean isForced)
	{
		// A null condition, as before the first reading arrives, changes nothing.
		if (condition != null){
			
			TimeOfDay tod = this.timeOfDay;
			
			// A forced display, used for forecasts, always shows daytime. Otherwise Current is
			// resolved from the sun times, and a fixed choice is used as it stands.
			if (isForced){
				
				tod = TimeOfDay.Day;
			}
			else if (TimeOfDay.Current.equals(this.timeOfDay))
			{
				tod = computeTimeOfDay();
			}
			
			weatherScene.updateCondition(tod, condition, temperature);
			
			scheduleDisplay(temperature, pressure, humidity, statusText, getString(condition.getIconResId()));
		}
	}

	void applyTimeOfDay(TimeOfDay timeOfDay)
	{
		// The scene's time of day changes unless auto mode is showing a cached forecast, which
		// stays in daytime. For example, in auto mode with forecastIndex 1 and slot 0 filled, the
		// call does nothing.
		if (!isAutoMode() || forecastIndex <= 0 || forecastRecords[forecastIndex - 1] == null)
			weatherScene.changeTimeOfDay(timeOfDay);
	}

	private void applyTimeAndCondition(TimeOfDay timeOfDay, ConditionSetting conditionSetting)
	{
		this.timeOfDay = timeOfDay;
		this.conditionSetting = conditionSetting;
		// The first branch uses the given time of day, which is either a fixed choice or any value
		// while random time is on; the second computes it from the clock. In auto mode fresh data
		// is requested and only the time of day is set, and even that is skipped while random time
		// is on. Otherwise forecastIndex returns to 0 and the manual choice is drawn.
		if (randomTimeOfDay || !TimeOfDay.Current.equals(this.timeOfDay))
		{
			if (isAutoMode())
			{
				refreshLocation();
				
				if (!randomTimeOfDay)
					applyTimeOfDay(timeOfDay);
			}
			else
			{
				forecastIndex = 0;
				// With one random mode on, only the part that is not randomized is set; with both
				// on, nothing changes here. With neither on, the whole scene is drawn with
				// temperature 0.
				if (randomTimeOfDay || randomCondition)
				{
					if (!randomTimeOfDay)
						weatherScene.changeTimeOfDay(timeOfDay);
					else if (!randomCondition)
						weatherScene.changeWeather(conditionSetting.getCondition());
				}
				else
				{
					weatherScene.updateCondition(timeOfDay, conditionSetting.getCondition(), 0);
				}
			}
		}
		else
		{
			// Same steps as the branch above, using the time of day worked out from the clock.
			TimeOfDay computedTimeOfDay = computeTimeOfDay();
			if (isAutoMode())
			{
				refreshLocation();
				if (!randomTimeOfDay)
					applyTimeOfDay(computedTimeOfDay);
			}
			else
			{
				forecastIndex = 0;
				if (randomTimeOfDay || randomCondition)
				{
					if (!randomTimeOfDay)
						weatherScene.changeTimeOfDay(computedTimeOfDay);
					else if (!randomCondition)
						weatherScene.changeWeather(conditionSetting.getCondition());
				}
				else
				{
					weatherScene.updateCondition(computedTimeOfDay, conditionSetting.getCondition(), 0);
				}
			}
		}
	}

	final void updateOverlay(int temperature, int pressure, int humidity, String statusText, String iconText)
	{
		// With all three units Off the overlay is not touched, including its caption.
		if (TemperatureUnit.Off.equals(temperatureUnit) && PressureUnit.Off.equals(pressureUnit) && HumidityUnit.Off.equals(humidityUnit))
			return;
		
		String temperatureStr = null;
		String pressureStr = null;
		String humidityStr = null;

		if (!TemperatureUnit.Off.equals(temperatureUnit))
		{
			// Integer arithmetic truncates. 21 gives 189 / 5 = 37, plus 32 is 69°F; -5 gives -45 /
			// 5 = -9, plus 32 is 23°F.
			temperatureStr = TemperatureUnit.Celsius.equals(temperatureUnit) ?
				temperature + "\u00B0C" :
				(temperature * 9 / 5 + 32) + "\u00B0F";
		}

		// A negative pressure or humidity leaves that string null.
		if (!PressureUnit.Off.equals(pressureUnit) && pressure >= 0)
		{
			pressureStr = pressure + " hPa";
		}

		if (!HumidityUnit.Off.equals(humidityUnit) && humidity >= 0)
		{
			humidityStr = humidity + "%";
		}

		infoOverlay.setCaption(statusText, iconText);
		infoOverlay.setValues(temperatureStr, pressureStr, humidityStr);
		infoOverlay.refresh();
	}

	private void showCurrentCondition(boolean useTimer)
	{
		if (currentCondition != null)
		{
			// With the timer, the scene is redrawn too, since it may still show a forecast.
			if (useTimer)
				showCondition(currentCondition, currentTemperature, currentPressure, currentHumidity, getString(R.string.status_current), false);
			else
				updateOverlay(currentTemperature, currentPressure, currentHumidity, getString(R.string.status_current), getString(currentCondition.getIconResId()));
		}
		else
		{
			// With no reading yet, a refresh is requested instead.
			refreshLocation();
		}
	}
	
	@Override
	public final void onShake()
	{
		// Shakes act only in auto mode. With features switched on, each shake steps forecastIndex
		// 0, 1, 2 and back to 0. With features off, a shake only refreshes the overlay with the
		// current values.
		if (isAutoMode())
		{
			if (featureSettings.isSwitchedOn())
			{
				forecastIndex++;
				if (forecastIndex > 2)
					forecastIndex = 0;

				if (forecastIndex == 0)
				{
					showCondition(currentCondition, currentTemperature, currentPressure, currentHumidity, getString(R.string.status_current), false);
				}
				else
				{
					ForecastRecord record = forecastRecords[forecastIndex - 1];
					// A fresh cached forecast is shown at once. A missing or expired one is
					// cleared and requested for its date, and onForecastReceived shows it if
					// forecastIndex still points at that date when it arrives.
					if (record != null && !record.isExpired())
						showCondition(record.getCondition(), record.getTemperature(), record.getPressure(), record.getHumidity(), getStatusText(), true);
					else
					{
						forecastRecords[forecastIndex - 1] = null;

						weatherSource.refreshForDate(DateUtils.addDays(forecastIndex));
					}
				}
			}
			else
			{
				showCurrentCondition(false);
			}
		}
	}

	@Override
	protected final void initDefaults(SharedPreferences prefs)
	{
		// Each missing key gets its default, committed one key at a time. Keys already present
		// keep their stored value.
		super.initDefaults(prefs);
		
		if (!prefs.contains(keyCondition))
		{
			prefs.edit().putString(keyCondition, TimeOfDay.Current.toString()).commit();
		}

		if (!prefs.contains(keyConditionSetting))
		{
			prefs.edit().putString(keyConditionSetting, ConditionSetting.getAutoValue()).commit();
		}

		if (!prefs.contains(keyTemperatureUnit))
		{
			prefs.edit().putString(keyTemperatureUnit, TemperatureUnit.Celsius.toString()).commit();
		}

		if (!prefs.contains(keyPressureUnit))
		{
			prefs.edit().putString(keyPressureUnit, PressureUnit.Off.toString()).commit();
		}

		if (!prefs.contains(keyHumidityUnit))
		{
			prefs.edit().putString(keyHumidityUnit, HumidityUnit.Off.toString()).commit();
		}

		if (!prefs.contains(keyFeatures))
		{
			prefs.edit().putString(keyFeatures, featureSettings.toString()).commit();
		}
	}

	@Override
	public final void onConditionReceived(WeatherCondition condition, int temperature, int pressure, int humidity)
	{
		// The reading is stored even when null, so a later showCurrentCondition requests a
		// refresh. It is drawn only in auto mode while the current view (index 0) is selected.
		currentCondition = condition;
		currentTemperature = temperature;
		currentPressure = pressure;
		currentHumidity = humidity;
		if (condition != null)
		{
			Log.i("LiveWeather", "Got weather condition: " + condition + ", t°C = " + temperature);
			if (isAutoMode() && forecastIndex == 0)
				showCondition(condition, temperature, pressure, humidity, getString(R.string.status_current), false);
		}
	}

	@Override
	public final void onForecastReceived(Date date, WeatherCondition condition, int temperature, int pressure, int humidity)
	{
		if (condition != null && date != null)
		{
			Log.i("LiveWeather", "Got forecast for " + DateUtils.formatDate(date));
			// A forecast for any other date than the one forecastIndex now points at is dropped
			// without being cached.
			if (forecastIndex > 0 && isAutoMode()
					&& DateUtils.isSameDay(DateUtils.addDays(forecastIndex), date))
			{
				Log.i("LiveWeather", "Show forecast");
				ForecastRecord record = new ForecastRecord(date, condition, temperature, pressure, humidity);
				forecastRecords[forecastIndex - 1] = record;
				showCondition(condition, temperature, pressure, humidity, getStatusText(), true);
			}
		}
	}
	
	@Override
	protected final void onCameraCreated(org.andengine.b.a.a_2 camera)
	{
		super.onCameraCreated(camera);
		infoOverlay.attachToCamera(camera);
	}
	
	@Override
	public final void onTimeChanged()
	{
		Log.i("LiveWeather", "System time changed");
		// Only a clock-following time of day is recomputed. A fixed choice ignores clock and time
		// zone changes.
		if (TimeOfDay.Current.equals(timeOfDay)){
			
			applyTimeOfDay(computeTimeOfDay());
		}
	}

	protected WeatherTextures createTextures()
	{
		return new WeatherTextures(this);
	}

	@Override
	public final int getDesiredWidth()
	{
		return 960;
	}

	@Override
	public final int getDesiredHeight()
	{
		return 800;
	}

	@Override
	protected final void loadResources()
	{
		textures.loadResources();
	}

	@Override
	protected final WallpaperScene getScene()
	{
		return weatherScene;
	}

	@Override
	protected final void onPrepareScene()
	{
		super.onPrepareScene();
		
		infoOverlay.prepare();
		
		weatherScene.addOverlay(infoOverlay);
		
		weatherScene.addUpdateHandler(updateHandler);
	}
	
	@Override
	protected final void onSetup()
	{
		// Creates the source, shake detector and receiver that the other callbacks use. The
		// receiver listens for clock and time zone changes and is unregistered in onDestroy.
		weatherSource = new WorldWeatherOnlineSource(getApplicationContext());
		weatherSource.setListener(this);
		shakeDetector = new ShakeDetector(getApplicationContext(), this);
		timeChangeReceiver = new TimeChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		registerReceiver(timeChangeReceiver, filter);
	}

	public final WeatherTextures getTextures()
	{
		return textures;
	}

	public final SunriseSunsetCalculator getSunCalculator()
	{
		return sunCalculator;
	}
	
	@Override
	public final synchronized void onResume() {
		
		super.onResume();
		
		if (pausedAtMillis > 0){
			// The pause length is clamped at 0 in case the clock moved backwards.
			advanceTimers(Math.max(0, System.currentTimeMillis() - pausedAtMillis));
			pausedAtMillis = 0;
		}
		
		if (TimeOfDay.Current.equals(timeOfDay)){
			
			applyTimeOfDay(computeTimeOfDay());
		}
		
		// After the source is checked, forecastIndex returns to 0, so resuming always shows
		// current conditions before shake detection restarts.
		weatherSource.checkPending();
		
		forecastIndex = 0;
		if (isAutoMode())
		{
			// A stored reading is redrawn together with the scene. With none, a refresh is made
			// only while lastLocationRequest is still negative.
			if (currentCondition != null)
				showCurrentCondition(true);
			else if (lastLocationRequest < 0)
				refreshLocation();
		}
		
		shakeDetector.register();
	}
	
	@Override
	public final void onPause()
	{
		// The pause time is recorded so onResume can add the pause length to the timers.
		pausedAtMillis = System.currentTimeMillis();
		shakeDetector.unregister();
		super.onPause();
	}

	@Override
	public final void onIdle() {
		
		if (TimeOfDay.Current.equals(timeOfDay)){
			
			applyTimeOfDay(computeTimeOfDay());
		}
	}
	
	@Override
	public void onDestroy() {
		
		// The null checks cover a service destroyed before onSetup created these objects.
		if (weatherSource != null)
			weatherSource.removeListener(this);
		
		if (timeChangeReceiver != null)
			unregisterReceiver(timeChangeReceiver);
		
		super.onDestroy();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	
		Log.i("LiveWeather", "Preference changed: " + key);
		super.onSharedPreferenceChanged(sharedPreferences, key);
		// A null key runs every block below and reloads all settings; otherwise only the block for
		// the changed key runs.
		if (key == null || key.equals(keyCondition) || key.equals(keyConditionSetting))
		{
			applyTimeAndCondition(
				TimeOfDay.fromSetting(sharedPreferences.getString(keyCondition, TimeOfDay.Current.toString())),
				ConditionSetting.fromSetting(sharedPreferences.getString(keyConditionSetting, ConditionSetting.getAutoValue())));
		}
		
		if (key == null || key.equals(keyIconSet))
		{
			// The icon set is kept so that turning cycling off can apply it again.
			iconSet = PreferenceSet.fromSetting(sharedPreferences.getString(keyIconSet, null));
			weatherScene.applyPreferences(iconSet, !cycleEnabled);
		}
		
		if (key == null || key.equals(keyCycleEnabled))
		{
			boolean isEnabled = sharedPreferences.getBoolean(keyCycleEnabled, false);
			// Only a real change acts. Switching cycling on restarts the cycle; switching it off
			// applies the stored icon set again, if one was loaded.
			if (cycleEnabled != isEnabled)
			{
				cycleEnabled = isEnabled;
				if (cycleEnabled){
					
					resetCycle();
				}
				else if (iconSet != null) {
					
					weatherScene.applyPreferences(iconSet, true);
				}	
			}
		}
		
		if (key == null || key.equals(keyRandomTimeOfDay))
		{
			boolean isEnabled = sharedPreferences.getBoolean(keyRandomTimeOfDay, false);
			// Turning random time on picks a time at once; turning it off redraws from the stored
			// settings.
			if (randomTimeOfDay != isEnabled)
			{
				randomTimeOfDay = isEnabled;
				if (randomTimeOfDay)
					randomizeTimeOfDay();
				else
					applyTimeAndCondition(timeOfDay, conditionSetting);
			}
		}
		
		if (key == null || key.equals(keyRandomCondition))
		{
			boolean isEnabled = sharedPreferences.getBoolean(keyRandomCondition, false);
			// Same pattern for the condition: turning it on picks a random one at once, and
			// turning it off redraws from the stored settings.
			if (randomCondition != isEnabled)
			{
				randomCondition = isEnabled;
				if (randomCondition)
					randomizeCondition();
				else
					applyTimeAndCondition(timeOfDay, conditionSetting);
			}
		}
		
		if(key == null || key.equals(keyUpdateInterval))
		{
			updateIntervalMs = sharedPreferences.getInt(keyUpdateInterval, 600000);
		}
		
		if (key == null || key.equals(keyTemperatureUnit))
		{
			temperatureUnit = TemperatureUnit.fromSetting(
				sharedPreferences.getString(keyTemperatureUnit, temperatureUnit.toString()));
		}
		
		if (key == null || key.equals(keyPressureUnit))
		{
			pressureUnit = PressureUnit.fromSetting(
				sharedPreferences.getString(keyPressureUnit, pressureUnit.toString()));
		}

		if (key == null || key.equals(keyHumidityUnit))
		{
			humidityUnit = HumidityUnit.fromSetting(
				sharedPreferences.getString(keyHumidityUnit, humidityUnit.toString()));
		}
		
		if (key == null || key.equals(keyFeatures)){
			
			featureSettings = new SwitchSettings(sharedPreferences.getString(keyFeatures, featureSettings.toString()));
			// When features are turned off while a forecast is shown, the view returns to current
			// conditions.
			if (!featureSettings.isSwitchedOn() && forecastIndex != 0)
			{
				forecastIndex = 0;
				showCondition(currentCondition, currentTemperature, currentPressure, currentHumidity, getString(R.string.status_current), false);
			}
		}
	}
}
