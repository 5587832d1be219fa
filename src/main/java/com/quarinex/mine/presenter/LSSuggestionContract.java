/*
 * Pairs an empty marker view with a presenter that submits one feedback text.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * 意见反馈页
 */

public interface LSSuggestionContract {
    interface View extends BSBaseView {

    }
    interface Presenter {
        void submitSuggestion(String feedback);
    }
}
