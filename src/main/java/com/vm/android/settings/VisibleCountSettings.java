/*
 * Reads "enabled" and "count" from JSON when built from a string, falling back to the field
 * defaults, and writes them back in prepareJson.
 */
package com.vm.android.settings;

/**
 * Visibility and a count stored as JSON; enabled by default with count 1.
 */
public final class VisibleCountSettings extends JsonSettings {

    private boolean enabled = true;
    private int count = 1;

    public VisibleCountSettings() {
        super();
    }

    /**
     * Field initializers run only after super returns, so the keys are read here, after them,
     * rather than in the superclass constructor.
     */
    public VisibleCountSettings(final String jsonString) {
        super(jsonString);
        enabled = getBoolean("enabled", enabled);
        count = getInt("count", count);
    }

    @Override
    protected final void prepareJson() {
        // The superclass prepares its part first; then the two keys are written from the current
        // fields.
        super.prepareJson();
        putBoolean("enabled", enabled);
        putInt("count", count);
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(final int count) {
        this.count = count;
    }

}
