package com.vm.android.rate;

/**
 * Contains the resource id of the rate dialog layout.
 */
public final class RateLayoutIds {
	/**
	 * The layout must contain every view listed in RateButtonIds.
	 */
	public static final int rateDialogLayout = 2130903047;
}
