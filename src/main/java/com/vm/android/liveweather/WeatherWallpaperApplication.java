/*
 * Holds the running Application in a static field so code without a Context can get one.
 */
package com.vm.android.liveweather;

import android.app.Application;
import android.content.Context;

public class WeatherWallpaperApplication extends Application {
    private static Context instance;

    public static Context getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
    }
}
