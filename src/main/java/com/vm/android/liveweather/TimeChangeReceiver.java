/*
 * A broadcast receiver that passes every broadcast it gets to its WallpaperTimeListener, which the
 * service registers for clock and time zone changes.
 */
package com.vm.android.liveweather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimeChangeReceiver extends BroadcastReceiver{

	private WallpaperTimeListener listener;
	
	public TimeChangeReceiver(WallpaperTimeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The intent is not inspected, so any action it is registered for triggers the callback.
		listener.onTimeChanged();
	}

}
