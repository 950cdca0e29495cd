package com.vm.android.liveweather.effect;

import org.andengine.c.c_2;

final class MeteoriteCallback implements org.andengine.c.a.g{
	final MeteoriteEffect owner;

	MeteoriteCallback(MeteoriteEffect effect) {
		this.owner = effect;
	}

	/**
	 * Nothing to do at the start, since the meteorite is made visible before the path begins.
	 */
	@Override
	public final void a(final Object object) {
	}

	// Hides the meteorite at the end of its path and lets the next one fall.
	@Override
	public final void a(final org.andengine.d.h.e modifier, final Object obj) {
		((c_2) obj).b(false);
		owner.falling = false;
	}
}
