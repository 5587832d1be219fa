// Stand-in for the IM SDK's notice list view contract (the chat socket core is not available).
package noticelist;

import com.quarinex.kidim.msg.notice.NoticeMessage;

import java.util.ArrayList;

public interface NoticeListView {
    void onLoadSuccess(ArrayList<NoticeMessage> list);

    void onLoadError(String error);
}
