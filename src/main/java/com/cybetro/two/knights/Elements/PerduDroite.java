/*
 * Plays a falling-letter effect once mort() is called: six letter sprites, five from textureA and
 * the last from textureH, appear one after another down a diagonal as ouPerso drops below the
 * recorded position, then each shrinks away. mort() records that position once and starts the
 * effect, gestion() advances and draws it each frame, and reset() rearms it. depart holding
 * Val.convert(1000) marks that no position is recorded.
 */
package com.cybetro.two.knights.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.two.knights.Textures.Textures;

public class PerduDroite
{
    private static Sprite[] spriteLettre = new Sprite[6];
    /**
     * Per-letter phase: 1 while the letter shrinks, 2 once it has reached scale 0 and stops
     * updating.
     */
    private static int[] grossi = new int[spriteLettre.length];
    /**
     * vitesse is the amount taken off each letter's start scale and grows by vitesseAugmentation
     * every frame; scale holds that start scale.
     */
    private static float[] vitesse = new float[spriteLettre.length], scale = new float[spriteLettre.length];
    private static float vitesseAugmentation = 1.16f, depart;

    public static void init()
    {
        // Marker meaning nothing recorded yet; mort and gestion both compare against it.
        depart = Val.convert(1000);

        for (int i = 0; i<spriteLettre.length; i++)
        {
            if (i != spriteLettre.length-1)
            {
                spriteLettre[i] = new Sprite(Textures.textureA);
            }
            else
            {
                spriteLettre[i] = new Sprite(Textures.textureH);
            }
            spriteLettre[i].setSize(Val.convert(5), Val.convert(7));
            spriteLettre[i].setColor(0,0,0,1);
            // Letters start at scale 0 so they stay invisible until their turn comes.
            spriteLettre[i].setScale(0);
        }
    }

    public static void reset()
    {
        depart = Val.convert(1000);
        for (int i = 0; i<spriteLettre.length; i++)
        {
            spriteLettre[i].setScale(0);
        }
    }

    public static void mort(final float ou)
    {
        // Runs only on the first call after init or reset, so repeated calls neither move the
        // start point nor replay the sound.
        if(depart == Val.convert(1000))
        {
            depart = ou;
            MusicsSounds.jouerSonAh();

            for (int i = 0; i<spriteLettre.length; i++)
            {
                grossi[i] = 1;
                vitesse[i] = 0.1f;
                // Start scales rise with the index: 1.0, 1.1, up to 1.5 for letter 5.
                scale[i] = 1f + i/10f;
                // Height is a sixth of half the game height and width keeps a 5:7 ratio; with
                // gameH 600 that is 50 tall and about 35.7 wide.
                spriteLettre[i].setSize((Val.gameH()/2)/6*5/7, (Val.gameH()/2)/6);
                // A centred origin makes setScale shrink each letter around its middle.
                spriteLettre[i].setOrigin(spriteLettre[i].getWidth()/2, spriteLettre[i].getHeight()/2);
            }
        }
    }

    public static void gestion(final Batch batcher, final float ouPerso)
    {
        if(depart != Val.convert(1000))
        {
            for (int i = 0; i<spriteLettre.length; i++)
            {
                // Letter i starts only once ouPerso is below depart by half its height times a
                // factor rising with i (1, 1.8, 2.7, 3.6, 4.5, 5.5); with height 50 that is 25,
                // 45, 67.5, 90, 112.5 and 137.5 units. Once grossi is 2 the branch is skipped.
                if (ouPerso < depart - spriteLettre[i].getHeight()/2 && grossi[i] != 2 && i == 0)
                {
                    // vitesse grows by 16% per frame and the shown scale is start scale minus
                    // vitesse; for letter 0 that gives about 0.884, 0.865, 0.844, and the shrink
                    // ends after about 16 frames, as 0.1*1.16^16 is just over 1.
                    if (grossi[i] == 1 && scale[i]-vitesse[i] > 0)
                    {
                        vitesse[i] *= vitesseAugmentation;
                        spriteLettre[i].setScale(scale[i] - vitesse[i]);
                    }
                    else if (grossi[i] == 1 && scale[i]-vitesse[i] != 0)
                    {
                        // Once the step no longer leaves a positive scale, the letter is pinned at
                        // scale 0 and marked finished.
                        spriteLettre[i].setScale(0);
                        grossi[i] = 2;
                    }

                    // Position is set only when it differs, in effect on the first active frame,
                    // since depart and the size stay fixed until reset; letter 0 has its top 7
                    // units above depart and its centre 4.5 units from the left edge.
                    if (spriteLettre[i].getY() != (depart + Val.convert(7) - spriteLettre[i].getHeight()))
                    {
                        spriteLettre[i].setPosition(Val.convert(4.5f) - spriteLettre[i].getWidth() / 2, depart + Val.convert(7) - spriteLettre[i].getHeight());
                    }
                }
                else if (ouPerso < depart - spriteLettre[i].getHeight()/2*1.8f && grossi[i] != 2 && i == 1)
                {
                    if (grossi[i] == 1 && scale[i]-vitesse[i] > 0)
                    {
                        vitesse[i] *= vitesseAugmentation;
                        spriteLettre[i].setScale(scale[i] - vitesse[i]);
                    }
                    else if (grossi[i] == 1 && scale[i]-vitesse[i] != 0)
                    {
                        spriteLettre[i].setScale(0);
                        grossi[i] = 2;
                    }

                    // Each later letter drops by a growing multiple of its height (1.7, 2.45,
                    // 3.25, 4.1, 5) and moves right by 0.6 units per index, forming a diagonal.
                    if (spriteLettre[i].getY() != (depart + Val.convert(7) - spriteLettre[i].getHeight()*1.7f))
                    {
                        spriteLettre[i].setPosition(Val.convert(4.5f) - spriteLettre[i].getWidth() / 2 + Val.convert(0.6f), depart + Val.convert(7) - spriteLettre[i].getHeight()*1.7f);
                    }
                }
                else if (ouPerso < depart - spriteLettre[i].getHeight()/2*2.7f && grossi[i] != 2 && i == 2)
                {
                    if (grossi[i] == 1 && scale[i]-vitesse[i] > 0)
                    {
                        vitesse[i] *= vitesseAugmentation;
                        spriteLettre[i].setScale(scale[i] - vitesse[i]);
                    }
                    else if (grossi[i] == 1 && scale[i]-vitesse[i] != 0)
                    {
                        spriteLettre[i].setScale(0);
                        grossi[i] = 2;
                    }

                    if (spriteLettre[i].getY() != (depart + Val.convert(7) - spriteLettre[i].getHeight()*2.45f))
                    {
                        spriteLettre[i].setPosition(Val.convert(4.5f) - spriteLettre[i].getWidth() / 2 + Val.convert(1.2f), depart + Val.convert(7) - spriteLettre[i].getHeight()*2.45f);
                    }
                }
                else if (ouPerso < depart - spriteLettre[i].getHeight()/2*3.6f && grossi[i] != 2 && i == 3)
                {
                    if (grossi[i] == 1 && scale[i]-vitesse[i] > 0)
                    {
                        vitesse[i] *= vitesseAugmentation;
                        spriteLettre[i].setScale(scale[i] - vitesse[i]);
                    }
                    else if (grossi[i] == 1 && scale[i]-vitesse[i] != 0)
                    {
                        spriteLettre[i].setScale(0);
                        grossi[i] = 2;
                    }

                    if (spriteLettre[i].getY() != (depart + Val.convert(7) - spriteLettre[i].getHeight()*3.25f))
                    {
                        spriteLettre[i].setPosition(Val.convert(4.5f) - spriteLettre[i].getWidth() / 2 + Val.convert(1.8f), depart + Val.convert(7) - spriteLettre[i].getHeight()*3.25f);
                    }
                }
                else if (ouPerso < depart - spriteLettre[i].getHeight()/2*4.5f && grossi[i] != 2 && i == 4)
                {
                    if (grossi[i] == 1 && scale[i]-vitesse[i] > 0)
                    {
                        vitesse[i] *= vitesseAugmentation;
                        spriteLettre[i].setScale(scale[i] - vitesse[i]);
                    }
                    else if (grossi[i] == 1 && scale[i]-vitesse[i] != 0)
                    {
                        spriteLettre[i].setScale(0);
                        grossi[i] = 2;
                    }

                    if (spriteLettre[i].getY() != (depart + Val.convert(7) - spriteLettre[i].getHeight()*4.1f))
                    {
                        spriteLettre[i].setPosition(Val.convert(4.5f) - spriteLettre[i].getWidth() / 2 + Val.convert(2.4f), depart + Val.convert(7) - spriteLettre[i].getHeight()*4.1f);
                    }
                }
                else if (ouPerso < depart - spriteLettre[i].getHeight()/2*5.5f && grossi[i] != 2 && i == 5)
                {
                    if (grossi[i] == 1 && scale[i]-vitesse[i] > 0)
                    {
                        vitesse[i] *= vitesseAugmentation;
                        spriteLettre[i].setScale(scale[i] - vitesse[i]);
                    }
                    else if (grossi[i] == 1 && scale[i]-vitesse[i] != 0)
                    {
                        spriteLettre[i].setScale(0);
                        grossi[i] = 2;
                    }

                    if (spriteLettre[i].getY() != (depart + Val.convert(7) - spriteLettre[i].getHeight()*5))
                    {
                        spriteLettre[i].setPosition(Val.convert(4.5f) - spriteLettre[i].getWidth() / 2 + Val.convert(3), depart + Val.convert(7) - spriteLettre[i].getHeight()*5);
                    }
                }

                // Every letter is drawn each frame, started or not; those at scale 0 stay
                // invisible.
                spriteLettre[i].draw(batcher);
            }
        }
    }
}
