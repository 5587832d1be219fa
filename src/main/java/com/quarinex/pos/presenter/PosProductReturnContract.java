/*
 * Declares the actions of the product return screen's presenter and the View callbacks it reports
 * through; PosProductReturnPresenter implements ReturnActions against this View.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.RegisterDeviceModel;

import java.util.ArrayList;

public interface PosProductReturnContract {


    interface ReturnActions {
        void getSystemParams();

        void getOperation();

        void querySuspendList(String orderNo);

        void registerDevice();

        void uploadMember(String id, MemberLoginInfo memberLoginInfo, String mobileNumber);

        void updateUid(String orderNo, String userId, MemberLoginInfo memberLoginInfo);

        /**
         * The implementing presenter sends this string as the bill number of a print-text request
         * and returns the fetched text through View.showPrintText.
         */
        void printReceipt(String printText);
    }

    interface View extends BSBaseView {


        /**
         * Called only with a non-empty list; an empty result is reported as a toast instead.
         */
        void showSuspendList(ArrayList<DiaoDanResponse.SuspendListBean> suspendListBean);

        void getShopListSuccess();

        void showRegisterDevice(RegisterDeviceModel registerDeviceModel);

        void showUpdateSuccess();

        /**
         * Receives true when the system parameter POSBACKCASHISFORCEUNREFUND has the value "0",
         * false otherwise.
         */
        void showOpenState(boolean isOpen);

        void showPrintText(String printText);

        void showErrorMessage(String message);

        void showMemberInfo(MemberLoginInfo memberLoginInfo);

        void showMessage(String message);

        void showError(String message);


    }


}
