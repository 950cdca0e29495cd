/*
 * Fixed integer identifiers for two string resources, kept as named constants.
 */
package com.vm.android.liveweather.res;

public final class StringIds {

	public static final int firstId = 2131099656;
	public static final int secondId = 2131099657;
}
