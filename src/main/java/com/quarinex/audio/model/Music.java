/*
 * An immutable title and path. PlaybackManager gives the path to the media player and, when
 * caching, tests it as a local file.
 */
package com.quarinex.audio.model;

/** One piece of the play list: its title and where its sound is (a local path or a URL). */
public class Music {

    private final String title;
    private final String path;

    public Music(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
