/*
 * Holds the mutable condition, time of day and index that the scene shows. The setters ignore
 * null, so once a non-null value is set it is never lost. The getters below derive the falling
 * weather, the switches and the tile numbers from those two values.
 */
package com.vm.android.liveweather.model;

import com.vm.android.weather.model.WeatherCondition;

/**
 * What the scene shows: a condition at a time of day, and an index. The effects read their tiles
 * and switches from it.
 */
public final class WeatherState {
	private WeatherCondition condition;
	private TimeOfDay timeOfDay;
	/**
	 * No derived getter reads the index; it only appears in toString.
	 */
	private int index = 0;

	public WeatherState(final WeatherCondition condition, final TimeOfDay timeOfDay) {
		this.condition = condition;
		this.timeOfDay = timeOfDay;
	}

	public final WeatherCondition getCondition() {
		return condition;
	}

	/**
	 * A null condition keeps the current one.
	 */
	public final void setCondition(final WeatherCondition condition) {
		if (condition != null)
			this.condition = condition;
	}

	public final TimeOfDay getTimeOfDay() {
		return timeOfDay;
	}

	/**
	 * A null time of day keeps the current one.
	 */
	public final void setTimeOfDay(final TimeOfDay timeOfDay) {
		if (timeOfDay != null)
			this.timeOfDay = timeOfDay;
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(final int index) {
		this.index = index;
	}

	/**
	 * Rain falls in Rain and Storm.
	 */
	public final WeatherType getWeatherType() {
		// Storm counts as rain. Clear, Cloudy and any other condition give None.
		switch (condition) {
			case Rain:
			case Storm:
				return WeatherType.Rain;
			case Snow:
				return WeatherType.Snow;
			case Sleet:
				return WeatherType.Sleet;
			default:
				return WeatherType.None;
		}
	}

	public final boolean isStormy() {
		return WeatherCondition.Storm.equals(condition);
	}

	public final boolean isMeteoriteActive() {
		// True only on a clear night; Current never counts as Night here.
		return TimeOfDay.Night.equals(timeOfDay) && WeatherCondition.Clear.equals(condition);
	}

	/**
	 * The cloud strip has one tile per condition, in the conditions' order.
	 */
	public final int getCloudTile() {
		// This depends on the declaration order of WeatherCondition, so reordering that enum
		// shifts every cloud tile.
		return condition.ordinal();
	}

	/**
	 * Day 0, Sunset 1, Night 2.
	 */
	public final int getBoatTile() {
		// Current has ordinal 3, so it asks for a fourth tile; reordering TimeOfDay shifts the
		// tiles.
		return timeOfDay.ordinal();
	}

	public final int getAirshipTile() {
		return timeOfDay.ordinal();
	}

	/**
	 * The birds' sheet row: 0 by day, else 1.
	 */
	public final int getBirdRow() {
		// Sunset, Night and Current all use row 1.
		return TimeOfDay.Day.equals(timeOfDay) ? 0 : 1;
	}

	@Override
	public final String toString() {
		return condition + ", " + timeOfDay + ", index " + index;
	}
}
