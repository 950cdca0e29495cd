/*
 * Receives a denial from LicenseChecker, delivered through its handler by NotLicensedRunnable.
 */
package com.vm.android.license;

public interface LicenseDenialListener {
	void onLicenseDenied();
}
