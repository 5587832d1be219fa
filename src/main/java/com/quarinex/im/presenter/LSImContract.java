/*
 * ImView adds no methods, so implementing it means implementing ImContract.View and nothing more.
 */
package com.quarinex.im.presenter;

/** The IM tab's contract under the name its fragment uses (the same contract as {@link ImContract}). */
public interface LSImContract {

    interface ImView extends ImContract.View {
    }
}
