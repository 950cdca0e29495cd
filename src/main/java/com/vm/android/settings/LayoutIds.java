/*
 * Holds fixed layout resource ids that the settings dialogs return from getLayoutId for inflation.
 */
package com.vm.android.settings;

public final class LayoutIds {

    public static final int layoutSpeed = 2130903055;
    public static final int layoutCount = 2130903054;
    public static final int layoutSwitch = 2130903051;

}
