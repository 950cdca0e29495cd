/*
 * Turns the three callbacks it receives into the shared static flags on LicenseChecker. a() marks
 * the app licensed. a(int) marks it licensed but retrying for reason 291, and unlicensed for any
 * other reason. b(int) only logs the error code. On a denial it posts a NotLicensedRunnable to the
 * checker's handler, so the denial listener runs through that handler rather than directly inside
 * this callback.
 */
package com.vm.android.license;

import android.util.Log;

import com.a.a.a.a.m;

final class LicenseCallback implements m {
	final LicenseChecker checker;
	
	LicenseCallback(LicenseChecker checker) {
		this.checker = checker;
	}

	@Override
	public final void a() {
		Log.i(LicenseChecker.TAG, "licensed");
		LicenseChecker.licensed = true;
		LicenseChecker.retrying = false;
	}

	@Override
	public final void a(int reason) {
		// 291: the check should be retried
		if (reason == 291) {
			Log.w(LicenseChecker.TAG, "licensing should retry");
			// A retry keeps isLicensed() returning true.
			LicenseChecker.licensed = true;
			LicenseChecker.retrying = true;
		} else {
			Log.w(LicenseChecker.TAG, "not licensed");
			LicenseChecker.licensed = false;
			LicenseChecker.retrying = false;
			// The handler is the one created in LicenseChecker's constructor.
			this.checker.handler.post(new NotLicensedRunnable(this));
		}
	}

	@Override
	public final void b(int error) {
		Log.w(LicenseChecker.TAG, "licensing error");
		// Codes outside 1 to 6 get only the general warning above, and no error changes licensed
		// or retrying.
		switch (error) {
		case 4:
			Log.i(LicenseChecker.TAG, "ERROR_CHECK_IN_PROGRESS");
			break;
		case 1:
			Log.i(LicenseChecker.TAG, "ERROR_INVALID_PACKAGE_NAME");
			break;
		case 5:
			Log.i(LicenseChecker.TAG, "ERROR_INVALID_PUBLIC_KEY");
			break;
		case 6:
			Log.i(LicenseChecker.TAG, "ERROR_MISSING_PERMISSION");
			break;
		case 2:
			Log.i(LicenseChecker.TAG, "ERROR_NON_MATCHING_UID");
			break;
		case 3:
			Log.i(LicenseChecker.TAG, "ERROR_NOT_MARKET_MANAGED");
			break;
		default:
			break;
		}
	}

}
