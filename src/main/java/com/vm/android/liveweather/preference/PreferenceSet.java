package com.vm.android.liveweather.preference;

import com.vm.android.settings.VisibleSpeedSettings;

/**
 * The effects' setting: one visibility and speed, stored as the JSON of a
 * VisibleSpeedPreferenceDialog, that every effect takes.
 */
public final class PreferenceSet implements EffectPreferences {
	private final EffectPreference preference;

	private PreferenceSet(final EffectPreference preference) {
		this.preference = preference;
	}

	/**
	 * A null or unparsable setting gives visible at speed 100.
	 */
	public static PreferenceSet fromSetting(final String setting) {
		final VisibleSpeedSettings settings = new VisibleSpeedSettings(setting);
		return new PreferenceSet(new EffectPreference(settings.isEnabled(), settings.getSpeed()));
	}

	@Override
	public final EffectPreference get(final String name) {
		return preference;
	}
}
