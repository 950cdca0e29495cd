package com.vm.android.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.WindowManager;

import com.vm.android.fps.DynamicFpsLimitEngine;
import com.vm.android.license.LicenseChecker;
import com.vm.android.license.LicenseDenialListener;
import com.vm.android.settings.SwitchSettings;

import org.andengine.b.a.a_2;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

/**
 * Base live wallpaper that fits any screen into a 960x800 virtual area, pans horizontally when
 * parallax is on, and reloads resources only after a new surface.
 */
public abstract class Gles2WallpaperService extends BaseLiveWallpaperService
        implements SharedPreferences.OnSharedPreferenceChangeListener,
            LicenseDenialListener {

    /**
     * Created once, then only repositioned by createScene on later size changes.
     */
    private a_2 scene;
    private float scaleFactor = 1;
    private boolean parallaxEnabled = false;
    private float parallaxOffset = 0;
    /**
     * Set when the switch preference is off; resume then does nothing.
     */
    boolean skipResume = false;
    /**
     * True from engine creation or the synchronized surface callback until loadResources has run.
     */
    boolean needReload = false;
    Boolean lastSetting = null;
    LicenseChecker licenseChecker;
    /**
     * True from engine creation until the synchronized surface callback; resume waits for it.
     */
    boolean waitingForSurface = true;
    /**
     * Set once the licence check is refused; resume then does nothing, whatever the settings say.
     */
    private boolean licenseDenied = false;

    private Handler handler = new Handler();

    public abstract int getDesiredWidth();
    public abstract int getDesiredHeight();

    protected abstract void onSetup();
    protected abstract void loadResources();
    protected void onPrepareScene() {
    }

    // Fits the screen into a virtual resolution of 960x800
    private float[]
    computeScaledSize(final float width, final float height) {
        final float safeWidth;
        final float safeHeight;
        // Portrait is scaled to height 800, landscape to width 960. Example: 720x1280 gives factor
        // 0.625 and 450x800; 1280x720 gives 0.75 and 960x540. Equal sides take the landscape
        // branch.
        if (width < height) {
            scaleFactor = 800.0f / height;
            safeWidth = width * scaleFactor;
            safeHeight = 800.0f;
        } else {
            scaleFactor = 960.0f / width;
            safeWidth = 960.0f;
            safeHeight = height * scaleFactor;
        }
        return new float[]{safeWidth, safeHeight};
    }

    private void refreshParallax() {
        if (scene != null) {
            if (parallaxEnabled) {
                onShake();
            } else {
                // 480 is half the 960 virtual width.
                final float x = 480.0f;
                scene.a(x, scene.i());
            }
        }
    }

    protected abstract WallpaperScene getSettings();

    protected void onSceneCreated(final a_2 scene) {
    }

    private a_2
    createScene(final float[] scaledSize) {
        final a_2 result;

        boolean isPortrait;
        float startX = 0;
        float startY = 0;

        if (scaledSize[0] < scaledSize[1]) {
            isPortrait = true;
            // Centres the narrower area: width 450 gives startX (960 - 450) / 2 = 255.
            startX = (960.0f - scaledSize[0]) / 2;
        } else {
            isPortrait = false;
            startY = (800.0f - scaledSize[1]) / 2;
        }

        final WallpaperScene settings = getSettings();
        if (settings != null) {
            settings.setPortrait(isPortrait);
        }

        if (scene != null) {
            this.scene.a(startX, startY, startX + scaledSize[0], startY + scaledSize[1]);
            result = this.scene;
        } else {
            final a_2 scene = new a_2(
                    startX, startY,
                    scaledSize[0], scaledSize[1]);
            this.scene = scene;
            result = scene;
            onSceneCreated(scene);
        }

        // Re-applied after every resize so the camera matches the current parallax state.
        refreshParallax();

        return result;
    }

    @Override
    public final org.andengine.b.a_2
    a(final org.andengine.b.c.b engineOptions) {

        return new DynamicFpsLimitEngine(engineOptions);
    }

    @Override
    protected final void
    a(final float xOffset, final float yOffset, final float xOffsetStep, final float yOffsetStep,
            final int xPixelOffset, final int yPixelOffset) {

        super.a(xOffset, yOffset, xOffsetStep, yOffsetStep,
                xPixelOffset, yPixelOffset);


        // The offset is only recorded while parallax is on; re-enabling uses the last one
        // recorded.
        if (parallaxEnabled && scene != null) {
            parallaxOffset = xOffset;
            onShake();
        }
    }

    protected void initDefaults(final SharedPreferences preferences) {
        // A missing key would parse as on, so parallax is written off explicitly while the switch
        // defaults to on.
        if (!preferences.contains(PreferenceKeys.settingsKey)) {
            preferences.edit().putString(PreferenceKeys.settingsKey, SwitchSettings.switchedOffJson()).commit();
        }
        if (!preferences.contains(PreferenceKeys.switchKey)) {
            preferences.edit().putString(PreferenceKeys.switchKey, SwitchSettings.switchedOnJson()).commit();
        }
    }

    protected final Handler
    getHandler() {
        return handler;
    }

    @Override
    public final synchronized void
    a(final org.andengine.opengl.util.e engineOptions) {

        needReload = true;
        waitingForSurface = false;
        super.a(engineOptions);
    }

    @Override
    public final void
    a(final org.andengine.opengl.util.e engineOptions,
            final int width, final int height) {

        super.a(engineOptions, width, height);

        final float[] scaledSize = computeScaledSize(width, height);
        createScene(scaledSize);
    }

    @Override
    public final void
    a(final org.andengine.ui.b onCreateResourcesCallback) {

        loadResources();
        // Cleared only after loadResources returns without throwing.
        needReload = false;
        onCreateResourcesCallback.a();
    }

    @Override
    public final void
    a(final org.andengine.ui.c onCreateSceneCallback) {
        final WallpaperScene mainScene = getSettings();
        // Unlike createScene, this assumes getSettings is non-null.
        mainScene.initialize();

        onPrepareScene();

        final org.andengine.c.h.c timerHandler
            = new org.andengine.c.h.c();
        mainScene.a(timerHandler);

        onCreateSceneCallback.a(mainScene);
    }

    @Override
    public final void
    a(final org.andengine.ui.d onPopulateSceneCallback) {
        // Posted to the handler rather than run inline, so population happens in a later message.
        handler.post(new DelayedTask(this, onPopulateSceneCallback));
    }

    protected final void setParallaxEnabled(final boolean enable) {
        parallaxEnabled = enable;
        refreshParallax();
    }

    @Override
    public final void b() {

        final WallpaperScene mainScene = getSettings();
        mainScene.release();
    }

    @Override
    public synchronized void k() {
        super.k();
        refreshParallax();
    }


    protected String getSettingsName() {
        return "";
    }

    // Moves the camera horizontally according to the home screen offset
    private void onShake() {
        // Callers ensure scene is non-null. Example: scene.f() of 450 and offset 0.5 give dX 255
        // and centerX 480.
        final float dX = (960.0f - scene.f()) * parallaxOffset;

        final float centerX = scene.f() / 2 + dX;
        scene.a(centerX, scene.i());
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        needReload = true;
        waitingForSurface = true;
        final LiveWallpaperEngine engine = new LiveWallpaperEngine(this, this);
        return engine;
    }

    // Creates the license checker and starts the check
    void startLicenseCheck() {
        licenseChecker = new LicenseChecker(this, getSettingsName(), this);
        licenseChecker.checkLicense();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onSetup();
        final SharedPreferences preferences = getSettingsPreferences();
        initDefaults(preferences);
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Only a wallpaper with a licence key is checked.
        if (getSettingsName().length() > 0) {
            startLicenseCheck();
        }
    }

    @Override
    public void onLicenseDenied() {
        licenseDenied = true;
        onPause();
    }

    @Override
    public void onDestroy() {
        if (licenseChecker != null) {
            licenseChecker.destroy();
        }
        super.onDestroy();
    }

    protected final SharedPreferences getSettingsPreferences() {
        return this.getSharedPreferences(getString(WallpaperStringIds.prefsNameId), Context.MODE_PRIVATE);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences preferences,
                                          final String key) {
        // A null key re-reads both values.
        if (key == null || PreferenceKeys.settingsKey.equals(key)) {
            final boolean parallaxEnabled
                = SwitchSettings.parseSwitchedOn(preferences.getString(PreferenceKeys.settingsKey, null));
            setParallaxEnabled(parallaxEnabled);
        }

        if (key == null || PreferenceKeys.switchKey.equals(key)) {
            skipResume = !SwitchSettings.parseSwitchedOn(preferences.getString(PreferenceKeys.switchKey, null));
        }
    }

    @Override
    protected final void r() {
        super.r();
        // Resumes only when the switch is on, the licence was not refused, resources are loaded
        // and a surface exists.
        if (!skipResume && !licenseDenied && v()) {
            org.andengine.d.e.a.b("" + this.getClass().getSimpleName() + ".onResume" +
                    "[needReload=" + needReload + ", waitingForSurface=" + waitingForSurface + "] @(Thread: '" + Thread.currentThread().getName() + "')");

            if (!needReload && !waitingForSurface) {
                k();
            }
        }
    }

    @Override
    public final org.andengine.b.c.b p() {
        final float[] scaledSize;

        // Reuses the existing scene size; otherwise measures the default display.
        if (scene != null) {
            scaledSize = new float[]{scene.f(), scene.g()};
        } else {
            final WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            final Display display = wm.getDefaultDisplay();
            scaledSize = computeScaledSize(display.getWidth(), display.getHeight());
        }

        final a_2 scene = createScene(scaledSize);

        return new org.andengine.b.c.b(new org.andengine.b.c.a.b(), scene);
    }
}
