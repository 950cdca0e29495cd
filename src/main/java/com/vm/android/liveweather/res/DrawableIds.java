/*
 * Fixed drawable identifier that WeatherTextures.loadResources loads as the tiled background.
 */
package com.vm.android.liveweather.res;

public final class DrawableIds {

	public static final int backgroundId = 2130837504;
}
