/*
 * Handles the decline button. It stores stop_rate as true, so RateDialog.isRateStopped returns
 * true afterwards, then dismisses the dialog and notifies the callback.
 */
package com.vm.android.rate;

import android.app.Dialog;
import android.view.View;

final class NoThanksClickListener implements View.OnClickListener {
	private final RateCallback callback;
	private final Dialog dialog;

	NoThanksClickListener(RateCallback callback, Dialog rateDialog) {
		this.callback = callback;
		this.dialog = rateDialog;
	}

	@Override
	public final void onClick(View v) {
		// commit() writes synchronously, so the flag is stored before the dismissal callback runs.
		callback.getPreferences()
				.edit()
				.putBoolean(RateDialog.stopRateKey, true)
				.commit();
		dialog.dismiss();
		callback.onRateDismissed();
	}
}
