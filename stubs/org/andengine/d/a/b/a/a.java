// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.d.a.b.a;

import java.io.IOException;
import java.io.InputStream;

/** Opens the stream of an image, anew on every call. */
public interface a {
    InputStream a() throws IOException;
}
