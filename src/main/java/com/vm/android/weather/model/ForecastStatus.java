/*
 * Describes a forecast selection, either the shared default from getInstance or a dated instance
 * from forDate with index 0.
 */
package com.vm.android.weather.model;

import java.util.Date;

public final class ForecastStatus
{
	private static ForecastStatus instance = new ForecastStatus();
	
	public static ForecastStatus getInstance(){
		return instance;
	}
	
	public static ForecastStatus forDate(Date date){
		return new ForecastStatus(date);
	}
	
	private boolean isDefault = true;
	private Date date = null;
	private int index = 0;
	private boolean enabled = false;
	
	private ForecastStatus(){}
	
	private ForecastStatus(Date date){
		this.isDefault = false;
		this.date = date;
		this.index = 0;
	}

	public final boolean isDefault() {
		return isDefault;
	}

	public final Date getDate() {
		return date;
	}

	public final int getIndex() {
		return index;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * Equality compares isDefault, date and index, treating two null dates as equal; enabled plays
	 * no part. hashCode uses the same three fields, so equal objects get equal hashes.
	 */
	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ForecastStatus other = (ForecastStatus) obj;
		if (isDefault != other.isDefault)
			return false;
		if (date == null) {
			if (other.date != null)
				return false;
		} else if (!date.equals(other.date))
			return false;
		if (index != other.index)
			return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (isDefault ? 1231 : 1237);
		result = prime * result + ((date == null) ? 0 : date.hashCode());
		result = prime * result + index;
		return result;
	}
	
}
