// Stand-in for the licence library's obfuscated client: the policy that would cache answers.
package com.a.a.a.a;

import android.content.Context;

/**
 * Policy built from a context and an obfuscator; the refusing checker never consults it.
 */
public class t {
	/**
	 * Keeps nothing, where the library's policy loads its cached answers from preferences.
	 */
	public t(final Context context, final a_2 obfuscator) {
	}
}
