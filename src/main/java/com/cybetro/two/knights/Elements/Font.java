/*
 * Builds two pixel-style bitmap fonts from one TrueType file and hands them out by index: slot 0
 * is a large black face and slot 1 a small white one. Sizes and letter spacing pass through
 * Val.convert, and Nearest filtering keeps glyph edges hard when the fonts are scaled. creation()
 * must run before get(), which returns null until then.
 */
package com.cybetro.two.knights.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class Font
{
    private static FreeTypeFontGenerator generator;
    private static FreeTypeFontGenerator.FreeTypeFontParameter[] parameter = new FreeTypeFontGenerator.FreeTypeFontParameter[2];
    /**
     * Sized from parameter.length, so the font and parameter arrays always have matching slots.
     */
    private static BitmapFont[] font = new BitmapFont[parameter.length];

    public static void creation()
    {
        generator = new FreeTypeFontGenerator(Gdx.files.internal("font/pzim3x5.ttf"));

        int i = 0;
        parameter[i] = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter[i].magFilter = Texture.TextureFilter.Nearest;
        parameter[i].minFilter = Texture.TextureFilter.Nearest;
        parameter[i].size = (int)Val.convert(24);
        parameter[i].color = new Color(0, 0, 0, 1);
        // A negative spaceX draws glyphs closer together than the font's own advance.
        parameter[i].spaceX = (int)Val.convert(-2);
        font[i] = generator.generateFont(parameter[i]);

        i++;
        parameter[i] = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter[i].magFilter = Texture.TextureFilter.Nearest;
        parameter[i].minFilter = Texture.TextureFilter.Nearest;
        parameter[i].size = (int)Val.convert(10);
        parameter[i].color = new Color(1, 1, 1, 1);
        parameter[i].spaceX = (int)Val.convert(-1);
        font[i] = generator.generateFont(parameter[i]);
    }

    /**
     * quelle must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static BitmapFont get(final int quelle)
    {
        return font[quelle];
    }
}
