/*
 * Holds the string resource id whose text names the SharedPreferences file that SettingsDialog
 * reads and writes.
 */
package com.vm.android.settings;

public final class StringIds {

    public static final int prefsNameId = 2131034118;

}
