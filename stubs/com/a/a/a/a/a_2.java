// Stand-in for the licence library's obfuscated client: the obfuscator of cached answers.
package com.a.a.a.a;

/**
 * Obfuscator built from a salt, the package name and the device id; nothing is cached, so it
 * keeps nothing.
 */
public class a_2 {
	public a_2(final byte[] salt, final String packageName, final String deviceId) {
	}
}
