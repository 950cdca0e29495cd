/*
 * Handles both rate buttons. It sets stop_rate first, so isRateStopped reports true, then opens
 * the store page for appPackage, dismisses the dialog and notifies the callback.
 */
package com.vm.android.rate;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class RateNowClickListener implements View.OnClickListener {
	private final RateCallback callback;
	private final Activity activity;
	private final String appPackage;
	private final Dialog dialog;

	RateNowClickListener(RateCallback callback, Activity activity, String appPackage, Dialog dialog) {
		this.callback = callback;
		this.activity = activity;
		this.appPackage = appPackage;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		callback.getPreferences()
				.edit()
				.putBoolean(RateDialog.stopRateKey, true)
				.commit();
		// The flag is already committed, so it stays set even when no market app is found.
		RateDialog.openMarket(activity, appPackage);
		dialog.dismiss();
		callback.onRateDismissed();
	}
}
