// Stand-in for the IM SDK's chat HTTP API (the chat socket core is not available): answers from
// the chat server stand-in on a worker thread and calls back on the main thread (dropped once
// cancel() ran, i.e. the screen closed).
package api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;

import com.quarinex.component.mvp.PresenterCallback;
import com.quarinex.kidim.model.ChatSessionListResponse;
import com.quarinex.kidim.model.ChatSessionRequest;
import com.quarinex.kidim.model.ChatSessionTokenResponse;
import com.quarinex.kidim.model.SessionListRequest;
import com.quarinex.kidim.bi.ai.module.KWAIActionDetailResponse;
import com.quarinex.kidim.bi.kfb.module.SubmitActionRequest;
import com.quarinex.kidim.bi.kfb.module.SubmitActionResult;
import com.quarinex.kidim.bi.kfc.modle.KWIMOrderIdModelResponse;
import com.quarinex.kidim.model.SkuInfo;
import com.quarinex.kidim.model.base.ChatBaseResponse;
import com.quarinex.kidim.model.base.ChatCommonResponse;
import com.quarinex.kidim.model.base.KWIMChatTResponse;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.bbkf.msg.model.ChatSessionMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import imcore.ChatServer;
import imsdk.AppContextHolder;

public class RequestTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
        main.removeCallbacksAndMessages(null);
    }

    private void post(Runnable r) {
        if (!canceled) {
            main.post(r);
        }
    }

    public void getSessionList(final SessionListRequest request, final NetCallback<ChatSessionListResponse> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<ChatSessionMsg> all = ChatServer.getInstance().getSessions(request.getUserId());
                int start = Math.max(0, request.getStart());
                int end = (int) Math.min(all.size(), (long) start + Math.max(0, request.getLimit()));
                ArrayList<ChatSessionMsg> rows = new ArrayList<>(all.subList(Math.min(start, end), end));
                ChatSessionListResponse.Result result = new ChatSessionListResponse.Result();
                result.setRows(rows);
                result.setMsgTime(String.valueOf(System.currentTimeMillis()));
                ChatSessionListResponse.Content<ChatSessionListResponse.Result> content = new ChatSessionListResponse.Content<>();
                content.setResult(result);
                final ChatSessionListResponse response = new ChatSessionListResponse();
                response.setSuccess(true);
                response.setContent(content);
                // the list screen emits on its own worker, so it is answered on this thread
                if (!canceled) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    public void deleteSession(final String thread, final NetCallback<ChatBaseResponse> callback) {
        callback.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final boolean removed = ChatServer.getInstance().deleteSession(AppContextHolder.getInstance().getUserId(), thread);
                post(new Runnable() {
                    @Override
                    public void run() {
                        ChatBaseResponse response = new ChatBaseResponse();
                        response.setCode(removed ? 0 : 404);
                        response.setMessage(removed ? "" : "会话不存在");
                        callback.onSuccess(response);
                    }
                });
            }
        });
    }

    /** Deletes the signed-in user's notices of a business type (their row in the conversation list). */
    public void deleteNotice(final String msgType, final NetCallback<ChatBaseResponse> callback) {
        callback.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final boolean removed = ChatServer.getInstance().deleteNotices(AppContextHolder.getInstance().getUserId(), msgType);
                post(new Runnable() {
                    @Override
                    public void run() {
                        ChatBaseResponse response = new ChatBaseResponse();
                        response.setCode(removed ? 0 : 404);
                        response.setMessage(removed ? "" : "通知不存在");
                        callback.onSuccess(response);
                    }
                });
            }
        });
    }

    /** The signed-in customer-service agent's info (line state). */
    public void getKfUserInfo(final NetCallback<com.quarinex.kidim.bi.kfb.module.KcspUserInfoResponse> callback) {
        callback.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final int state = ChatServer.getInstance().getLineState(AppContextHolder.getInstance().getUserId());
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(new com.quarinex.kidim.bi.kfb.module.KcspUserInfoResponse(0, String.valueOf(state)));
                    }
                });
            }
        });
    }

    /** Whether the agent may go off line: an empty result, or what keeps them on line. */
    public void checkKfOffLine(final NetCallback<ChatCommonResponse> callback) {
        callback.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final String blocker = ChatServer.getInstance().offLineBlocker(AppContextHolder.getInstance().getUserId());
                post(new Runnable() {
                    @Override
                    public void run() {
                        ChatCommonResponse response = new ChatCommonResponse();
                        response.setSuccess(true);
                        response.setCode(0);
                        response.setContent(new ChatCommonResponse.Content(blocker));
                        callback.onSuccess(response);
                    }
                });
            }
        });
    }

    /** Sets the signed-in agent's line state (a KfLineState value). */
    public void setKfLineState(final int state, final NetCallback<ChatBaseResponse> callback) {
        callback.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final boolean set = ChatServer.getInstance().setLineState(AppContextHolder.getInstance().getUserId(), state);
                post(new Runnable() {
                    @Override
                    public void run() {
                        ChatBaseResponse response = new ChatBaseResponse();
                        response.setCode(set ? 0 : 400);
                        response.setMessage(set ? "" : "未登录");
                        callback.onSuccess(response);
                    }
                });
            }
        });
    }

    public void requestSessionToken(final ChatSessionRequest request, final PresenterCallback<ChatSessionTokenResponse> callback) {
        callback.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(request.getFromUserId()) || TextUtils.isEmpty(request.getTargetId())) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(new KidException("会话参数错误"));
                        }
                    });
                    return;
                }
                String thread = ChatServer.getInstance().openThread(request.getFromUserId(), request.getTargetId());
                ChatSessionTokenResponse.ChatSessionResult result = new ChatSessionTokenResponse.ChatSessionResult();
                result.setBusinessKey(thread);
                ChatSessionTokenResponse.ContactInfo contact = new ChatSessionTokenResponse.ContactInfo();
                contact.setContactId(request.getTargetId());
                contact.setContactName(ChatServer.getInstance().getName(request.getTargetId()));
                result.setContactInfo(contact);
                ChatSessionTokenResponse.ChatSessionContent content = new ChatSessionTokenResponse.ChatSessionContent();
                content.setResult(result);
                final ChatSessionTokenResponse response = new ChatSessionTokenResponse();
                response.setSuccess(true);
                response.setContent(content);
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response);
                    }
                });
            }
        });
    }

    public void getSessionToken(ChatSessionRequest request, PresenterCallback<ChatSessionTokenResponse> callback) {
        requestSessionToken(request, callback);
    }

    private <T extends com.quarinex.kidim.model.base.ChatEnvelope> void answer(final T response, final NetCallback<T> callback) {
        response.setSuccess(true);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }

    private void refuse(final String msg, final PresenterCallback<?> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(new KidException(msg));
            }
        });
    }

    /** The robot's quick actions: the stand-in has no robot, so there are none. */
    public void getAiActionDetail(String type, NetCallback<KWAIActionDetailResponse> callback) {
        answer(new KWAIActionDetailResponse(), callback);
    }

    public void transferToManual(String businessKey, NetCallback<ChatCommonResponse> callback) {
        answer(new ChatCommonResponse(), callback);
    }

    public void reportServiceStatus(String businessKey, int flag, NetCallback<ChatCommonResponse> callback) {
        answer(new ChatCommonResponse(), callback);
    }

    public void cancelQueue(String businessKey, NetCallback<ChatCommonResponse> callback) {
        answer(new ChatCommonResponse(), callback);
    }

    /** Goods are not kept by the chat server stand-in: the lookup fails. */
    public void getSkuInfo(String userId, String skey, String skuId, PresenterCallback<KWIMChatTResponse<SkuInfo>> callback) {
        refuse("商品不存在", callback);
    }

    /** Orders are not kept by the chat server stand-in: the lookup fails. */
    public void getOrderInfo(String orderId, PresenterCallback<KWIMOrderIdModelResponse> callback) {
        refuse("订单不存在", callback);
    }

    public void submitAction(SubmitActionRequest request, NetCallback<KWIMChatTResponse<SubmitActionResult>> callback) {
        KWIMChatTResponse<SubmitActionResult> response = new KWIMChatTResponse<>();
        SubmitActionResult result = new SubmitActionResult();
        result.setMessage("已提交");
        KWIMChatTResponse.Content<SubmitActionResult> content = new KWIMChatTResponse.Content<>();
        content.setResult(result);
        response.setContent(content);
        answer(response, callback);
    }

    /** A page of a thread's messages (see ChatServer.loadMsgs). */
    public void loadMsgs(final String businessKey, final String firstId, final int pageSize, final String sinceId,
                         final NetCallback<List<ChatMsg>> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final List<ChatMsg> msgs = ChatServer.getInstance().loadMsgs(businessKey, firstId, pageSize, sinceId);
                String me = AppContextHolder.getInstance().getUserId();
                for (ChatMsg m : msgs) {
                    m.sendFlag = TextUtils.equals(me, m.fromUserId) ? 1 : 0;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(msgs);
                    }
                });
            }
        });
    }

    /**
     * A page of the user's system notices of the given msgTypes (comma separated, all when empty),
     * newest first, from offset start; a list without a user fails.
     */
    public void getNoticeList(final String userId, final String msgTypes, final String start, final String rows,
                              final NetCallback<ArrayList<com.quarinex.kidim.msg.notice.NoticeMessage>> callback) {
        callback.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(userId)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(new KidException("未登录"));
                        }
                    });
                    return;
                }
                final ArrayList<com.quarinex.kidim.msg.notice.NoticeMessage> page = new ArrayList<>(ChatServer.getInstance()
                        .getNotices(userId, msgTypes, toInt(start, 0), toInt(rows, 15)));
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(page);
                    }
                });
            }
        });
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    /** The users the user follows (their address book); a list without a user fails. */
    public void getFollowedUsers(final String userId,
                                 final NetCallback<ArrayList<com.quarinex.kidim.bi.addressbook.model.UserInfo>> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(userId)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(new KidException("未登录"));
                        }
                    });
                    return;
                }
                final ArrayList<com.quarinex.kidim.bi.addressbook.model.UserInfo> users =
                        new ArrayList<>(ChatServer.getInstance().getFollowed(userId));
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(users);
                    }
                });
            }
        });
    }

    /** Stops following a user: true when they were followed. */
    public void unfollow(final String userId, final String uid, final NetCallback<Boolean> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final boolean done = ChatServer.getInstance().unfollow(userId, uid);
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(done);
                    }
                });
            }
        });
    }

    /** The goods of an order; an unknown order fails. */
    public void getOrderProducts(final String orderId,
                                 final NetCallback<List<com.quarinex.kidim.bi.productorder.model.ProductOrderModel>> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<com.quarinex.kidim.bi.productorder.model.ProductOrderModel> goods =
                        ChatServer.getInstance().getOrderGoods(orderId);
                later(goods, goods == null ? "订单不存在" : null, callback);
            }
        });
    }

    /** Saves a mass send: the chat server delivers it to each receiver; code 0 with the saved record. */
    public void saveRecord(final com.quarinex.kidim.bi.massend.model.GroupSendRecord record,
                           final NetCallback<com.quarinex.kidim.bi.massend.model.KWGroupSendResponse> callback) {
        callback.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                com.quarinex.kidim.bi.massend.model.GroupSendRecord saved = ChatServer.getInstance().groupSend(record);
                final com.quarinex.kidim.bi.massend.model.KWGroupSendResponse response =
                        new com.quarinex.kidim.bi.massend.model.KWGroupSendResponse();
                response.setCode(saved == null ? 1 : 0);
                response.setMessage(saved == null ? "请选择接收人" : "");
                com.quarinex.kidim.bi.massend.model.KWGroupSendResponse.Content content =
                        new com.quarinex.kidim.bi.massend.model.KWGroupSendResponse.Content();
                content.setResult(saved);
                response.setContent(content);
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response);
                    }
                });
            }
        });
    }

    /** The receivers of one of the user's mass sends; an unknown one fails. */
    public void getGroupSendReceivers(final String userId, final String groupSendId,
                                      final NetCallback<List<com.quarinex.kidim.bi.massend.model.MassContactPersonModel>> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<String[]> rows = ChatServer.getInstance().getGroupSendReceivers(userId, groupSendId);
                List<com.quarinex.kidim.bi.massend.model.MassContactPersonModel> out = null;
                if (rows != null) {
                    out = new ArrayList<>();
                    for (String[] r : rows) {
                        out.add(new com.quarinex.kidim.bi.massend.model.MassContactPersonModel(r[0], r[1]));
                    }
                }
                later(out, out == null ? "群发记录不存在" : null, callback);
            }
        });
    }

    /** The signed-in user's mass sends, newest first. */
    public void getGroupSendRecords(final String userId,
                                    final NetCallback<List<com.quarinex.kidim.bi.massend.model.GroupSendRecord>> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final List<com.quarinex.kidim.bi.massend.model.GroupSendRecord> list =
                        ChatServer.getInstance().getGroupSends(userId);
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(list);
                    }
                });
            }
        });
    }

    private <T> void later(final T value, final String error, final NetCallback<T> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onFail(new KidException(error));
                } else {
                    callback.onSuccess(value);
                }
            }
        });
    }

    /** The companies a customer-service chat can be transferred to. */
    public void getTransferCompanies(NetCallback<ArrayList<com.quarinex.kidim.model.KWCompany>> callback) {
        ArrayList<com.quarinex.kidim.model.KWCompany> out = new ArrayList<>();
        for (String[] c : ChatServer.getInstance().getCompanies()) {
            out.add(new com.quarinex.kidim.model.KWCompany(c[0], c[1]));
        }
        later(out, null, callback);
    }

    public void getTransferGroups(String companyId, NetCallback<List<com.quarinex.kidim.model.KWGroup>> callback) {
        List<String[]> groups = ChatServer.getInstance().getGroups(companyId);
        List<com.quarinex.kidim.model.KWGroup> out = new ArrayList<>();
        if (groups != null) {
            for (String[] g : groups) {
                out.add(new com.quarinex.kidim.model.KWGroup(g[0], g[1]));
            }
        }
        later(out, groups == null ? "公司不存在" : null, callback);
    }

    public void transferChat(String chatId, String companyId, String groupId, String note,
                             NetCallback<com.quarinex.kidim.model.TransferResult> callback) {
        String group = ChatServer.getInstance().transfer(chatId, companyId, groupId);
        later(group == null ? null : new com.quarinex.kidim.model.TransferResult(chatId, group),
                group == null ? "转接失败：会话或分组不存在" : null, callback);
    }
}
