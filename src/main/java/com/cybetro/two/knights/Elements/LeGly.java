/*
 * Holds one shared GlyphLayout that callers fill through setText and read back with get, for its
 * measured text width and height; creation() must run first.
 */
package com.cybetro.two.knights.Elements;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class LeGly
{
    private static GlyphLayout gly;

    public static void creation()
    {
        gly = new GlyphLayout();
    }

    public static void setText(final BitmapFont quelle, final String str)
    {
        gly.setText(quelle, str);
    }

    public static GlyphLayout get()
    {
        return gly;
    }
}
