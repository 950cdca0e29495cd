/*
 * Scene that builds a fixed list of weather effects, attaches their entities, and keeps one
 * WeatherState that every effect receives at construction. Changes to time of day, condition or
 * index go through updateCondition, which, once the scene has been created, hands the state to the
 * WeatherManager and then notifies each effect in list order. Each frame, onUpdate forwards the
 * elapsed time to effects that are not paused. Preference and random calls toggle effect
 * visibility and speed.
 */
package com.vm.android.liveweather;

import android.util.Log;

import com.vm.android.liveweather.effect.AirshipEffect;
import com.vm.android.liveweather.effect.BirdEffect;
import com.vm.android.liveweather.effect.BoatEffect;
import com.vm.android.liveweather.effect.CloudEffect;
import com.vm.android.liveweather.effect.LightningEffect;
import com.vm.android.liveweather.effect.MeteoriteEffect;
import com.vm.android.liveweather.effect.RainEffect;
import com.vm.android.liveweather.effect.SleetEffect;
import com.vm.android.liveweather.effect.SmokeEffect;
import com.vm.android.liveweather.effect.SnowEffect;
import com.vm.android.liveweather.effect.WeatherEffect;
import com.vm.android.liveweather.model.TimeOfDay;
import com.vm.android.liveweather.model.WeatherManager;
import com.vm.android.liveweather.model.WeatherState;
import com.vm.android.liveweather.preference.EffectPreference;
import com.vm.android.liveweather.preference.EffectPreferences;
import com.vm.android.weather.model.WeatherCondition;
import com.vm.android.wallpaper.Gles2WallpaperService;
import com.vm.android.wallpaper.WallpaperScene;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final public class WeatherScene extends WallpaperScene {

	/**
	 * Stays false until onCreate has built the effects, so condition changes made earlier only
	 * update state and are applied once creation finishes.
	 */
	private boolean running = false;
	/**
	 * The same instance is passed to every effect and changed in place by updateCondition; it
	 * starts as cloudy daytime.
	 */
	private WeatherState state = new WeatherState(WeatherCondition.Cloudy,
			TimeOfDay.Day);
	private WeatherManager manager;
	private List<WeatherEffect> effects;

	public WeatherScene(final Gles2WallpaperService service) {
		super(service);
	}

	/**
	 * Requires onCreate to have run, since manager and effects are null before it.
	 */
	private void applyCondition() {
		Log.i("LiveWeather", "Pass condition to effects");
		manager.apply(state, (WeatherWallpaperService) getService(), this);
		final Iterator<WeatherEffect> iter = effects.iterator();
		while (iter.hasNext()) {
			final WeatherEffect effect = iter.next();
			effect.onWeatherChanged(state);
		}
	}

	@Override
	public final void onCreate() {
		// The service is cast to WeatherWallpaperService, so this scene only works with that
		// service type.
		final WeatherWallpaperService service = (WeatherWallpaperService) getService();
		manager = new WeatherManager();
		effects = new ArrayList<WeatherEffect>();
		// The list order here is also the attachment order below and the order in which effects
		// are updated and notified.
		effects.add(new MeteoriteEffect(state, service));
		effects.add(new CloudEffect(1, 100, 50, state, service));
		effects.add(new CloudEffect(1, 600, 70, state, service));
		effects.add(new CloudEffect(2, 150, 210, state, service));
		effects.add(new CloudEffect(2, 450, 260, state, service));
		effects.add(new CloudEffect(2, 800, 240, state, service));
		effects.add(new LightningEffect(1, state, service));
		effects.add(new LightningEffect(2, state, service));
		effects.add(new SmokeEffect(service));
		effects.add(new AirshipEffect(state, service));
		effects.add(new BoatEffect(state, service));
		effects.add(new BirdEffect(1, state, service));
		effects.add(new BirdEffect(2, state, service));
		effects.add(new BirdEffect(3, state, service));
		effects.add(new SnowEffect(state, service));
		effects.add(new RainEffect(state, service));
		effects.add(new SleetEffect(state, service));
		Log.i("LiveWeather", "Set initial condition: " + state);

		final Iterator<WeatherEffect> iter = effects.iterator();
		while (iter.hasNext()) {
			final WeatherEffect effect = iter.next();
			attachEntity(effect.getEntity());
		}

		// running is set only after reset and before applyCondition, so the initial state reaches
		// the manager and effects here.
		reset();
		running = true;
		applyCondition();
	}

	@Override
	protected final void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		final Iterator<WeatherEffect> iter = effects.iterator();
		while (iter.hasNext()) {
			final WeatherEffect effect = iter.next();
			// Paused effects are skipped entirely and receive no elapsed time for this frame.
			if (!effect.isPaused())
				effect.onUpdate(pSecondsElapsed);
		}
	}

	public final void applyPreferences(final EffectPreferences prefs, final boolean speed) {
		final Iterator<WeatherEffect> iter = effects.iterator();
		while (iter.hasNext()) {
			final WeatherEffect effect = iter.next();
			// Looked up by effect name and used without a null check, so every effect name must
			// have an entry in prefs.
			final EffectPreference pref = prefs.get(effect.getName());
			// Speed changes only when the caller asks for it, while visibility is always taken
			// from the preference.
			if (speed)
				effect.setSpeed(pref.getSpeed());
			effect.setVisible(pref.isVisible());
		}
	}

	public final void addOverlay(final org.andengine.c.c_2 overlay) {
		// The single overlay is wrapped in a one-element array for the inherited attachChildren.
		attachChildren(new org.andengine.c.c_2[] { overlay });
	}

	public final void addUpdateHandler(final org.andengine.b.b.d updateHandler) {
		// Passes the handler straight to the inherited a method.
		a(updateHandler);
	}

	public final boolean changeWeather(final WeatherCondition condition) {
		// A new condition always restarts at index 0 and keeps the current time of day; e.g.
		// Day/Cloudy/2 with a different condition becomes Day/new/0.
		return this
				.updateCondition(state.getTimeOfDay(), condition, 0);
	}

	public final boolean changeTimeOfDay(final TimeOfDay timeOfDay) {
		// Keeps the current condition and index, so only the time-of-day check can report a
		// change.
		return this.updateCondition(timeOfDay, state
				.getCondition(), state.getIndex());
	}

	public final boolean updateCondition(final TimeOfDay timeOfDay,
			final WeatherCondition condition, final int index) {
		// A null time of day or condition never counts as a change, although the setters below
		// still receive the null.
		final boolean changedCondition = (timeOfDay != null && !timeOfDay
				.equals(state.getTimeOfDay()))
				|| (condition != null && !condition.equals(state.getCondition()));
		// An index difference counts on its own; e.g. Day/Cloudy/0 to Day/Cloudy/1 returns true
		// and reapplies the state.
		final boolean changedIndex = index != state.getIndex();
		final boolean changed = changedCondition || changedIndex;
		// State is written whether or not anything changed, so an unchanged call overwrites it
		// with identical values.
		this.state.setTimeOfDay(timeOfDay);
		this.state.setCondition(condition);
		this.state.setIndex(index);

		if (changed)
			Log.i("LiveWeather", "Condition changed: " + state);

		// Before onCreate sets running, a change is only stored and logged; onCreate then applies
		// it.
		if (changed && running)
			applyCondition();

		return changed;
	}

	// Randomly shows or hides the airship, boat and bird effects.
	public final void randomizeMovers() {
		final Iterator<WeatherEffect> iter = effects.iterator();
		while (iter.hasNext()) {
			final WeatherEffect effect = iter.next();
			final String name = effect.getName();
			if ("airship".equals(name) || "boat".equals(name)
					|| "bird".equals(name)) {
				// Each matching effect gets its own draw, so each is visible about half the time;
				// effects with other names are left untouched.
				effect.setVisible(Math.random() > .5);
			}
		}
	}
}
