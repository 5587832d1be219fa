/*
 * Abstract base for chat screens built on KWSensorActivity that share one KWImInputBar, found
 * lazily by id. When EventBus delivers a KWSelectPhraseBookEvent, the phrase book goes into the
 * bar's edit view, the bar switches to text input and the soft keyboard is toggled. Permission
 * results are only logged, and only when they match the recorder button's request code.
 */
package com.quarinex.kidim.base.ui.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quarinex.kidim.R;
import com.quarinex.kidim.base.ui.audio.KWAudioRecorderButton;
import com.quarinex.kidim.base.ui.view.KWImInputBar;
import com.quarinex.kidim.ui.event.KWSelectPhraseBookEvent;
import com.quarinex.kidim.util.PhraseUtil;

import imlog.Logger;

public abstract class KWChatInputActivity extends KWSensorActivity {
    /**
     * Cached bar that stays null until applyAudioRoute finds R.id.kwImInputBar, so the first call
     * must come after the content view is set.
     */
    protected KWImInputBar inputBar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the cached bar and looks it up only on first use; if findViewById returns null the
     * field stays null and the lookup repeats on the next call.
     */
    protected KWImInputBar applyAudioRoute() {
        if (inputBar == null) {
            inputBar = (KWImInputBar) findViewById(R.id.kwImInputBar);
        }
        return inputBar;
    }

    /**
     * Runs on the main thread because it edits views; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWSelectPhraseBookEvent event) {
        if (event == null) return;
        PhraseUtil.insertPhrase(applyAudioRoute().getEditView(), event.getPhraseBook());
        // The edit view is focused, the bar is switched to text input and then the keyboard is
        // requested; showKeyboard asks for focus again and toggles only if it gets it.
        applyAudioRoute().getEditView().requestFocus();
        applyAudioRoute().switchToTextInput();
        showKeyboard(applyAudioRoute().getEditView());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code, or when the bar has no recorder button, are ignored.
        KWAudioRecorderButton audioRecorderButton = applyAudioRoute().getmAudioRecorderButton();
        if (audioRecorderButton != null && requestCode == audioRecorderButton.getPermissionRequestCode()) {
            // An empty grantResults array is skipped; otherwise only whether the first permission
            // was granted is logged.
            if (grantResults.length > 0) {
                Logger.log("ppppppppp 授权了" + (grantResults[0] == PackageManager.PERMISSION_GRANTED));

            }
        }
    }

    /**
     * Toggles the soft keyboard only when the view takes focus and the InputMethodManager is
     * available; as a toggle, it hides a keyboard that is already showing.
     */
    protected void showKeyboard(View view) {
        boolean isfocused = view.requestFocus();
        if (isfocused) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
