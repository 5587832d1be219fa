/*
 * Declares the batch-entry screens' callbacks, each with an empty default, so a screen overrides
 * only the ones it uses. PosNormalReturnSettingBatchPresenter calls both members of each pair.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.QueryBatchInfoResponse;

import java.util.ArrayList;

/**
 * Batch entry of returned goods (return without a bill and by original order): the batch rules of
 * the goods (batch number, dates, validity code required or not). The screens take the rules and
 * errors under their own names.
 */
public interface PosNormalReturnSettingBatchContract {

    interface View extends BSBaseView {
        default void setBatchInfoList(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> list) {
        }

        default void onBatchInfoLoaded(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> data) {
        }

        /**
         * Gets the same failure message as onError, and is called just before it.
         */
        default void showErrorAndExit(String tips) {
        }

        default void onError(String msg) {
        }
    }
}
