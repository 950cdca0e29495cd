/*
 * Closes the screen that owns the licence dialog, whichever button was pressed; the listener keeps
 * that activity for as long as the dialog holds it.
 */
package com.vm.android.license;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on the licence dialog closes the screen.
 */
final class LicenseDialogClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	LicenseDialogClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
