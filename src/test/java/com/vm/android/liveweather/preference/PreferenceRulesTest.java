/*
 * Checks that each unit setting reads back by name and that null or unknown text falls back to
 * Celsius, Off and Off. It also checks that an effect setting that can't be read still gives a
 * visible effect at speed 100.
 */
package com.vm.android.liveweather.preference;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceRulesTest {

    @Test
    public void unitsReadBackTheirSettingWithDefaults() {
        for (TemperatureUnit u : TemperatureUnit.values()) assertEquals(u, TemperatureUnit.fromSetting(u.toString()));
        for (PressureUnit u : PressureUnit.values()) assertEquals(u, PressureUnit.fromSetting(u.toString()));
        for (HumidityUnit u : HumidityUnit.values()) assertEquals(u, HumidityUnit.fromSetting(u.toString()));
        for (String unknown : new String[] {null, "Kelvin"}) {
            assertEquals(TemperatureUnit.Celsius, TemperatureUnit.fromSetting(unknown));
            assertEquals(PressureUnit.Off, PressureUnit.fromSetting(unknown));
            assertEquals(HumidityUnit.Off, HumidityUnit.fromSetting(unknown));
        }
    }

    @Test
    public void unreadableEffectSettingShowsEffectsAtNormalSpeed() {
        // The third value is JSON whose fields have the wrong types, so type errors fall back to
        // the defaults just like text that isn't JSON.
        for (String setting : new String[] {null, "not json", "{\"enabled\":\"yes\",\"speed\":\"fast\"}"}) {
            EffectPreference p = PreferenceSet.fromSetting(setting).get("cloud");
            assertTrue(p.isVisible());
            assertEquals(100, p.getSpeed());
        }
    }
}
