/*
 * Holds the view ids used by the settings dialogs. They are compile-time constants, so classes
 * compiled against them carry the values inlined and must be rebuilt after any change.
 */
package com.vm.android.settings;

/**
 * View ids in the dialog layouts; they must equal the ids pinned in res/values/public.xml.
 */
public final class ViewIds {

    /**
     * The value is used only as a whole; nothing here splits it into parts.
     */
    public static final int switchCheckBox = 0x7f070002;
    public static final int visibleCheckBox = 0x7f070003;
    public static final int countSeekBar = 0x7f070004;
    public static final int countText = 0x7f070005;
    public static final int speedSeekBar = 0x7f070006;

}
