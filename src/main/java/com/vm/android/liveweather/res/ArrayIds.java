/*
 * Fixed integer identifiers for three array resources, kept as named constants.
 */
package com.vm.android.liveweather.res;

public final class ArrayIds {

	public static final int firstArrayId = 2130903040;
	public static final int secondArrayId = 2130903046;
	public static final int thirdArrayId = 2130903052;
}
