/*
 * Weather texture loader that also loads two lightning images from drawable resources and returns
 * them by number, where the base class returns null.
 */
package com.vm.android.liveweather;

import com.vm.android.liveweather.aegl.R;
import com.vm.android.wallpaper.Gles2WallpaperService;

import org.andengine.opengl.c.d.d;

public final class LightningTextures extends WeatherTextures {

	private d lightningRegion1;
	private d lightningRegion2;

	public LightningTextures(final Gles2WallpaperService service) {
		super(service);
	}

	@Override
	public final d getLightningTexture(
			final int which) {
		// Only 1 selects the first region; any other value, such as 2 or 0, gets the second.
		return which == 1 ? lightningRegion1 : lightningRegion2;
	}

	@Override
	final protected void loadExtraTextures() {
		lightningRegion1 = loadTextureFromResource(R.drawable.lightning1);
		lightningRegion2 = loadTextureFromResource(R.drawable.lightning2);
	}
}
