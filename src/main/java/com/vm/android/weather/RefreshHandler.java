/*
 * Runs on the Looper of the thread that creates it, turning one message code into the source's
 * refresh and passing other messages to Handler's default handling.
 */
package com.vm.android.weather;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	
	private LocationWeatherSource weather;
	
	RefreshHandler(LocationWeatherSource weather) {
		this.weather = weather;
	}
	
	@Override
	public final void handleMessage(Message message) {

		// message asking for a weather refresh
		if (message.what == 142) {
			weather.refresh();
		} else {
			super.handleMessage(message);
		}
	}
}
