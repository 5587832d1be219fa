/*
 * Declares the sale screen's view and presenter operations: member lookup, loading and clearing,
 * suspended order lists, gift info, operations, system parameters and the shop list, plus a
 * no-argument action callback.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.MemberLoginInfo;

import java.util.ArrayList;

public interface PosGoodsSaleContract {
    /**
     * ActionCallback carries no data; onAction only signals that something happened.
     */
    interface ActionCallback {
        void onAction();
    }

    interface View extends BSBaseView {
        void gotoProductReturn();

        void showSaleError(String message);

        void showSaleTip(String message);

        void showSaleResult(String title, String content);

        void showMemberInfo(MemberLoginInfo memberInfo, String message);

        /**
         * showMemberState takes a refresh flag next to the member, unlike showMemberInfo, which
         * takes a message.
         */
        void showMemberState(MemberLoginInfo memberInfo, boolean refresh);

        void getShopListSuccess();

        void init();

        void showSuspendList(ArrayList<DiaoDanResponse.SuspendListBean> suspendList);

        void showLoading();
    }

    interface Presenter {
        void loadSuspendList();

        void setMemberInfo(MemberLoginInfo memberInfo);

        void loadMember(String uid, String posId, String companyId, String memberCode);

        void clearMember();

        void queryMember(String keyword);

        void getGiftInfo();

        void getOperation();

        void getSystemParams();

        void getShopList();
    }
}
