/*
 * Loads one looping music track and five sound effects into static fields, and reads the saved
 * music or sound setting from Saves on every play call, so a setting change applies from the next
 * call. Each play method records the id of the instance it started, which stopSons uses to halt
 * the latest instance of each sound. The play, pause and stop methods check their fields for null
 * and then do nothing, so calls made before init are ignored.
 */
package com.cybetro.two.knights.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Static audio holder. init() loads every clip and starts the music if the saves allow it.
 * disposeAll() releases the music and the sounds, after which they play no more.
 */
public class MusicsSounds
{
    private static Music musicJeu;
    private static Sound sonAh, sonBling, sonPop, sonWhoosh, sonClick;

    /**
     * Ids of the latest instance of each sound; they stay 0 until that sound is first played.
     */
    private static long idAh, idBling, idPop, idWhoosh, idClick;

    public static void init()
    {
        musicJeu = Gdx.audio.newMusic(Gdx.files.internal("mfx/music.mp3"));
        musicJeu.setLooping(true);
        jouerMusic();

        sonAh = Gdx.audio.newSound(Gdx.files.internal("sfx/ah.mp3"));
        sonBling = Gdx.audio.newSound(Gdx.files.internal("sfx/bling.mp3"));
        sonPop = Gdx.audio.newSound(Gdx.files.internal("sfx/pop.mp3"));
        sonWhoosh = Gdx.audio.newSound(Gdx.files.internal("sfx/whoosh.mp3"));
        sonClick = Gdx.audio.newSound(Gdx.files.internal("sfx/click.mp3"));
    }

    public static void jouerMusic()
    {
        // The isPlaying guard makes a call while the music already plays do nothing.
        if(Saves.peutJouerMusics() && musicJeu != null && !musicJeu.isPlaying())
        {
            musicJeu.play();
        }
    }

    public static void pauseMusic()
    {
        if(musicJeu != null && musicJeu.isPlaying())
        {
            musicJeu.pause();
        }
    }

    public static void jouerSonAh()
    {
        if(Saves.peutJouerSounds() && sonAh != null)
        {
            idAh = sonAh.play(0.7f);
        }
    }

    public static void jouerSonBling()
    {
        if(Saves.peutJouerSounds() && sonBling != null)
        {
            idBling = sonBling.play(1f);
        }
    }

    public static void jouerSonPop()
    {
        if(Saves.peutJouerSounds() && sonPop != null)
        {
            idPop = sonPop.play(1f);
        }
    }

    public static void jouerSonWhoosh()
    {
        if(Saves.peutJouerSounds() && sonWhoosh != null)
        {
            idWhoosh = sonWhoosh.play(1f);
            // Pitch applies to the instance just started, lowering it to 0.8 of normal.
            sonWhoosh.setPitch(idWhoosh, 0.8f);
        }
    }

    public static void jouerSonClick()
    {
        if(Saves.peutJouerSounds() && sonClick != null)
        {
            // Stopping the previous click before playing keeps rapid taps from stacking clicks.
            sonClick.stop(idClick);
            idClick = sonClick.play(1f);
        }
    }

    public static void stopSons()
    {
        // Stops are skipped entirely while sounds are disabled in the saves.
        if(Saves.peutJouerSounds())
        {
            if (sonAh != null)
            {
                sonAh.stop(idAh);
            }

            if (sonBling != null)
            {
                sonBling.stop(idBling);
            }

            if (sonPop != null)
            {
                sonPop.stop(idPop);
            }

            if (sonWhoosh != null)
            {
                sonWhoosh.stop(idWhoosh);
            }

            if (sonClick != null)
            {
                sonClick.stop(idClick);
            }
        }
    }

    public static void disposeAll()
    {
        if(musicJeu != null)
        {
            musicJeu.dispose();
            musicJeu = null;
        }
        // Only sonAh is tested because init assigns all five sounds together; nulling them makes a
        // repeated call a no-op.
        if(sonAh != null)
        {
            sonAh.dispose();
            sonBling.dispose();
            sonPop.dispose();
            sonWhoosh.dispose();
            sonClick.dispose();
            sonAh = sonBling = sonPop = sonWhoosh = sonClick = null;
        }
    }
}
