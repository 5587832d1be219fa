/*
 * Turns media-button broadcasts into calls on the shared PlaybackManager instance. Only key-up
 * events are acted on, and the play, pause, play/pause and headset-hook keys all lead to the same
 * action.
 */
package com.quarinex.audio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.quarinex.audio.service.PlaybackManager;

public class RemoteControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // A single press sends both a down and an up event, so handling only the release runs one
        // command per press instead of two.
        if ((event == null) || (event.getAction() != KeyEvent.ACTION_UP)) {
            return;
        }
        switch (event.getKeyCode()) {
            // All four keys call the same playPause method, so whether the key meant play or pause
            // is not passed on.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                PlaybackManager.get().playPause();
                break;

            case KeyEvent.KEYCODE_MEDIA_NEXT:
                PlaybackManager.get().next();
                break;

            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                PlaybackManager.get().prev();
                break;
        }
    }

}
