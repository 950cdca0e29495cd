// Stand-in for the licence library's obfuscated client: this is its result callback.
package com.a.a.a.a;

/**
 * Told the outcome of one licence check: a() allow, a(reason) refuse, b(error) the check failed.
 */
public interface m {
	void a();

	void a(int reason);

	void b(int error);
}
