/*
 * Callbacks the comment screen receives when publishing succeeds or fails.
 */
package com.quarinex.comment.presenter;

import com.quarinex.common.base.BSBaseView;

/** The comment screen. */
public interface LSCommentContract {
    interface View extends BSBaseView {
        void onCommentSuccess();

        void onCommentFail(String msg);
    }
}
