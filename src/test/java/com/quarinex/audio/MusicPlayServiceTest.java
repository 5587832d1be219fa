/*
 * Exercises PlayService through the same start intents the app sends. send builds the intent with
 * PlayService.sendActionWithExtras, takes it back from the application's started-service queue,
 * delivers it to a service controller and drains the main looper. Robolectric's ShadowMediaPlayer
 * replaces the platform player: each song file is registered as three minutes long, and the create
 * listener keeps the shadow of the newest player so its data source can be checked.
 * PlayerController and PlaybackManager are process-wide singletons, read directly for the playing
 * state and position.
 */
package com.quarinex.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.quarinex.audio.model.Music;
import com.quarinex.audio.player.PlayerController;
import com.quarinex.audio.receiver.RemoteControlReceiver;
import com.quarinex.audio.service.PlayService;
import com.quarinex.audio.service.PlaybackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/** The music service plays, pauses, seeks and skips local files (Robolectric's media player). */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ServiceController<PlayService> controller;
    private ShadowMediaPlayer player;
    private String first;
    private String second;

    @Before
    public void setUp() throws Exception {
        first = song("first.mp3");
        second = song("second.mp3");
        // A new player may be made per song, so the listener keeps replacing this field with the
        // latest one.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        controller = Robolectric.buildService(PlayService.class).create();
        // The playlist is set after the service is created; positions 0 and 1 refer to first and
        // second.
        PlaybackManager.get().setPlaylist(Arrays.asList(new Music("first", first), new Music("second", second)));
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Clears the registered media info and the create listener, so one test's files and
        // players don't carry into the next.
        ShadowMediaPlayer.resetStaticState();
    }

    private String song(String name) throws Exception {
        File file = folder.newFile(name);
        // MediaInfo(180_000, 0) describes a three-minute song that prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        return file.getAbsolutePath();
    }

    private void send(String action, String key, int value) {
        Bundle extras = new Bundle();
        if (key != null) {
            extras.putInt(key, value);
        }
        // Under Robolectric the started service only lands in the application's queue. The intent
        // is pulled from there and handed to the controller with start id 1.
        PlayService.sendActionWithExtras(RuntimeEnvironment.getApplication(), action, extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        controller.withIntent(intent).startCommand(0, 1);
        // Idling runs the prepare and start callbacks the player posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsPausesSeeksAndSkips() {
        send("play_position", "EXTRA_PLAY_POSITION", 0);
        assertTrue(PlayerController.get().isPlaying());
        assertEquals(DataSource.toDataSource(first), player.getDataSource());

        send("play_pause", null, 0);
        assertFalse(PlayerController.get().isPlaying());
        send("play_pause", null, 0);
        assertTrue(PlayerController.get().isPlaying());

        send("play_seek_to", "EXTRA_PLAY_SEEK_TO", 60_000);
        // The 1000 ms delta allows the reported position to differ from the seek target by up to a
        // second either way.
        assertEquals(60_000, PlayerController.get().getCurrentPosition(), 1_000);

        // the headset's "next" key goes through the media button receiver
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
        // The receiver is called directly, as the system would call it for a media button
        // broadcast. After it, the second song plays from its start.
        new RemoteControlReceiver().onReceive(RuntimeEnvironment.getApplication(), button);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(second), player.getDataSource());
        assertTrue(PlayerController.get().isPlaying());
        assertTrue(PlayerController.get().getCurrentPosition() < 1_000);

        send("prev", null, 0);
        assertEquals(DataSource.toDataSource(first), player.getDataSource());
    }

    @Test
    public void songLocatedAwayFromWhileLoadingDoesNotStart() {
        // the first song takes a second to load
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), new ShadowMediaPlayer.MediaInfo(180_000, 1_000));
        send("play_position", "EXTRA_PLAY_POSITION", 0);
        // locate_music to position 1 arrives while the first song is still preparing. Idling two
        // seconds lets the delayed prepare complete, and nothing is playing afterwards.
        send("locate_music", "EXTRA_PLAY_POSITION", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(PlayerController.get().isPlaying());
    }

    @Test
    public void theListEndsAfterTheLastSongAndStopEndsTheService() {
        send("play_position", "EXTRA_PLAY_POSITION", 1);
        // next from the last position ends the list rather than wrapping round to the first song.
        send("next", null, 0);
        assertFalse(PlayerController.get().isPlaying());

        send("stop", null, 0);
        // stop makes the service stop itself, which the shadow records.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
