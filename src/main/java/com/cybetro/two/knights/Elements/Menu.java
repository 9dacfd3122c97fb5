/*
 * Runs a menu: a menu button that slides in from above the top edge, and a panel of sprites (score
 * box, ClassementG and ClassementD icons, NoAds, Restore, music, sound and star buttons) drawn
 * over an opaque background while the menu is open. init() builds every sprite and reads the saved
 * ads and audio settings, gestion() is then called each frame to animate the button and draw, and
 * clic() flips the open flag. The panel hit tests return true only while open, whereas clicked()
 * for the menu button works in both states.
 */
package com.cybetro.two.knights.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.two.knights.Textures.Textures;

public class Menu
{
    private static Sprite spriteFond, spriteButton, spriteButtonMusic, spriteButtonSound, spriteButtonStar, spriteButtonClassementG, spriteButtonClassementD, spriteScore, spriteNoAds, spriteRestore;
    /**
     * Toggled by clic(); gates both the drawing of the panel and every panel hit test.
     */
    private static boolean ouvert;
    private static float vitesse;

    public static void init()
    {
        // Per-frame slide step of the menu button; with a game height of 600 the button moves 10
        // units per gestion call.
        vitesse = Val.gameH()/60f;

        ouvert = false;

        spriteFond = new Sprite(Textures.textureBase);
        spriteFond.setSize(Val.gameW() + Val.convert(2), Val.gameH() + Val.convert(2));
        spriteFond.setPosition(Val.convert(-1), Val.convert(-1));

        spriteButton = new Sprite(Textures.textureMenu);
        spriteButton.setSize(Val.convert(10), Val.convert(10));
        // Starts 15 units above the top edge so gestion can slide it down to its rest y of gameH -
        // gameH/24 - 10 units.
        spriteButton.setPosition(Val.gameW() - Val.gameH() / 24 - Val.convert(10), Val.gameH() + Val.convert(15));

        spriteScore = new Sprite(Textures.textureBase);
        spriteScore.setSize(Val.convert(70), Val.convert(15));
        // Rows are laid out around the vertical centre: score box and Classement icons centred at
        // +2*gameH/8, NoAds centred at +gameH/16, Restore with its top at -gameH/16, and the
        // music, sound and star buttons with their tops at -2*gameH/8.
        spriteScore.setPosition(Val.gameW()/2 - spriteScore.getWidth()/2, Val.gameH()/2 + (Val.gameH()/8)*2 - spriteScore.getHeight()/2);
        spriteScore.setColor(0,0,0,1);

        spriteButtonClassementG = new Sprite(Textures.textureClassement);
        spriteButtonClassementG.setSize(Val.convert(15), Val.convert(15));
        spriteButtonClassementG.setPosition(Val.convert(6), Val.gameH()/2 + (Val.gameH()/8)*2 - spriteButtonClassementG.getHeight()/2);

        spriteButtonClassementD = new Sprite(Textures.textureClassement);
        spriteButtonClassementD.setSize(Val.convert(15), Val.convert(15));
        spriteButtonClassementD.setPosition(Val.gameW()-Val.convert(21), Val.gameH()/2 + (Val.gameH()/8)*2 - spriteButtonClassementD.getHeight()/2);

        // The texture reflects whether ads may still play; finAds() swaps it later without
        // rebuilding the menu.
        if (Saves.peutJouerPubs())
        {
            spriteNoAds = new Sprite(Textures.textureNoAds);
        }
        else
        {
            spriteNoAds = new Sprite(Textures.textureFinAds);
        }
        spriteNoAds.setSize(Val.convert(70), Val.convert(15));
        spriteNoAds.setPosition(Val.gameW()/2 - spriteNoAds.getWidth()/2, Val.gameH()/2 + Val.gameH()/16 - spriteNoAds.getHeight()/2);

        spriteRestore = new Sprite(Textures.textureRestore);
        spriteRestore.setSize(Val.convert(70), Val.convert(15));
        spriteRestore.setPosition(Val.gameW()/2 - spriteRestore.getWidth()/2, Val.gameH()/2 - Val.gameH()/16 - spriteRestore.getHeight());

        spriteButtonMusic = new Sprite(Textures.textureMusic);
        spriteButtonMusic.setSize(Val.convert(15), Val.convert(15));
        spriteButtonMusic.setPosition(Val.convert(5), Val.gameH()/2 - (Val.gameH()/8)*2 - spriteButtonMusic.getHeight());

        // Must come after the sprite exists, since musicTexture replaces its region to match the
        // saved setting.
        musicTexture(Saves.peutJouerMusics());

        spriteButtonSound = new Sprite(Textures.textureSound);
        spriteButtonSound.setSize(Val.convert(15), Val.convert(15));
        spriteButtonSound.setPosition(Val.gameW()/2 - spriteButtonSound.getWidth()/2, Val.gameH()/2 - (Val.gameH()/8)*2 - spriteButtonSound.getHeight());

        soundsTexture(Saves.peutJouerSounds());

        spriteButtonStar = new Sprite(Textures.textureStar);
        spriteButtonStar.setSize(Val.convert(15), Val.convert(15));
        spriteButtonStar.setPosition(Val.gameW() - spriteButtonSound.getWidth() - Val.convert(5), Val.gameH()/2 - (Val.gameH()/8)*2 - spriteButtonStar.getHeight());
    }

    public static void gestion(final Batch batcher)
    {
        // The button moves only once Val reports the screens in place: it steps down by vitesse
        // while that keeps it above the rest y, then the second branch snaps it onto the rest y so
        // it never overshoots. Example, with Val.convert(x) as x and gameH 600: rest y 565, start
        // 615, steps 605, 595, 585, 575; then 575 - 10 is not above 565, so y is set to 565.
        if(Val.getEcransEnPlace() && spriteButton.getY()-vitesse > Val.gameH() - Val.gameH() / 24 - Val.convert(10))
        {
            spriteButton.setY(spriteButton.getY()-vitesse);
        }
        else if(Val.getEcransEnPlace() && spriteButton.getY() != Val.gameH() - Val.gameH() / 24 - Val.convert(10))
        {
            spriteButton.setY(Val.gameH() - Val.gameH() / 24 - Val.convert(10));
        }

        // The panel is drawn before the menu button, so the button stays visible above the opaque
        // background and can still close the menu.
        if(ouvert)
        {
            spriteFond.draw(batcher);
            spriteScore.draw(batcher);
            spriteButtonClassementG.draw(batcher);
            spriteButtonClassementD.draw(batcher);
            spriteNoAds.draw(batcher);
            spriteRestore.draw(batcher);
            spriteButtonMusic.draw(batcher);
            spriteButtonSound.draw(batcher);
            spriteButtonStar.draw(batcher);

            Score.drawBest(batcher);
        }

        spriteButton.draw(batcher);
    }

    public static boolean clicked(final float x, final float y)
    {
        return spriteButton.getBoundingRectangle().contains(x, y);
    }

    public static boolean musicClicked(final float x, final float y)
    {
        return spriteButtonMusic.getBoundingRectangle().contains(x, y) && isOuvert();
    }

    public static boolean soundsClicked(final float x, final float y)
    {
        return spriteButtonSound.getBoundingRectangle().contains(x, y) && isOuvert();
    }

    public static void musicTexture(final boolean jouerMusic)
    {
        if (jouerMusic)
        {
            spriteButtonMusic.setRegion(Textures.textureMusic);
        }
        else
        {
            // Muted look: a fixed 30x30 texel region of the sprite's texture replaces the full
            // image.
            spriteButtonMusic.setRegion(265, 1, 30, 30);
        }
    }

    public static void soundsTexture(final boolean jouerSounds)
    {
        if (jouerSounds)
        {
            spriteButtonSound.setRegion(Textures.textureSound);
        }
        else
        {
            spriteButtonSound.setRegion(265, 32, 30, 30);
        }
    }

    public static void clic()
    {
        if (ouvert)
        {
            ouvert = false;
        }
        else
        {
            ouvert = true;
        }
    }

    public static boolean isOuvert()
    {
        return ouvert;
    }

    public static boolean scoreClicked(final float x, final float y)
    {
        return spriteScore.getBoundingRectangle().contains(x, y) && isOuvert();
    }

    public static boolean noAdsClicked(final float x, final float y)
    {
        return spriteNoAds.getBoundingRectangle().contains(x, y) && isOuvert();
    }

    public static boolean restoreClicked(final float x, final float y)
    {
        return spriteRestore.getBoundingRectangle().contains(x, y) && isOuvert();
    }

    public static boolean starClicked(final float x, final float y)
    {
        return spriteButtonStar.getBoundingRectangle().contains(x, y) && isOuvert();
    }

    public static void finAds()
    {
        spriteNoAds.setRegion(Textures.textureFinAds);
    }
}
