/*
 * Reads "enabled" and "speed" from JSON when built from a string, keeping true and 100 for any
 * missing key, and writes both back in prepareJson.
 */
package com.vm.android.settings;

/**
 * Visibility and speed stored as JSON; enabled by default at speed 100.
 */
public final class VisibleSpeedSettings extends JsonSettings {

    private boolean enabled = true;
    private int speed = 100;

    public VisibleSpeedSettings() {
        super();
    }

    public VisibleSpeedSettings(final String jsonString) {
        super(jsonString);
        // Runs after the field initializers, so a stored value replaces the default and a missing
        // one keeps it.
        enabled = getBoolean("enabled", enabled);
        speed = getInt("speed", speed);
    }

    @Override
    protected final void prepareJson() {
        super.prepareJson();
        // Setter changes reach the JSON only when prepareJson runs.
        putBoolean("enabled", enabled);
        putInt("speed", speed);
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public final int getSpeed() {
        return speed;
    }

    public final void setSpeed(final int speed) {
        this.speed = speed;
    }

}
