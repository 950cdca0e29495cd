package com.vm.android.liveweather;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.vm.android.setup.SetupHelper;
import com.vm.android.util.ActivityHelper;
import com.vm.android.util.SettingsHost;
import com.vm.android.liveweather.aegl.R;

public class WeatherWallpaperSettings extends PreferenceActivity implements
		SettingsHost {

	@Override
	public final SharedPreferences getSettings() {
		return getSharedPreferences("liveweathersettings", 0);
	}

	@Override
	public final void finishBack() {
		// Calls the base handler directly; calling onBackPressed here would route back through
		// handleBack again.
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		ActivityHelper.handleBack(this, this);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		Toast.makeText(this, "apkmania.com", 1).show();
		super.onCreate(bundle);
		// Must match the name used in getSettings so both read and write one preference file.
		getPreferenceManager().setSharedPreferencesName("liveweathersettings");
		// Preferences are only shown once setup is complete
		if (!SetupHelper.isReady())
			SetupHelper.start(this);
		else {
			addPreferencesFromResource(R.xml.weather_settings);
		}
	}

	@Override
	protected Dialog onCreateDialog(int i) {
		// An id claimed by both helpers goes to ActivityHelper.
		if (ActivityHelper.isDialogId(i))
			return ActivityHelper
					.createDialog(this, "com.vm.android.liveweather.aegl", this);
		if (SetupHelper.isDialogId(i))
			return SetupHelper.createDialog(this);
		else
			return super.onCreateDialog(i);
	}
}
