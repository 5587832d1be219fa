// Stand-in for the IM SDK's voice message player (the chat socket core is not available): plays
// local files with MediaPlayer on the given stream and reports start and end.
package jy;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.quarinex.kidim.external.ChatMessage;

import je.AudioPlayCallback;

public class AudioPlayer {
    private final Context context;
    private final int stream;
    private MediaPlayer player;
    private AudioPlayCallback listener;
    private String currentId;
    private int index = -1;
    private boolean autoPlayEnabled = true;

    public AudioPlayer(Context context, int stream) {
        this.context = context.getApplicationContext();
        this.stream = stream;
    }

    public void setOnAudioPlayListener(AudioPlayCallback listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getIndex() {
        return index;
    }

    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    public void setAutoPlayEnabled(boolean enabled) {
        autoPlayEnabled = enabled;
    }

    /** Marks msg (at index) as the one to play once its file is there. */
    public void play(ChatMessage msg, int index) {
        this.index = index;
        this.currentId = msg == null ? null : msg.getMsgId();
    }

    public void play(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        stop();
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(stream).build());
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    String id = currentId;
                    stop();
                    if (listener != null) {
                        listener.onAudioPlayEnd(id);
                    }
                }
            });
            player.prepare();
            player.start();
            currentId = path;
            if (listener != null) {
                listener.onAudioPlayStart(path);
            }
        } catch (Exception e) {
            stop();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void cancel(String id) {
        if (id != null && id.equals(currentId)) {
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception ignored) {
            }
            player.release();
            player = null;
        }
    }

    public void release() {
        stop();
        listener = null;
    }
}
