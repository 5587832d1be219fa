/*
 * Builds the whole input row in code and turns user actions into calls on an OnInputListener. The
 * voice switch swaps the edit area for the hold-to-talk button and back. Sent text and finished
 * recordings go out through the listener given to bindPanel. The bar also keeps keyboard and panel
 * visibility flags that callers set and read, and a scene type it only stores.
 */
package com.quarinex.kidim.base.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.base.ui.audio.KWAudioRecorderButton;

/**
 * The chat input bar: voice/text switch, text input (or hold-to-talk button), emoji and plus
 * buttons, and the send button that replaces the plus button while there is text.
 */
public class KWImInputBar extends LinearLayout {

    /** What the bar asks its screen to send. */
    public interface OnInputListener {
        /**
         * Receives the text exactly as typed, untrimmed, once it holds some non-space character.
         */
        void onSendText(String content);

        /**
         * Called with the recorder button's duration and the file it wrote.
         */
        void onSendAudio(int length, String filePath);

        void onSendEmoticon(String name, String title, int thumbnailWidth, int thumbnailHeight);

        void onAtTarget(String target, String businesskey);
    }

    /** The input of a screen that sends text only (mass send): voice, emoticons and @ do nothing. */
    public interface InputBarListener extends OnInputListener {
        /**
         * Empty defaults let a text-only screen implement just onSendText.
         */
        @Override
        default void onSendAudio(int length, String filePath) {
        }

        @Override
        default void onSendEmoticon(String name, String title, int thumbnailWidth, int thumbnailHeight) {
        }

        @Override
        default void onAtTarget(String target, String businesskey) {
        }
    }

    private final ImageView voiceSwitch;
    private final LinearLayout editLayout;
    private final EditText editText;
    private final KWAudioRecorderButton recorderButton;
    private final ImageView emojiView;
    private final ImageView plusView;
    private final TextView sendView;
    /**
     * Null until bindPanel runs; until then, sends and recordings are dropped.
     */
    private OnInputListener listener;
    /**
     * The panel that collapse hides; when it is null, collapse only clears the flag.
     */
    private View panel;
    private String sceneType;
    private boolean keyboardShowing;
    private boolean panelShowing;

    public KWImInputBar(Context context) {
        this(context, null);
    }

    public KWImInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 40 dp in pixels for the icon squares and the row height; for example, density 2.0 gives
        // 80 px, and the cast drops any fraction.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        voiceSwitch = new ImageView(context);
        voiceSwitch.setId(R.id.im_input_voice);
        voiceSwitch.setImageResource(R.drawable.kidim_input_voice);
        addView(voiceSwitch, new LayoutParams(size, size));
        editLayout = new LinearLayout(context);
        editText = new EditText(context);
        editText.setId(R.id.im_input_edit);
        // Caps the visible lines at 4; longer text scrolls inside the field.
        editText.setMaxLines(4);
        editLayout.addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The edit area and the recorder button both take weight 1 of the spare width. Only one is
        // visible at a time, so the visible one fills the space between the icons.
        addView(editLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        recorderButton = new KWAudioRecorderButton(context);
        // Starts hidden, so the bar opens in text mode.
        recorderButton.setVisibility(GONE);
        addView(recorderButton, new LayoutParams(0, size, 1));
        emojiView = new ImageView(context);
        emojiView.setId(R.id.im_input_emoji);
        emojiView.setImageResource(R.drawable.kidim_input_emoji);
        addView(emojiView, new LayoutParams(size, size));
        plusView = new ImageView(context);
        plusView.setId(R.id.im_input_plus);
        plusView.setImageResource(R.drawable.kidim_input_plus);
        addView(plusView, new LayoutParams(size, size));
        sendView = new TextView(context);
        sendView.setId(R.id.im_input_send);
        sendView.setText(R.string.im_send);
        sendView.setGravity(Gravity.CENTER);
        sendView.setVisibility(GONE);
        addView(sendView, new LayoutParams(LayoutParams.WRAP_CONTENT, size));

        voiceSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recorder button's visibility is the only record of the mode, so it decides
                // which way the toggle goes.
                if (recorderButton.getVisibility() == VISIBLE) {
                    switchToTextInput();
                } else {
                    editLayout.setVisibility(GONE);
                    recorderButton.setVisibility(VISIBLE);
                }
            }
        });
        sendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Whitespace-only text is not sent: "  " is ignored, but " hi " goes out with its
                // spaces. The field is cleared only after a send.
                if (listener != null && !TextUtils.isEmpty(text.trim())) {
                    listener.onSendText(text);
                    editText.setText("");
                }
            }
        });
        recorderButton.setFinishRecorderCallBack(new KWAudioRecorderButton.RecordFinishListener() {
            @Override
            public void onRecordFinished(int duration, String audioFile) {
                // Duration and path come straight from the button; with no listener, the file is
                // not passed on.
                if (listener != null) {
                    listener.onSendAudio(duration, audioFile);
                }
            }
        });
    }

    /** Joins the bar to the panel below it and to the screen that sends. */
    public void bindPanel(View panel, OnInputListener listener) {
        // Replaces any earlier panel and listener.
        this.panel = panel;
        this.listener = listener;
    }

    public EditText getEditView() {
        return editText;
    }

    public View getEditLayout() {
        return editLayout;
    }

    public View getPlusEmojiView() {
        return emojiView;
    }

    public View getPlusMainPannelView() {
        return plusView;
    }

    public View getSendView() {
        return sendView;
    }

    public KWAudioRecorderButton getmAudioRecorderButton() {
        return recorderButton;
    }

    public void switchToTextInput() {
        recorderButton.setVisibility(GONE);
        editLayout.setVisibility(VISIBLE);
    }

    /** Hides the panel under the bar. */
    public void collapse() {
        if (panel != null) {
            panel.setVisibility(GONE);
        }
        // The flag is cleared even without a panel, so isPanelShowing is false after collapse.
        panelShowing = false;
    }

    public void reset() {
        // Returns to text mode with the panel hidden; the keyboard flag is left as it is.
        switchToTextInput();
        collapse();
    }

    public void setKeyboardShowing(boolean showing) {
        keyboardShowing = showing;
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    public void setPanelShowing(boolean showing) {
        panelShowing = showing;
    }

    public boolean isPanelShowing() {
        return panelShowing;
    }

    /**
     * Only stored here, for getSceneType to return.
     */
    public void setmSenceType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getSceneType() {
        return sceneType;
    }

    /** Puts "@target " into the input at the cursor. */
    public void insertAt(String target) {
        Editable text = editText.getText();
        // getSelectionStart is -1 when the field has no selection; clamping to 0 puts the text at
        // the start. For example, "hi" with the cursor at 2 and target Ann gives "hi@Ann ".
        int at = Math.max(editText.getSelectionStart(), 0);
        // Inserting into the Editable edits the field in place; the trailing space ends the
        // mention.
        text.insert(at, "@" + target + " ");
    }
}
