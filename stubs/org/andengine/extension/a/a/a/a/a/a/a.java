// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.extension.a.a.a.a.a.a;

/** Texture atlas that can't be read: its XML or its image is missing or unreadable. */
public class a extends Exception {
    private static final long serialVersionUID = 1L;

    public a(final String message, final Throwable cause) {
        super(message, cause);
    }
}
