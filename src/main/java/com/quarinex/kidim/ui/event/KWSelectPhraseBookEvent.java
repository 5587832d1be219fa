/*
 * Event-bus event carrying a phrase-book string with its int type. The string is stored unchecked,
 * so it may be null, and a setter can replace it later.
 */
package com.quarinex.kidim.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

public class KWSelectPhraseBookEvent extends BaseEvent {

    private String phraseBook;

    public KWSelectPhraseBookEvent(int type, String phraseBook) {
        super(type);
        this.phraseBook = phraseBook;
    }

    public String getPhraseBook() {
        return phraseBook;
    }

    public void setPhraseBook(String phraseBook) {
        this.phraseBook = phraseBook;
    }
}
