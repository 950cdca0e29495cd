/*
 * Handles remind-later by closing the dialog and notifying the callback without touching
 * stop_rate. isRateStopped therefore stays unchanged, and the prompt can be shown again.
 */
package com.vm.android.rate;

import android.app.Dialog;
import android.view.View;

final class RemindLaterClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final RateCallback callback;

	RemindLaterClickListener(Dialog rateDialog, RateCallback callback) {
		this.dialog = rateDialog;
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		callback.onRateDismissed();
	}
}
