/*
 * Holds one background music together with the list's selection and playback flags. Only the title
 * and link take part in Java serialization; the two flags are transient.
 */
package com.quarinex.material.model;

import java.io.Serializable;

/** A background music: its title and address; select/playing are the music list's state. */
public class MusicInfo implements Serializable {
    private String music_title;
    private String music_link;
    /**
     * Transient, so a MusicInfo restored from Java serialization starts unselected and not
     * playing, and the list has to set these again.
     */
    private transient boolean select;
    private transient boolean playing;

    public String getMusic_title() {
        return music_title;
    }

    public void setMusic_title(String music_title) {
        this.music_title = music_title;
    }

    public String getMusic_link() {
        return music_link;
    }

    public void setMusic_link(String music_link) {
        this.music_link = music_link;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
