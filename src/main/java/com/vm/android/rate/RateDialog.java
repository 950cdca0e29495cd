/*
 * Builds and identifies an untitled rate dialog from a fixed layout, wiring its four buttons to
 * listeners that share one RateCallback. Both rate buttons and the no-thanks button set the
 * stop_rate preference that isRateStopped reads; remind-later only closes the dialog.
 * showRateDialog and isRateDialogId use dialog id 1010, so the activity's dialog creation must
 * call createDialog for that id.
 */
package com.vm.android.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;

public final class RateDialog {
	static String stopRateKey = "stop_rate";
	private static String showChecksKey = "show_rate_checks_number";
	private static int rateDialogId = 1010;
	
	public static Dialog createDialog(Activity activity, String appPackage, RateCallback callback) {
		Dialog d = new Dialog(activity);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(RateLayoutIds.rateDialogLayout);
		
		View.OnClickListener rateClick = new RateNowClickListener(callback, activity, appPackage, d);
		// rateButtonAlt and rateButton share one listener instance, so both behave identically.
		d.findViewById(RateButtonIds.rateButtonAlt).setOnClickListener(rateClick);
		d.findViewById(RateButtonIds.rateButton).setOnClickListener(rateClick);
		d.findViewById(RateButtonIds.remindLaterButton).setOnClickListener(new RemindLaterClickListener(d, callback));
		d.findViewById(RateButtonIds.noThanksButton).setOnClickListener(new NoThanksClickListener(callback, d));
		
		return d;
	}
	
	public static void showRateDialog(Activity activity) {
		activity.showDialog(rateDialogId);
	}
	
	public static void openMarket(Activity activity, String appPackage) {
		Uri uri = Uri.parse("market://details?id=" + appPackage);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		// If no app handles the market: URI, startActivity throws and the failure is only logged;
		// the calling listener still dismisses the dialog.
		try {
			activity.startActivity(it);
		} catch (Exception e) {
			Log.e("rate", "no market");
		}
	}
	
	public static boolean isRateDialogId(int dialogId) {
		return dialogId == rateDialogId;
	}
	
	public static boolean isRateStopped(RateCallback callback) {
		SharedPreferences prefs = callback.getPreferences();
		// Defaults to false, so the prompt is allowed until a button stores the flag.
		return prefs.getBoolean(stopRateKey, false);
	}
}
