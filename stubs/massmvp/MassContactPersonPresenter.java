// Stand-in for the IM SDK's mass send receivers presenter (the chat socket core is not available):
// asks the chat API (api.RequestTask, answered by the chat server stand-in) for a page of the
// receivers of one mass send and hands it to the attached view; dropped once the view is detached.
package massmvp;

import com.quarinex.component.base.PageCallback;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.bi.massend.model.MassContactPersonModel;

import java.util.ArrayList;
import java.util.List;

import api.RequestTask;
import imsdk.AppContextHolder;

public class MassContactPersonPresenter extends Presenter {
    private final RequestTask requestTask = new RequestTask();

    /** The receivers from offset start, pageSize at most; send and scene type narrow nothing here. */
    public void loadContacts(int sendType, String groupSendId, String sceneType, final int pageIndex,
                             final int start, final int pageSize, final PageCallback callback) {
        requestTask.getGroupSendReceivers(AppContextHolder.getInstance().getUserId(), groupSendId,
                new NetCallback<List<MassContactPersonModel>>() {
                    @Override
                    public void onSuccess(List<MassContactPersonModel> all) {
                        if (getView() instanceof MassContactPersonView) {
                            int from = Math.min(start, all.size());
                            int to = Math.min(all.size(), from + pageSize);
                            ((MassContactPersonView) getView()).onContactsLoaded(
                                    new ArrayList<>(all.subList(from, to)), callback, pageIndex, pageSize, all.size());
                        }
                    }

                    @Override
                    public void onFail(KidException e) {
                        if (getView() instanceof MassContactPersonView) {
                            ((MassContactPersonView) getView()).onLoadError(e, callback);
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        requestTask.cancel();
        super.detachView();
    }
}
