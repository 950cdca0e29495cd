/*
 * Base live wallpaper service that maps the screen into a 960 by 800 area, applies a parallax
 * offset from home screen offsets when enabled, and decides in r() whether to call k(). Both p()
 * and the width and height override pass computeScaledSize's result to createCamera, which builds
 * the camera once, afterwards only repositions it, and reapplies parallax. Preference changes
 * arrive through onSharedPreferenceChanged, which updates parallaxEnabled and skipResume, and a
 * refused licence sets licenseDenied. r() also needs needReload and waitingForSurface clear:
 * onCreateEngine sets both, a(glState) clears the second, and the resources override clears the
 * first.
 */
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

public abstract class Gles2WallpaperService extends BaseLiveWallpaperService
        implements SharedPreferences.OnSharedPreferenceChangeListener,
            LicenseDenialListener {

    /**
     * Created once, then only repositioned by createCamera on later size changes.
     */
    private a_2 camera;
    /**
     * Overwritten by each computeScaledSize call; for example a 480x800 portrait screen gives 1.0
     * and 720x1280 gives 0.625.
     */
    private float scaleFactor = 1;
    private boolean parallaxEnabled = false;
    /**
     * Last xOffset received while parallax was enabled and a camera existed; applyParallaxOffset
     * multiplies the spare width by it.
     */
    private float parallaxOffset = 0;
    /**
     * The inverse of the switch preference, updated only when onSharedPreferenceChanged fires, and
     * checked first in r().
     */
    boolean skipResume = false;
    boolean needReload = false;
    Boolean lastSetting = null;
    /**
     * Created only when getSettingsName is non-empty, so it stays null for wallpapers without a
     * licence check.
     */
    LicenseChecker licenseChecker;
    boolean waitingForSurface = true;
    /**
     * Set once the licence check is refused; resume then does nothing, whatever the settings say.
     */
    private boolean licenseDenied = false;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, so
     * posted DelayedTasks run on that thread.
     */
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
        // Portrait fixes the height at 800 and landscape the width at 960; for example 720x1280
        // gives 450x800, while 1280x720 gives scaleFactor 0.75 and 960x540. A square screen takes
        // the landscape branch.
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
        // Does nothing until createCamera has run, so setParallaxEnabled may be called before any
        // camera exists; createCamera calls this again afterwards.
        if (camera != null) {
            if (parallaxEnabled) {
                applyParallaxOffset();
            } else {
                // Passes the fixed 480, half the 960 width, in place of the offset-based value
                // that applyParallaxOffset computes.
                camera.a(480.0f, camera.i());
            }
        }
    }

    protected abstract WallpaperScene getScene();

    protected void onCameraCreated(final a_2 camera) {
    }

    private a_2
    createCamera(final float[] scaledSize) {
        final a_2 result;

        boolean isPortrait;
        float startX = 0;
        float startY = 0;

        // Portrait sizes are centred horizontally within 960 and landscape sizes vertically within
        // 800; for example 450x800 gives startX 255, and 960x540 gives startY 130.
        if (scaledSize[0] < scaledSize[1]) {
            isPortrait = true;
            startX = (960.0f - scaledSize[0]) / 2;
        } else {
            isPortrait = false;
            startY = (800.0f - scaledSize[1]) / 2;
        }

        final WallpaperScene scene = getScene();
        // A null scene is tolerated here and simply isn't given the orientation.
        if (scene != null) {
            scene.setPortrait(isPortrait);
        }

        // An existing camera is reused and given the start coordinates and start plus size, so
        // onCameraCreated runs only for the first camera.
        if (camera != null) {
            this.camera.a(startX, startY, startX + scaledSize[0], startY + scaledSize[1]);
            result = this.camera;
        } else {
            final a_2 camera = new a_2(
                    startX, startY,
                    scaledSize[0], scaledSize[1]);
            this.camera = camera;
            result = camera;
            onCameraCreated(camera);
        }

        // Runs after every reposition, so the parallax value is recomputed against the updated
        // camera.
        refreshParallax();

        return result;
    }

    @Override
    public final org.andengine.b.a_2
    a(final org.andengine.b.c.b engineOptions) {

        // Every engine this service creates is a DynamicFpsLimitEngine wrapping the given options.
        return new DynamicFpsLimitEngine(engineOptions);
    }

    @Override
    protected final void
    a(final float xOffset, final float yOffset, final float xOffsetStep, final float yOffsetStep,
            final int xPixelOffset, final int yPixelOffset) {

        super.a(xOffset, yOffset, xOffsetStep, yOffsetStep,
                xPixelOffset, yPixelOffset);


        // Offsets are ignored while parallax is off or before a camera exists, so re-enabling
        // parallax reuses the last offset taken while it was on.
        if (parallaxEnabled && camera != null) {
            parallaxOffset = xOffset;
            applyParallaxOffset();
        }
    }

    protected void initDefaults(final SharedPreferences preferences) {
        // Writes a default only for a missing key, so existing choices survive: parallax starts
        // off and the switch starts on.
        if (!preferences.contains(PreferenceKeys.parallaxKey)) {
            preferences.edit().putString(PreferenceKeys.parallaxKey, SwitchSettings.switchedOffJson()).commit();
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
    a(final org.andengine.opengl.util.e glState) {

        // Setting needReload here makes r() skip k() until the resources override has run
        // loadResources again.
        needReload = true;
        waitingForSurface = false;
        super.a(glState);
    }

    @Override
    public final void
    a(final org.andengine.opengl.util.e glState,
            final int width, final int height) {

        super.a(glState, width, height);

        // Each size change recomputes the area and hands it to createCamera, which reuses the
        // camera once one exists.
        final float[] scaledSize = computeScaledSize(width, height);
        createCamera(scaledSize);
    }

    @Override
    public final void
    a(final org.andengine.ui.b onCreateResourcesCallback) {

        // loadResources runs before the callback is notified, and needReload is cleared only if it
        // returns without throwing.
        loadResources();
        needReload = false;
        onCreateResourcesCallback.a();
    }

    @Override
    public final void
    a(final org.andengine.ui.c onCreateSceneCallback) {
        final WallpaperScene mainScene = getScene();
        // Unlike createCamera, this assumes getScene is non-null.
        mainScene.initialize();

        // Runs after initialize and before the scene goes to the callback, so overrides see an
        // initialized scene.
        onPrepareScene();

        final org.andengine.c.h.c timerHandler
            = new org.andengine.c.h.c();
        mainScene.a(timerHandler);

        onCreateSceneCallback.a(mainScene);
    }

    @Override
    public final void
    a(final org.andengine.ui.d onPopulateSceneCallback) {
        // The populate step isn't run inline; it is posted to handler wrapped in a DelayedTask.
        handler.post(new DelayedTask(this, onPopulateSceneCallback));
    }

    protected final void setParallaxEnabled(final boolean enable) {
        parallaxEnabled = enable;
        refreshParallax();
    }

    @Override
    public final void b() {

        final WallpaperScene mainScene = getScene();
        mainScene.release();
    }

    @Override
    public synchronized void k() {
        super.k();
        // Reapplies the current parallaxEnabled and parallaxOffset after super.k().
        refreshParallax();
    }


    protected String getSettingsName() {
        // Subclasses return a non-empty name to make onCreate start the licence check; the same
        // name is passed to LicenseChecker.
        return "";
    }

    // Moves the camera horizontally according to the home screen offset
    private void applyParallaxOffset() {
        // Callers ensure camera is non-null. Example: camera.f() of 450 and offset 0.5 give dX 255
        // and centerX 480.
        final float dX = (960.0f - camera.f()) * parallaxOffset;

        final float centerX = camera.f() / 2 + dX;
        camera.a(centerX, camera.i());
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        // Each new engine resets both flags, so k() waits until a(glState) clears
        // waitingForSurface and the resources override then clears needReload; running them in the
        // other order would leave needReload set.
        needReload = true;
        waitingForSurface = true;
        return new LiveWallpaperEngine(this, this);
    }

    // Creates the license checker and starts the check
    void startLicenseCheck() {
        licenseChecker = new LicenseChecker(this, getSettingsName(), this);
        licenseChecker.checkLicense();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onSetup runs before preferences are touched. Defaults are written before the listener is
        // registered, so initDefaults' commits never reach onSharedPreferenceChanged.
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
        // The flag is set before onPause so that any later r() call already sees it.
        licenseDenied = true;
        onPause();
    }

    @Override
    public void onDestroy() {
        // licenseChecker is null when getSettingsName was empty, hence the guard.
        if (licenseChecker != null) {
            licenseChecker.destroy();
        }
        super.onDestroy();
    }

    protected final SharedPreferences getSettingsPreferences() {
        // Uses the same WallpaperStringIds.prefsNameId file that WallpaperPreferenceActivity shows
        // and edits.
        return this.getSharedPreferences(getString(WallpaperStringIds.prefsNameId), Context.MODE_PRIVATE);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences preferences,
                                          final String key) {
        // A null key is treated as touching both settings. A missing value reaches parseSwitchedOn
        // as null, which reads as switched on.
        if (key == null || PreferenceKeys.parallaxKey.equals(key)) {
            final boolean parallaxEnabled
                = SwitchSettings.parseSwitchedOn(preferences.getString(PreferenceKeys.parallaxKey, null));
            setParallaxEnabled(parallaxEnabled);
        }

        if (key == null || PreferenceKeys.switchKey.equals(key)) {
            // A switch stored as off sets skipResume, so r() stops calling k().
            skipResume = !SwitchSettings.parseSwitchedOn(preferences.getString(PreferenceKeys.switchKey, null));
        }
    }

    @Override
    protected final void r() {
        super.r();
        // Resumes only when the switch is on, the licence was not refused, resources are loaded
        // and a surface exists.
        if (!skipResume && !licenseDenied && v()) {
            org.andengine.d.e.a.b(this.getClass().getSimpleName() + ".onResume" +
                    "[needReload=" + needReload + ", waitingForSurface=" + waitingForSurface + "] @(Thread: '" + Thread.currentThread().getName() + "')");

            // Both flags must be clear; after a new engine that requires a(glState) followed by
            // the resources override.
            if (!needReload && !waitingForSurface) {
                k();
            }
        }
    }

    @Override
    public final org.andengine.b.c.b p() {
        final float[] scaledSize;

        // Reuses the existing camera size; otherwise measures the default display.
        if (camera != null) {
            scaledSize = new float[]{camera.f(), camera.g()};
        } else {
            final WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            final Display display = wm.getDefaultDisplay();
            scaledSize = computeScaledSize(display.getWidth(), display.getHeight());
        }

        // createCamera returns either the repositioned existing camera or a new one, and the
        // returned org.andengine.b.c.b is built with it.
        final a_2 camera = createCamera(scaledSize);

        return new org.andengine.b.c.b(new org.andengine.b.c.a.b(), camera);
    }
}
