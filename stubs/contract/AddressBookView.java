// Stand-in for the IM SDK's address book view contract (the chat socket core is not available).
package contract;

import com.quarinex.kidim.bi.addressbook.model.UserInfo;

import java.util.ArrayList;

public interface AddressBookView {
    void setUserInfoList(ArrayList<UserInfo> userInfos);

    void onCancelAttentionResult(boolean result, UserInfo userInfo);
}
