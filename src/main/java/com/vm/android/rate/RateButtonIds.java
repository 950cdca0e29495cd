package com.vm.android.rate;

/**
 * Contains resource ids of buttons in the rate dialog. These must remain the same as those in the 
 * rate dialog layout.
 */
public final class RateButtonIds {
	public static final int remindLaterButton = 2131165206;
	public static final int rateButton = 2131165204;
	/**
	 * Wired to the same listener as rateButton, so both act identically.
	 */
	public static final int rateButtonAlt = 2131165205;
	public static final int noThanksButton = 2131165207;
}
