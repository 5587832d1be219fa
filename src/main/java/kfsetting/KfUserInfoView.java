/*
 * Besides the info answer, implementers take a merge marker as a plain string.
 */
package kfsetting;

import com.quarinex.kidim.bi.kfb.module.KcspUserInfoResponse;

/** Shows the customer-service agent's info. */
public interface KfUserInfoView {
    void onGetUserInfoSuccess(KcspUserInfoResponse response);

    void onMergeMarked(String mergeMarked);
}
