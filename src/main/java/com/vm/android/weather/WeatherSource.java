/*
 * Contract for a weather provider: request refreshes for now or a date, re-check pending work,
 * read the location and attach one listener.
 */
package com.vm.android.weather;

import android.location.Location;

import java.util.Date;

public interface WeatherSource {
	
    public Location getLocation(boolean force);
    
    public void refresh();
    
    public void refreshForDate(Date date);
    
    public void checkPending();
    
    public void setListener(WeatherListener listener);
    
    public void removeListener(WeatherListener listener);

}
