// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.b.c.a;

/** Resolution policy; nothing in it. */
public class b {
}
