/*
 * Opens an editor for one phrase and writes it through PhraseBookHelper. The position comes from a
 * string extra that must be all digits. Without one, position stays null and the save appends a
 * new phrase.
 */
package com.quarinex.bbkf.ui.view.phrasebook;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.ui.event.KWEditPhraseBookEvent;
import com.quarinex.bbkf.util.PhraseBookHelper;
import com.quarinex.component.eventbus.BusManager;

import java.util.List;

/**
 * Adds one of the user's own phrases, or changes the one whose position the extra gives (the
 * extra's key is blank in the code); saving tells the phrase book (KWEditPhraseBookEvent).
 */
public class KWPhraseBookEditActivity extends AppCompatActivity {

    private EditText phraseEdit;
    private Integer position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbkf_activity_phrasebook_edit);
        phraseEdit = findViewById(R.id.et_phrasebook_edit);
        String extra = getIntent().getStringExtra("");
        if (!TextUtils.isEmpty(extra) && TextUtils.isDigitsOnly(extra)) {
            position = Integer.valueOf(extra);
            List<String> phrases = PhraseBookHelper.getPhrases(this);
            // A position past the end leaves the field empty, and the save then appends instead of
            // replacing.
            if (position < phrases.size()) {
                phraseEdit.setText(phrases.get(position));
            }
        }
        findViewById(R.id.btn_phrasebook_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String phrase = phraseEdit.getText().toString().trim();
        // Blank input, including input of only spaces, shows the tip and keeps the screen open.
        if (TextUtils.isEmpty(phrase)) {
            phraseEdit.setError(getString(R.string.bbkf_phrasebook_input_tip));
            return;
        }
        // The event is posted only when the write succeeded; the screen closes either way.
        if (PhraseBookHelper.savePhrase(this, position, phrase)) {
            BusManager.post(new KWEditPhraseBookEvent(0));
        }
        finish();
    }
}
