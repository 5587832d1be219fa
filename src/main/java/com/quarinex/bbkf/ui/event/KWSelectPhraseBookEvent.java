/*
 * Carries the chosen quick-reply text along with the event id. The text is stored as given, null
 * included, and can be replaced later through its setter.
 */
package com.quarinex.bbkf.ui.event;

import com.quarinex.component.eventbus.BaseEvent;

/**
 * @description：选择快捷回复内容事件
 */

public class KWSelectPhraseBookEvent extends BaseEvent {

    private String phraseBook;

    public KWSelectPhraseBookEvent(int id, String phraseBook) {
        super(id);
        this.phraseBook = phraseBook;
    }

    public String getPhraseBook() {
        return phraseBook;
    }

    public void setPhraseBook(String phraseBook) {
        this.phraseBook = phraseBook;
    }
}
