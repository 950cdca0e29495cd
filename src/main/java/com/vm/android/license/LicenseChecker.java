/*
 * Builds a license validator from the app's package name, the device's ANDROID_ID and a public
 * key, and reports results through LicenseCallback into two static flags. Call checkLicense()
 * after construction and destroy() when done. The licensed flag starts true, so isLicensed()
 * returns true until a callback says otherwise. The dialog helpers use the fixed id 4325235, which
 * the activity must check with isLicenseDialogId when creating dialogs.
 */
package com.vm.android.license;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import com.a.a.a.a.a_2;
import com.a.a.a.a.i;
import com.a.a.a.a.m;
import com.a.a.a.a.t;

public class LicenseChecker {
	static final String TAG = LicenseChecker.class.getSimpleName();
	
	private static final byte[] SALT = { 
		0, 0, 0, 0,
		0, 0, 0, 0,
		0, 0, 0, 0,
		0, 0, 0, 0,
		0, 0, 0, 0 
	};
	
	private i checker;
	/**
	 * Static, so every instance shares it; LicenseCallback writes it and isLicensed() reads it.
	 */
	static boolean licensed = true;
	static boolean retrying = false;
	
	LicenseDenialListener denialListener;
	/**
	 * Created in the constructor, so it is bound to the looper of the thread that builds the
	 * checker; denials are posted here.
	 */
	Handler handler;

	private Context context;
	private m callback;
	
	public LicenseChecker(Context context, String publicKey, LicenseDenialListener denialListener) {
		this.context = context;
		this.denialListener = denialListener;
		this.handler = new Handler();
		this.callback = new LicenseCallback(this);
		// Device identifier passed, with the salt and package name, into the a_2 constructor.
		String fingerprint = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
		a_2 obfuscator = new a_2(
				SALT, context.getPackageName(), fingerprint);
		i validator = new i(
				context, new t(
						context, obfuscator),
				publicKey);
		this.checker = validator;
	}
	
	public static void showLicenseDialog(Activity activity) {
		// Uses the legacy Activity.showDialog, so the activity's onCreateDialog must return
		// createLicenseDialog for this id.
		activity.showDialog(4325235);
	}

	public static boolean isLicenseDialogId(int dialogId) {
		return dialogId == 4325235;
	}

	public static Dialog createLicenseDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("Your copy is not licensed")
			.setPositiveButton("OK", new LicenseDialogClickListener(activity));
		return builder.create();
	}
	
	public static boolean isLicensed() {
		return licensed;
	}
	
	public final void checkLicense() {
		checker.a(callback);
	}
	
	/**
	 * Calls checker.a() and then drops context and denialListener; the callback and handler stay
	 * referenced.
	 */
	public final void destroy() {
		checker.a();
		this.context = null;
		this.denialListener = null;
	}
}
