/*
 * Supplies the preferences that hold the stop_rate flag, and is notified whenever the rate dialog
 * closes through any of its buttons.
 */
package com.vm.android.rate;

import android.content.SharedPreferences;

public interface RateCallback {
	SharedPreferences getPreferences();
	void onRateDismissed();
}
