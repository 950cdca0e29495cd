/*
 * Settings holding one switched_on flag, which defaults to true when the stored JSON lacks it or
 * can't be parsed; the static helpers build or read that JSON string directly.
 */
package com.vm.android.settings;

public final class SwitchSettings extends JsonSettings {

    private boolean switchedOn = true;

    public SwitchSettings() {
        super();
    }

    public static boolean parseSwitchedOn(final String jsonString) {
        return new SwitchSettings(jsonString).switchedOn;
    }

    public static String switchedOnJson() {
        return new SwitchSettings(true).toString();
    }

    public static String switchedOffJson() {
        return new SwitchSettings(false).toString();
    }

    public SwitchSettings(final String jsonString) {
        super(jsonString);
        // Field initializers have already run by this point, so a missing key keeps true; for
        // example null input gives switchedOn true.
        switchedOn = getBoolean("switched_on", switchedOn);
    }

    public SwitchSettings(final boolean switchedOn) {
        this.switchedOn = switchedOn;
    }

    @Override
    protected final void prepareJson() {
        super.prepareJson();
        putBoolean("switched_on", switchedOn);
    }

    public final void setSwitchedOn(final boolean switchedOn) {
        this.switchedOn = switchedOn;
    }

    public final boolean isSwitchedOn() {
        return switchedOn;
    }

}
