package com.vm.android.liveweather;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.vm.android.license.LicenseChecker;
import com.vm.android.rate.RateCallback;
import com.vm.android.rate.RateDialog;
import com.vm.android.liveweather.aegl.R;

public class WeatherWallpaperSettings extends PreferenceActivity implements
		RateCallback {

	@Override
	public final SharedPreferences getPreferences() {
		return getSharedPreferences("liveweathersettings", MODE_PRIVATE);
	}

	@Override
	public final void onRateDismissed() {
		// Calls the base handler directly; calling onBackPressed here would route back through
		// the rate dialog again.
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// The rate dialog comes first until rating is stopped; its answer then leaves the screen.
		if (RateDialog.isRateStopped(this))
			onRateDismissed();
		else
			RateDialog.showRateDialog(this);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		Toast.makeText(this, "apkmania.com", Toast.LENGTH_LONG).show();
		super.onCreate(bundle);
		// Must match the name used in getPreferences so both read and write one preference file.
		getPreferenceManager().setSharedPreferencesName("liveweathersettings");
		// Preferences are only shown once setup is complete
		if (!LicenseChecker.isLicensed())
			LicenseChecker.showLicenseDialog(this);
		else {
			addPreferencesFromResource(R.xml.weather_settings);
		}
	}

	@Override
	protected Dialog onCreateDialog(int i) {
		// An id claimed by both helpers goes to the rate dialog.
		if (RateDialog.isRateDialogId(i))
			return RateDialog
					.createDialog(this, "com.vm.android.liveweather.aegl", this);
		if (LicenseChecker.isLicenseDialogId(i))
			return LicenseChecker.createLicenseDialog(this);
		else
			return super.onCreateDialog(i);
	}
}
