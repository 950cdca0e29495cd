package com.vm.android.liveweather.effect;

import com.vm.android.liveweather.model.WeatherState;

import org.andengine.c.a_2;

public abstract class WeatherEffect {
	private a_2 entity;
	private boolean visible = true;
	private boolean paused = false;
	/**
	 * Percentage: subclasses multiply by speed / 100, so 100 is the normal rate.
	 */
	private int speed = 100;

	// Frame indices running forward through one row of the tile sheet and back again, without repeating the ends.
	protected static int[] createIndices(int frames, int row) {
		// frames must be at least 2. With frames = 5, row = 1: 5,6,7,8,9,8,7,6.
		int[] result = new int[frames * 2 - 2];
		for (int i = 0; i < frames; i++) {
			result[i] = i + frames * row;
		}
		// Starts below the top frame and stops above the first, so no end repeats.
		for (int i = frames - 2, t = frames; i > 0; i--, t++) {
			result[t] = i + frames * row;
		}
		return result;
	}

	// One duration per entry of the sequence built by createIndices.
	protected static long[] createLongArray(int length, long value) {
		// Sized like createIndices, so pass it the same frame count.
		long[] result = new long[length * 2 - 2];
		java.util.Arrays.fill(result, value);
		return result;
	}

	public abstract String getName();

	public abstract void onUpdate(float dt);

	public final void setSpeed(int speed) {
		this.speed = speed;
	}

	public abstract void onWeatherChanged(WeatherState state);

	protected final void setEntity(a_2 e) {
		this.entity = e;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (entity != null) {
			entity.b(visible);
		}
	}

	protected final void setPaused(boolean paused) {
		this.paused = paused;
	}

	protected final boolean hasEntity() {
		return (entity != null);
	}

	public final a_2 getEntity() {
		return entity;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final boolean isPaused() {
		return paused;
	}

	public final int getSpeed() {
		return speed;
	}
}
