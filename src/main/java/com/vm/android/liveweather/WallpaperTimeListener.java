/*
 * Callback through which TimeChangeReceiver reports a change of system time.
 */
package com.vm.android.liveweather;

interface WallpaperTimeListener
{
	void onTimeChanged();
}
