// Stand-in for the licence library's obfuscated client: no licence server can be had, so every
// check is refused.
package com.a.a.a.a;

import android.content.Context;

/**
 * Licence checker. Whatever the key, each check answers "not licensed" (561); nothing makes it
 * allow.
 */
public class i {
	/** The reason a licence server gives for a copy that is not licensed. */
	private static final int NOT_LICENSED = 561;

	public i(final Context context, final t policy, final String publicKey) {
	}

	/**
	 * Checks the licence and tells the callback.
	 */
	public void a(final m callback) {
		// Refuses at once on the caller's thread, where the library's checker answers later after
		// a service call.
		callback.a(NOT_LICENSED);
	}

	/**
	 * Ends the checker; there is no connection to close.
	 */
	public void a() {
	}
}
