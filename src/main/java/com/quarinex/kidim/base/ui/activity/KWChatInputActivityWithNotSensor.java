/*
 * Mirrors KWChatInputActivity on top of BaseActivity instead of KWSensorActivity. The KWImInputBar
 * is found lazily by id. A selected phrase book is inserted into its edit view, which is then
 * focused while the soft keyboard is toggled, without switching the bar to text input. Permission
 * results for the recorder button's request code are only logged.
 */
package com.quarinex.kidim.base.ui.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.inputmethod.InputMethodManager;

import com.quarinex.kidim.R;
import com.quarinex.kidim.base.ui.audio.KWAudioRecorderButton;
import com.quarinex.kidim.base.ui.view.KWImInputBar;
import com.quarinex.kidim.ui.base.BaseActivity;
import com.quarinex.kidim.ui.event.KWSelectPhraseBookEvent;
import com.quarinex.kidim.util.PhraseUtil;

import imlog.Logger;

public abstract class KWChatInputActivityWithNotSensor extends BaseActivity {
    /**
     * Cached bar, null until getInputBar finds R.id.kwImInputBar and looked up again on each call
     * while it stays null.
     */
    protected KWImInputBar inputBar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected KWImInputBar getInputBar() {
        if (inputBar == null ) {
            inputBar = (KWImInputBar) findViewById(R.id.kwImInputBar);
        }
        return inputBar;
    }

    /**
     * Inserts the event's phrase book through PhraseUtil into the bar's edit view, then brings up
     * the keyboard.
     */
    public void onEventMainThread(KWSelectPhraseBookEvent event) {
        if (event == null) return;
        PhraseUtil.insertPhrase(getInputBar().getEditView(), event.getPhraseBook());
        showInputKeyboard();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        KWAudioRecorderButton audioRecorderButton = getInputBar().getmAudioRecorderButton();
        if (audioRecorderButton != null && requestCode == audioRecorderButton.getPermissionRequestCode()) {
            // Only the first grant result is logged; an empty array is skipped.
            if (grantResults.length > 0) {
                Logger.log("ppppppppp 授权了" + (grantResults[0] == PackageManager.PERMISSION_GRANTED));

            }
        }
    }

    /**
     * Focuses the edit view, then toggles the soft keyboard whether or not the focus request
     * succeeded.
     */
    private void showInputKeyboard() {
        getInputBar().getEditView().requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
