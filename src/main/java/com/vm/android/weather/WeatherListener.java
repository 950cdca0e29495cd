/*
 * Callbacks a weather source makes with parsed results; the shown sources post the two data
 * callbacks through a UI handler and call onIdle from finishLocationUpdate.
 */
package com.vm.android.weather;

import com.vm.android.weather.model.WeatherCondition;

import java.util.Date;

public interface WeatherListener {
	
    public abstract void onConditionReceived(WeatherCondition condition, int temp, int pressure,
                                             int humidity);
    
    public abstract void onForecastReceived(Date date, WeatherCondition condition, int maxTemp,
    										int pressure, int humidity);
    
    public abstract void onIdle();

}
