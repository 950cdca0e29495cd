// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.extension.a.a.a.a.a;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a texture atlas from the assets:
 * {@code <atlas image="x.png"><entry index="0" x=".." y=".." width=".." height=".." rotated="false"/>...</atlas>}.
 * The image path is relative to the XML's folder.
 */
public class c {
    private final org.andengine.opengl.c.TextureManager manager;

    public c(final org.andengine.opengl.c.TextureManager manager) {
        this.manager = manager;
    }

    public b a(final AssetManager assets, final String path) throws org.andengine.extension.a.a.a.a.a.a.a {
        try {
            final Element atlas;
            try (InputStream in = assets.open(path)) {
                // The XML read here has an atlas root with entry elements; AndEngine's
                // TexturePackLoader reads the TexturePacker format instead, a texture root with a
                // file attribute and textureregion elements.
                atlas = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            }
            final int slash = path.lastIndexOf('/');
            final String image = path.substring(0, slash + 1) + atlas.getAttribute("image");
            final org.andengine.opengl.c.b.a texture
                    = new org.andengine.opengl.c.b.a(manager, () -> assets.open(image));
            final Map<Integer, j> regions = new HashMap<>();
            final NodeList entries = atlas.getElementsByTagName("entry");
            for (int n = 0; n < entries.getLength(); n++) {
                final Element entry = (Element) entries.item(n);
                regions.put(Integer.parseInt(entry.getAttribute("index")), new j(texture,
                        Float.parseFloat(entry.getAttribute("x")), Float.parseFloat(entry.getAttribute("y")),
                        Float.parseFloat(entry.getAttribute("width")),
                        Float.parseFloat(entry.getAttribute("height")),
                        Boolean.parseBoolean(entry.getAttribute("rotated"))));
            }
            return new b(texture, new i(regions));
        } catch (final Exception e) {
            throw new org.andengine.extension.a.a.a.a.a.a.a("Cannot read texture atlas " + path, e);
        }
    }
}
