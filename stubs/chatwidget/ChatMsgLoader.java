// Stand-in for the IM SDK's message page loader (the chat socket core is not available): fetches
// a page of the thread from the chat API and puts it into the list: the first page (then the
// screen's waiting messages), older pages on pull, newer messages after a resume.
package chatwidget;

import android.os.Handler;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.ui.ChatItemCallback;
import com.quarinex.kidim.ui.view.ChatPullToLoadMoreListView;

import java.util.List;

import api.RequestTask;
import chatview.ChatViewDelegate;

public class ChatMsgLoader {
    private ChatViewDelegate chatView;
    private BaseChatWidget widget;
    private MsgSelectorDelegate selector;
    private ChatItemCallback<ChatMsg> adapter;
    private RequestTask httpService;
    private ChatPullToLoadMoreListView pullListView;
    private Handler handler;
    private String sceneType;
    private String targetId;

    public void setiChatActivityHandler(ChatViewDelegate chatView) {
        this.chatView = chatView;
    }

    public void setKwimBaseChatWiget(BaseChatWidget widget) {
        this.widget = widget;
    }

    public void setKwimSelectorDelegate(MsgSelectorDelegate selector) {
        this.selector = selector;
    }

    public void setmAdapter(ChatItemCallback<ChatMsg> adapter) {
        this.adapter = adapter;
    }

    public void setmChatHttpService(RequestTask httpService) {
        this.httpService = httpService;
    }

    public void setmChatPullToLoadMoreListView(ChatPullToLoadMoreListView pullListView) {
        this.pullListView = pullListView;
    }

    public void setmHandler(Handler handler) {
        this.handler = handler;
    }

    public void setmSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public void setmChatTargetID(String targetId) {
        this.targetId = targetId;
    }

    public void loadMsgs(final boolean isFirst, String businessKey, final String firstId, final int pageSize,
                         final boolean isNewer, String sinceId) {
        RequestTask task = httpService != null ? httpService : new RequestTask();
        task.loadMsgs(businessKey, firstId, pageSize, sinceId, new NetCallback<List<ChatMsg>>() {
            @Override
            public void onSuccess(List<ChatMsg> msgs) {
                if (isNewer) {
                    if (selector != null) {
                        selector.onExtraMsgs(msgs);
                    }
                    if (adapter != null) {
                        adapter.addMsgs(msgs);
                    }
                    return;
                }
                if (selector != null) {
                    selector.onMsgsLoaded(msgs, isFirst);
                }
                if (adapter != null) {
                    adapter.addMsgs(msgs);
                }
                if (pullListView != null) {
                    pullListView.refreshComplete();
                    pullListView.setCanLoadMore(msgs.size() >= pageSize);
                }
                if (isFirst) {
                    if (widget != null) {
                        widget.scrollToBottom();
                    }
                    if (selector != null) {
                        selector.onFirstLoadDone();
                    }
                } else if (chatView != null) {
                    chatView.selectFromTop(msgs.size(), 0);
                }
            }

            @Override
            public void onFail(KidException e) {
                if (pullListView != null) {
                    pullListView.refreshComplete();
                }
                if (isFirst && selector != null) {
                    selector.onFirstLoadDone();
                }
            }
        });
    }
}
