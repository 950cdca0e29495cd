/*
 * A wallpaper service variant whose constructor gets LightningTextures instead of WeatherTextures,
 * and which reports a fixed settings name.
 */
package com.vm.android.liveweather;

public class WeatherWallpaperServiceFull extends WeatherWallpaperService
{

	@Override
	protected final WeatherTextures createTextures()
	{
		return new LightningTextures(this);
	}

	@Override
	protected final String getSettingsName() {
		
		return ("YOUR_LICENSE_PUBLIC_KEY");
	}
}
