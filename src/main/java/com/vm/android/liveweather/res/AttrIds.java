/*
 * Fixed integer identifiers for three attribute resources, held in one array.
 */
package com.vm.android.liveweather.res;

public final class AttrIds {

	public static final int[] attrIds = { 2130771968, 2130771969,
			2130771970 };
}
