/*
 * Lets a control bar query play and screen state and drive playback and orientation without
 * knowing the view's type.
 */
package player;

/** What a video player view offers its control bar (KWVideoPlayerView implements it, AlbumVideoProgressBar drives it). */
public interface PlayerController {
    boolean isFullScreen();

    boolean isPlaying();

    void pausePlay();

    void setLandscape();

    void setPortrait();

    void stopPlay();

    void togglePlay();
}
