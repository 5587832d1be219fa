/*
 * Declares the title editor's view: the presenter reads the edited text from it and writes the
 * saved title into both the bar and the field.
 */
package com.quarinex.decoration.editer.presenter;

import com.quarinex.common.base.BSBaseView;

/** The in-store page's title bar text editor and its presenter. */
public interface DecorationTitleEditContract {

    interface View extends BSBaseView {
        /** The text being edited. */
        String getTitleName();

        void setTitle(String content);

        void setEditTextContent(String text);
    }
}
