/*
 * Holds the chosen background music; it stays null until setMusic is called, and null means no
 * music.
 */
package musicevent;

import com.quarinex.material.model.MusicInfo;

/** The background music chosen on the music screen (mateial_add_music); null music: none chosen. */
public class MusicSelectEvent {
    private MusicInfo music;

    public MusicInfo getMusic() {
        return music;
    }

    public void setMusic(MusicInfo music) {
        this.music = music;
    }
}
