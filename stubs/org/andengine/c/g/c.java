// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.c.g;

/** Text entity. */
public class c extends org.andengine.c.c_2 {
    private final org.andengine.opengl.a.a_2 font;
    private CharSequence text;

    public c(final float x, final float y, final org.andengine.opengl.a.a_2 font, final CharSequence text) {
        super(x, y);
        this.font = font;
        this.text = text;
    }

    /** Sets the text. */
    public void a(final CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    public org.andengine.opengl.a.a_2 getFont() {
        return font;
    }

    @Override
    protected String kind() {
        return "text";
    }

    @Override
    protected void describeDetails(final StringBuilder out) {
        out.append(" text=\"").append(text).append('"');
    }
}
