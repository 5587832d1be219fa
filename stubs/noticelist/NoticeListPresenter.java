// Stand-in for the IM SDK's notice list presenter (the chat socket core is not available): asks the
// chat API (api.RequestTask, answered by the chat server stand-in) for a page of the user's system
// notices and hands it to the attached NoticeListView; dropped once the view is detached.
package noticelist;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.msg.notice.NoticeMessage;

import java.util.ArrayList;

import api.RequestTask;

public class NoticeListPresenter extends Presenter {

    private final RequestTask requestTask = new RequestTask();

    /**
     * A page of the user's notices of the msgTypes (comma separated) from offset start, rows at
     * most; the list type and app code name the list on the real server and narrow nothing here.
     */
    public void loadNoticeList(String userId, String appCode, String msgTypes, String start, String rows, String type) {
        requestTask.getNoticeList(userId, msgTypes, start, rows, new NetCallback<ArrayList<NoticeMessage>>() {
            @Override
            public void onSuccess(ArrayList<NoticeMessage> list) {
                if (getView() instanceof NoticeListView) {
                    ((NoticeListView) getView()).onLoadSuccess(list);
                }
            }

            @Override
            public void onFail(KidException e) {
                if (getView() instanceof NoticeListView) {
                    ((NoticeListView) getView()).onLoadError(e.getMessage());
                }
            }
        });
    }

    public void queryNotices(String userId, String appCode, String msgType, String start, String rows) {
        loadNoticeList(userId, appCode, msgType, start, rows, null);
    }

    @Override
    public void detachView() {
        requestTask.cancel();
        super.detachView();
    }
}
