// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.opengl.c.b;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Bitmap texture: its size is read from the opener's image. */
public class a extends org.andengine.opengl.c.a_2 {
    private final int width;
    private final int height;

    /** Fails with an IOException when the image can't be opened or decoded. */
    public a(final org.andengine.opengl.c.TextureManager manager, final org.andengine.d.a.b.a.a opener)
            throws IOException {
        super(manager);
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = opener.a()) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // No mime type means not decoded (Robolectric's legacy graphics still reports 100x100).
        if (bounds.outMimeType == null || bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode the image");
        }
        width = bounds.outWidth;
        height = bounds.outHeight;
    }

    /** Width. */
    public int b() {
        return width;
    }

    /** Height. */
    public int c() {
        return height;
    }
}
