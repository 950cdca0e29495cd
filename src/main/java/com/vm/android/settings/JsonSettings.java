/*
 * Wraps a JSONObject as the base for typed settings: subclasses read their fields in their
 * constructors through getInt and getBoolean, and write them back in prepareJson, which toString
 * calls just before serializing. Each getter falls back to the caller's default when the key is
 * absent or its value can't be converted. A null or malformed string in the constructor leaves an
 * empty object, with parse errors logged, so it behaves exactly like having no stored settings.
 */
package com.vm.android.settings;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSettings {

    private static final String tag = JsonSettings.class.getSimpleName();

    /**
     * Never null after construction, since every constructor path assigns either the parsed object
     * or a new empty one.
     */
    private JSONObject json;

    public JsonSettings() {
        this.json = new JSONObject();
    }

    public JsonSettings(final String jsonString) {
        if (jsonString != null) {
            try {
                this.json = new JSONObject(jsonString);
            } catch (final JSONException e) {
                Log.e(tag, "error parsing settings", e);
                this.json = new JSONObject();
            }
        } else {
            this.json = new JSONObject();
        }
    }

    protected final int getInt(final String name, final int defaultValue) {
        int result = defaultValue;
        // The has check keeps a plainly absent key silent; only a present value that can't be read
        // as an int is logged, and the default is kept.
        if (json.has(name)) {
            try {
                result = json.getInt(name);
            } catch (final JSONException e) {
                Log.e(tag, "error getting value from json", e);
            }
        }
        return result;
    }

    /**
     * Hook that toString runs before serializing; subclasses override it to copy their current
     * fields into json with putInt or putBoolean.
     */
    protected void prepareJson() {
    }

    protected final boolean getBoolean(final String name, final boolean defaultValue) {
        boolean result = defaultValue;
        if (json.has(name)) {
            try {
                result = json.getBoolean(name);
            } catch (final JSONException e) {
                Log.e(tag, "error getting value from json", e);
            }
        }
        return result;
    }

    protected final void putInt(final String name, final int value) {
        try {
            json.put(name, value);
        } catch (final JSONException e) {
            Log.e(tag, "error setting value to json", e);
        }
    }

    protected final void putBoolean(final String name, final boolean value) {
        try {
            json.put(name, value);
        } catch (final JSONException e) {
            Log.e(tag, "error setting value to json", e);
        }
    }

    @Override
    public String toString() {
        prepareJson();
        return json.toString();
    }

}
