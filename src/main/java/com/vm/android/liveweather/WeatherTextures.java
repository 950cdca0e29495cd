/*
 * Loads the texture atlas, background and font for the weather effects and hands out regions from
 * the atlas by fixed entry numbers. loadResources must run first, because every atlas-based getter
 * reads the atlas field, and subclasses add their own textures through the loadExtraTextures hook
 * in the middle of that sequence.
 */
package com.vm.android.liveweather;

import android.graphics.Color;

import com.vm.android.liveweather.res.DrawableIds;
import com.vm.android.wallpaper.Gles2WallpaperService;
import com.vm.android.wallpaper.TextureLoader;

import org.andengine.extension.a.a.a.a.a.i;
import org.andengine.opengl.c.d.d;
import org.andengine.opengl.c.d.f;

public class WeatherTextures extends TextureLoader {

	private org.andengine.opengl.a.a_2 font;
	private i atlas;
	private f backgroundRegion;

	public WeatherTextures(final Gles2WallpaperService service) {
		super(service);
	}

	public final d loadTexture(
			final String assetPath) {
		return loadTextureFromAsset(assetPath);
	}

	public final f getCloudRegion(
			final int index) {
		// Index 1 picks atlas entry 3, any other index entry 4; nothing is cached here, so each
		// call goes through createTiledRegion again.
		return this.createTiledRegion(atlas, (index == 1) ? 3 : 4, 1, 7);
	}

	public final f getTiledRegion(final int index,
			final int frames) {
		// Every caller gets the same final argument 2, unlike the cloud, rain and snow regions.
		return this.createTiledRegion(atlas, index, frames, 2);
	}

	public final void loadResources() {
		atlas = this.loadAtlasFromAssets("textures1.xml");
		backgroundRegion = this.loadTiledTexture(DrawableIds.backgroundId);
		// Runs after the atlas and background exist, so a subclass hook can rely on them.
		this.loadExtraTextures();

		// Alpha 178 of 255 makes the font white at about 70 percent opacity.
		font = createFont(Color.argb(178, 255, 255, 255));
	}

	protected void loadExtraTextures() {
	}

	public d getLightningTexture(
			final int which) {
		// Without an override there is no lightning texture, so callers must handle null.
		return null;
	}

	public final org.andengine.opengl.a.a_2 getFont() {
		return font;
	}

	public final d getSunTexture() {
		// Atlas entry numbers here and below are tied to the entry order in textures1.xml;
		// reordering that file changes which image each getter returns.
		return atlas.a(13);
	}

	public final d getMoonTexture() {
		return atlas.a(7);
	}

	public final d getStarTexture() {
		return atlas.a(5);
	}

	public final f getBackgroundRegion() {
		return backgroundRegion;
	}

	public final f getRainRegion() {
		return this.createTiledRegion(atlas, 8, 5, 1);
	}

	public final f getSnowRegion() {
		return this.createTiledRegion(atlas, 2, 1, 9);
	}

	public final d getRainTexture() {
		return atlas.a(6);
	}

	public final d getSnowTexture() {
		return atlas.a(9);
	}

	public final d getFogTexture() {
		return atlas.a(10);
	}

	public final d getWindTexture() {
		return atlas.a(12);
	}

	public final d getPlaneTexture() {
		return atlas.a(11);
	}

	public final f getAirshipBodyTexture() {
		return this.createTiledRegion(atlas, 14, 3, 1);
	}

	public final f getAirshipBasketTexture() {
		return this.createTiledRegion(atlas, 15, 5, 1);
	}

	public final f getBoatTexture() {
		return this.createTiledRegion(atlas, 16, 3, 1);
	}

	public final d getMeteoriteTexture() {
		return atlas.a(17);
	}

	public final d getSmokeTexture() {
		return atlas.a(18);
	}

	public final d getSleetTexture() {
		return atlas.a(19);
	}

}
