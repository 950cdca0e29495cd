/*
 * Carries a denial onto LicenseChecker's handler and, when run, calls the checker's denial
 * listener, reaching it through the callback.
 */
package com.vm.android.license;

final class NotLicensedRunnable implements Runnable {
	final LicenseCallback callback;

	NotLicensedRunnable(LicenseCallback licenseCallback) {
		this.callback = licenseCallback;
	}

	@Override
	public final void run() {
		callback.checker.denialListener.onLicenseDenied();
	}
}
