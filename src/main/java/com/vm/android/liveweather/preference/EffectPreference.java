/*
 * Holds one effect's immutable visibility and speed; a speed of 200 would mean twice the normal
 * rate.
 */
package com.vm.android.liveweather.preference;

/**
 * Whether an effect shows, and its speed in percent (100 is the normal rate).
 */
public final class EffectPreference {
	private final boolean visible;
	private final int speed;

	public EffectPreference(final boolean visible, final int speed) {
		this.visible = visible;
		this.speed = speed;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final int getSpeed() {
		return speed;
	}
}
