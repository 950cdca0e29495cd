/*
 * Builds one text line per value below this entity, using the loaded font, and moves the entity to
 * follow the camera on every frame. setCaption and setValues only store strings; refresh pushes
 * the stored strings into the lines. So a caller that changes values must call refresh, and
 * prepare must run before anything appears.
 */
package com.vm.android.liveweather.scene;

import com.vm.android.liveweather.WeatherWallpaperService;

/**
 * The weather's text in the top left corner of what the camera shows: status, the condition's
 * icon text, then temperature, pressure and humidity, one line each. A null value is an empty
 * line.
 */
public final class InfoOverlay extends org.andengine.c.c_2 {
	private static final float MARGIN = 20.0f;
	/**
	 * Line i sits at y = i * 30 inside the overlay, so the five lines start at 0, 30, 60, 90 and
	 * 120.
	 */
	private static final float LINE_HEIGHT = 30.0f;

	private final WeatherWallpaperService service;
	private org.andengine.b.a.a_2 camera;
	/**
	 * Status, icon text, temperature, pressure, humidity.
	 */
	private final String[] values = new String[5];
	private org.andengine.c.g.c[] lines;

	public InfoOverlay(final WeatherWallpaperService service) {
		this.service = service;
	}

	public final void attachToCamera(final org.andengine.b.a.a_2 camera) {
		this.camera = camera;
	}

	/**
	 * Makes the lines in the loaded font, so it runs after the resources are loaded.
	 */
	public final void prepare() {
		// Drops lines from an earlier prepare, so preparing again does not stack duplicates.
		detachChildren();
		lines = new org.andengine.c.g.c[values.length];
		for (int i = 0; i < lines.length; i++) {
			lines[i] = new org.andengine.c.g.c(0, i * LINE_HEIGHT, service.getTextures().getFont(), "");
			b(lines[i]);
		}
		refresh();
	}

	public final void setCaption(final String statusText, final String iconText) {
		values[0] = statusText;
		values[1] = iconText;
	}

	public final void setValues(final String temperature, final String pressure, final String humidity) {
		values[2] = temperature;
		values[3] = pressure;
		values[4] = humidity;
	}

	/**
	 * Shows the values last set; before prepare there are no lines yet.
	 */
	public final void refresh() {
		if (lines == null)
			return;
		for (int i = 0; i < lines.length; i++) {
			// A null value shows as empty text.
			lines[i].a(values[i] == null ? "" : values[i]);
		}
	}

	@Override
	protected final void onManagedUpdate(final float seconds) {
		// Follows the camera as it pans.
		if (camera != null)
			a_(camera.h() - camera.f() / 2 + MARGIN, camera.i() - camera.g() / 2 + MARGIN);
		// The overlay moves first, then the base update runs for it and its lines.
		super.onManagedUpdate(seconds);
	}
}
