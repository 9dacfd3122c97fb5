/*
 * Draws a splash screen: a black fill over the whole game area, with a centred logo on top until
 * fini() is called, after which only the black fill is drawn. init() rebuilds both sprites and
 * clears that flag.
 */
package com.cybetro.two.knights.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.two.knights.Textures.Textures;

public class Logo
{
    private static Sprite spriteFond, spriteLogo;
    private static boolean fini = false;

    public static void init()
    {
        fini = false;

        spriteFond = new Sprite(Textures.textureLB);
        // A 2x2 texel patch of the same texture, tinted black, serves as a solid fill.
        spriteFond.setRegion(16, 6, 2, 2);
        spriteFond.setColor(0, 0, 0, 1);
        // Two units larger and shifted by minus one, so the fill overruns every screen edge by one
        // unit.
        spriteFond.setSize(Val.gameW() + Val.convert(2), Val.gameH() + Val.convert(2));
        spriteFond.setPosition(Val.convert(-1), Val.convert(-1));

        spriteLogo = new Sprite(Textures.textureLB);
        spriteLogo.setSize(Val.convert(32), Val.convert(44));
        spriteLogo.setPosition(Val.gameW()/2-spriteLogo.getWidth()/2, Val.gameH()/2-Val.convert(0)-spriteLogo.getHeight()/2);
    }

    public static void fini()
    {
        fini = true;
    }

    public static void draw(Batch batcher)
    {
        spriteFond.draw(batcher);

        if(!fini)
        {
            spriteLogo.draw(batcher);
        }
    }
}
