/*
 * Looks up an effect's preference by name; an implementation may ignore the name, as PreferenceSet
 * does.
 */
package com.vm.android.liveweather.preference;

/**
 * The preference of each effect, by the effect's name.
 */
public interface EffectPreferences {
	EffectPreference get(String name);
}
