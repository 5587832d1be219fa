// Stand-in for the chat server and its socket (the chat socket core is not available): always
// online; keeps every thread's messages in memory; acknowledges each send (socket event 1, code 0)
// after giving the message its server id and time; answers the session list, the thread token and
// the message pages the chat screens ask for. A signed-in user starts with one customer
// conversation so the conversation list has something to open. It knows the colleagues' names of the
// company's employee list (backend data chat_employees.json).
package imcore;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.bbkf.msg.model.ChatSessionMsg;
import com.quarinex.bbkf.msg.model.ChatTextMsgBody;
import com.quarinex.kidim.bi.addressbook.model.UserInfo;
import com.quarinex.kidim.bi.connmap.module.ContactGroupItem;
import com.quarinex.kidim.bi.connmap.module.ContactUserItem;
import com.quarinex.kidim.bi.connmap.module.KWIMtDepartmentsResponse;
import com.quarinex.kidim.bi.massend.model.GroupSendRecord;
import com.quarinex.kidim.bi.productorder.model.ProductOrderModel;
import com.quarinex.kidim.msg.notice.NoticeMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class ChatServer {

    private static final ChatServer INSTANCE = new ChatServer();

    /** The customer every signed-in user starts with a conversation with. */
    public static final String SEED_TARGET_ID = "c1001";
    public static final String SEED_TARGET_NAME = "顾客小王";
    public static final String SEED_GREETING = "你好，请问门店今天营业到几点？";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicLong ids = new AtomicLong(1000);
    private final CopyOnWriteArrayList<SocketEventListener> listeners = new CopyOnWriteArrayList<>();
    /** thread -> its messages, oldest first */
    private final Map<String, List<ChatMsg>> threads = new HashMap<>();
    /** user -> (thread -> target) */
    private final Map<String, Map<String, String>> userThreads = new HashMap<>();
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, String> phones = new HashMap<>();
    /** user -> the users they follow (their address book) */
    private final Map<String, List<UserInfo>> follows = new HashMap<>();
    /** user -> system notices, newest first */
    private final Map<String, List<NoticeMessage>> notices = new HashMap<>();
    private final Map<String, Integer> lineStates = new HashMap<>();

    /** The order (of the seed customer) whose goods can be picked into a chat. */
    public static final String SEED_ORDER_ID = "o1001";
    /** order id -> its goods */
    private final Map<String, List<ProductOrderModel>> orders = new HashMap<>();

    /** user -> their mass sends, newest first */
    private final Map<String, List<GroupSendRecord>> groupSends = new HashMap<>();

    /** The notice every signed-in user starts with (card kind 1: title, text, link). */
    public static final String SEED_NOTICE_TYPE = "system";
    public static final String SEED_NOTICE_TITLE = "欢迎使用消息中心";

    public static ChatServer getInstance() {
        return INSTANCE;
    }

    private ChatServer() {
        names.put(SEED_TARGET_ID, SEED_TARGET_NAME);
        phones.put(SEED_TARGET_ID, "13800000000");
        for (com.google.gson.JsonElement e : backend.BackendData.file("chat_employees").getAsJsonArray()) {
            names.put(backend.BackendData.string(e.getAsJsonObject(), "userId"), backend.BackendData.string(e.getAsJsonObject(), "name"));
        }
        List<ProductOrderModel> goods = new ArrayList<>();
        goods.add(goods("s2001", "婴儿纸尿裤 L码", "129.00"));
        goods.add(goods("s2002", "宝宝洗发沐浴露", "59.90"));
        orders.put(SEED_ORDER_ID, goods);
    }

    public boolean isOnline() {
        return true;
    }

    public void addListener(SocketEventListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(SocketEventListener l) {
        listeners.remove(l);
    }

    /** The thread of two users: one key whoever asks. */
    public static String threadOf(String userId, String targetId) {
        String a = userId == null ? "" : userId;
        String b = targetId == null ? "" : targetId;
        return a.compareTo(b) <= 0 ? "bk_" + a + "_" + b : "bk_" + b + "_" + a;
    }

    public synchronized String openThread(String userId, String targetId) {
        String thread = threadOf(userId, targetId);
        link(userId, thread, targetId);
        link(targetId, thread, userId);
        if (!threads.containsKey(thread)) {
            threads.put(thread, new ArrayList<ChatMsg>());
        }
        return thread;
    }

    private void link(String user, String thread, String target) {
        Map<String, String> map = userThreads.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            userThreads.put(user, map);
        }
        map.put(thread, target);
    }

    private synchronized void seed(String userId) {
        if (TextUtils.isEmpty(userId) || userThreads.containsKey(userId)) {
            return;
        }
        String thread = openThread(userId, SEED_TARGET_ID);
        ChatTextMsgBody body = new ChatTextMsgBody();
        body.contentType = ChatMsgBody.TYPE_TEXT;
        body.message = SEED_GREETING;
        ChatMsg msg = new ChatMsg();
        msg.threadId = thread;
        msg.businessKey = thread;
        msg.fromUserId = SEED_TARGET_ID;
        msg.toUserId = userId;
        msg.targetId = SEED_TARGET_ID;
        msg.sceneType = "";
        msg.setChatMsgBody(body);
        store(msg);
    }

    private ChatMsg store(ChatMsg msg) {
        msg.msgId = String.valueOf(ids.incrementAndGet());
        msg.msgTime = System.currentTimeMillis();
        msg.sendStatus = ChatMsg.SEND_STATUS_OK;
        List<ChatMsg> list = threads.get(msg.getThread());
        if (list == null) {
            list = new ArrayList<>();
            threads.put(msg.getThread(), list);
        }
        list.add(copy(msg));
        return msg;
    }

    private static ChatMsg copy(ChatMsg m) {
        ChatMsg c = new ChatMsg();
        c.msgId = m.msgId;
        c.msgPacketId = m.msgPacketId;
        c.threadId = m.getThread();
        c.businessKey = m.getThread();
        c.targetId = m.targetId;
        c.fromUserId = m.fromUserId;
        c.toUserId = m.toUserId;
        c.sceneType = m.sceneType;
        c.contentType = m.contentType;
        c.content = m.content;
        c.msgTime = m.msgTime;
        c.sendStatus = m.sendStatus;
        c.chatType = m.chatType;
        return c;
    }

    /** Takes a message from the signed-in user; the ack (event 1, code 0) follows on the main thread. */
    public void send(final ChatMsg msg) {
        final boolean ok;
        synchronized (this) {
            ok = msg != null && !TextUtils.isEmpty(msg.getThread())
                    && (threads.containsKey(msg.getThread()) || isGroup(msg.getThread()));
            if (ok) {
                store(msg);
            }
        }
        if (msg == null) {
            return;
        }
        if (!ok) {
            msg.sendStatus = ChatMsg.SEND_STATUS_FAIL;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                SocketMsgEvent event = new SocketMsgEvent(SocketMsgEvent.EVENT_SEND_ACK, ok ? 0 : 404, msg,
                        ok ? null : "会话不存在");
                for (SocketEventListener l : listeners) {
                    l.onSocketEvent(event);
                }
            }
        });
    }

    /** The user's conversations, newest first, each with its last message. */
    public synchronized List<ChatSessionMsg> getSessions(String userId) {
        seed(userId);
        List<ChatSessionMsg> rows = new ArrayList<>();
        Map<String, String> map = userThreads.get(userId);
        if (map == null) {
            return rows;
        }
        for (Map.Entry<String, String> e : map.entrySet()) {
            List<ChatMsg> list = threads.get(e.getKey());
            ChatSessionMsg s = new ChatSessionMsg();
            s.threadId = e.getKey();
            s.businessKey = e.getKey();
            s.targetId = e.getValue();
            s.nickName = names.get(e.getValue());
            s.trueName = names.get(e.getValue());
            s.sceneType = "";
            if (list != null && !list.isEmpty()) {
                ChatMsg last = list.get(list.size() - 1);
                s.fromUserId = last.fromUserId;
                s.contentType = last.contentType;
                s.content = last.content;
                s.msgTime = last.msgTime;
                s.msgId = last.msgId;
            }
            rows.add(s);
        }
        java.util.Collections.sort(rows, new java.util.Comparator<ChatSessionMsg>() {
            @Override
            public int compare(ChatSessionMsg a, ChatSessionMsg b) {
                return Long.compare(b.msgTime, a.msgTime);
            }
        });
        return rows;
    }

    public synchronized boolean deleteSession(String userId, String thread) {
        Map<String, String> map = userThreads.get(userId);
        return map != null && map.remove(thread) != null;
    }

    /**
     * A page of a thread: with sinceId the messages after it (newer), with firstId up to pageSize
     * messages before it, else the last pageSize messages; oldest first.
     */
    public synchronized List<ChatMsg> loadMsgs(String thread, String firstId, int pageSize, String sinceId) {
        List<ChatMsg> out = new ArrayList<>();
        List<ChatMsg> list = threads.get(thread);
        if (list == null) {
            return out;
        }
        if (!TextUtils.isEmpty(sinceId)) {
            long since = toLong(sinceId);
            for (ChatMsg m : list) {
                if (toLong(m.msgId) >= since) {
                    out.add(copy(m));
                }
            }
            return out;
        }
        int end = list.size();
        if (!TextUtils.isEmpty(firstId)) {
            long first = toLong(firstId);
            end = 0;
            while (end < list.size() && toLong(list.get(end).msgId) < first) {
                end++;
            }
        }
        int start = Math.max(0, end - Math.max(1, pageSize));
        for (int i = start; i < end; i++) {
            out.add(copy(list.get(i)));
        }
        return out;
    }

    public String getName(String userId) {
        return names.get(userId);
    }

    public String getPhone(String userId) {
        return phones.get(userId);
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Posts a system notice to a user: its business type, card kind and body JSON. */
    public synchronized NoticeMessage addNotice(String userId, String msgType, int templateType, String contentJson) {
        seedNotices(userId);
        NoticeMessage n = new NoticeMessage();
        n.setMsgId(String.valueOf(ids.incrementAndGet()));
        n.setMsgType(msgType);
        n.setTemplateType(templateType);
        n.setContent(contentJson);
        n.setCreateTime(System.currentTimeMillis());
        notices.get(userId).add(0, n);
        return n;
    }

    private void seedNotices(String userId) {
        if (notices.containsKey(userId)) {
            return;
        }
        notices.put(userId, new ArrayList<NoticeMessage>());
        addNotice(userId, SEED_NOTICE_TYPE, 1, "{\"msgTitle\":\"" + SEED_NOTICE_TITLE
                + "\",\"msgContent\":\"门店的订单、会员和系统通知会在这里提醒你\"}");
    }

    /** A page of the user's notices of the msgTypes (comma separated; all when empty), newest first. */
    public synchronized List<NoticeMessage> getNotices(String userId, String msgTypes, int start, int rows) {
        seedNotices(userId);
        List<String> types = TextUtils.isEmpty(msgTypes) ? null : java.util.Arrays.asList(msgTypes.split(","));
        List<NoticeMessage> match = new ArrayList<>();
        for (NoticeMessage n : notices.get(userId)) {
            if (types == null || types.contains(n.getMsgType())) {
                match.add(n);
            }
        }
        int from = Math.min(Math.max(0, start), match.size());
        return new ArrayList<>(match.subList(from, Math.min(match.size(), from + Math.max(0, rows))));
    }

    /** Removes the user's notices of a business type; false when there were none. */
    public synchronized boolean deleteNotices(String userId, String msgType) {
        seedNotices(userId);
        boolean removed = false;
        java.util.Iterator<NoticeMessage> it = notices.get(userId).iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(it.next().getMsgType(), msgType)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** A customer-service agent's line state (KfLineState); an agent starts on line. */
    public synchronized int getLineState(String userId) {
        Integer state = lineStates.get(userId);
        return state == null ? com.quarinex.kidim.bi.kfb.module.KfLineState.ON_LINE : state;
    }

    /** False without a signed-in agent. */
    public synchronized boolean setLineState(String userId, int state) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        lineStates.put(userId, state);
        return true;
    }

    /** What keeps an agent on line ("" when nothing): customers queued for them, of which the stand-in has none. */
    public synchronized String offLineBlocker(String userId) {
        return "";
    }

    /** The user now follows another (shown in their address book); a signed-in user starts following the customer. */
    public synchronized void follow(String userId, String uid, String name, int userType) {
        List<UserInfo> list = follows.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            follows.put(userId, list);
            if (!SEED_TARGET_ID.equals(uid)) {
                follow(userId, SEED_TARGET_ID, SEED_TARGET_NAME, 0);
            }
        }
        for (UserInfo u : list) {
            if (u.uid.equals(uid)) {
                return;
            }
        }
        UserInfo u = new UserInfo();
        u.uid = uid;
        u.name = name;
        u.userType = userType;
        list.add(u);
    }

    public synchronized List<UserInfo> getFollowed(String userId) {
        if (!follows.containsKey(userId)) {
            follow(userId, SEED_TARGET_ID, SEED_TARGET_NAME, 0);
        }
        List<UserInfo> out = new ArrayList<>();
        for (UserInfo u : follows.get(userId)) {
            UserInfo c = new UserInfo();
            c.uid = u.uid;
            c.name = u.name;
            c.userType = u.userType;
            out.add(c);
        }
        return out;
    }

    public synchronized boolean unfollow(String userId, String uid) {
        List<UserInfo> list = follows.get(userId);
        if (list == null) {
            return false;
        }
        for (UserInfo u : list) {
            if (u.uid.equals(uid)) {
                return list.remove(u);
            }
        }
        return false;
    }

    /** The companies a customer-service chat can go to, each with its service groups (id, name). */
    private static final String[][] COMPANIES = {{"co1", "一号门店"}, {"co2", "总部客服中心"}};
    private static final String[][][] GROUPS = {{{"g11", "售前客服"}, {"g12", "售后客服"}}, {{"g21", "会员服务"}}};
    /** chat id -> the group it was transferred to */
    private final Map<String, String> transfers = new HashMap<>();

    public List<String[]> getCompanies() {
        return java.util.Arrays.asList(COMPANIES);
    }

    /** The service groups of a company, null for an unknown one. */
    public List<String[]> getGroups(String companyId) {
        for (int i = 0; i < COMPANIES.length; i++) {
            if (COMPANIES[i][0].equals(companyId)) {
                return java.util.Arrays.asList(GROUPS[i]);
            }
        }
        return null;
    }

    /** Hands the chat to a company's group: fails (null) without a chat or for a group the company lacks. */
    public synchronized String transfer(String chatId, String companyId, String groupId) {
        List<String[]> groups = getGroups(companyId);
        if (TextUtils.isEmpty(chatId) || groups == null) {
            return null;
        }
        for (String[] g : groups) {
            if (g[0].equals(groupId)) {
                transfers.put(chatId, groupId);
                return groupId;
            }
        }
        return null;
    }

    public synchronized String getTransferGroup(String chatId) {
        return transfers.get(chatId);
    }

    private static ProductOrderModel goods(String sku, String title, String price) {
        ProductOrderModel m = new ProductOrderModel();
        m.setItemSkuId(sku);
        m.setItemTitle(title);
        m.setItemSoldPrice(price);
        m.setItemLogo("");
        return m;
    }

    /** A fresh copy of the order's goods (none picked); null for an order the server does not know. */
    public synchronized List<ProductOrderModel> getOrderGoods(String orderId) {
        List<ProductOrderModel> list = orders.get(orderId);
        if (list == null) {
            return null;
        }
        List<ProductOrderModel> out = new ArrayList<>();
        for (ProductOrderModel m : list) {
            out.add(goods(m.getItemSkuId(), m.getItemTitle(), m.getItemSoldPrice()));
        }
        return out;
    }

    /** The advisers of the connection map ("find adviser"). */
    public List<ContactUserItem> getAdvisers() {
        List<ContactUserItem> out = new ArrayList<>();
        String[][] rows = {{"a3001", "导购小李", "门店育儿顾问", "0.8km"}, {"a3002", "导购小张", "高级育儿顾问", "2.1km"}};
        for (String[] r : rows) {
            ContactUserItem item = new ContactUserItem();
            item.setUid(r[0]);
            item.setName(r[1]);
            item.setDesc(r[2]);
            item.setDistance(r[3]);
            out.add(item);
        }
        return out;
    }

    /** The groups near the user of one type (none or blank: all): "1" store groups, "2" city groups. */
    public List<ContactGroupItem> getGroups(String userId, String type) {
        List<ContactGroupItem> out = new ArrayList<>();
        String[][] rows = {{"g4001", "1", "门店妈妈群", "门店活动与育儿交流", "86"}, {"g4002", "2", "同城宝妈群", "同城好物分享", "203"}};
        for (String[] r : rows) {
            if (TextUtils.isEmpty(type) || type.equals(r[1])) {
                ContactGroupItem item = new ContactGroupItem();
                item.setBusinessKey(r[0]);
                item.setName(r[2]);
                item.setDesc(r[3]);
                item.setMemberCount(Integer.parseInt(r[4]));
                out.add(item);
            }
        }
        return out;
    }

    /** Whether the thread is one of the connection map's groups (a group chat takes messages). */
    private boolean isGroup(String thread) {
        for (ContactGroupItem group : getGroups(null, null)) {
            if (thread.equals(group.getBusinessKey())) {
                return true;
            }
        }
        return false;
    }

    /** The departments of the experts ("find an expert"). */
    public List<KWIMtDepartmentsResponse.Department> getDepartments() {
        List<KWIMtDepartmentsResponse.Department> out = new ArrayList<>();
        String[][] rows = {{"d01", "营养喂养"}, {"d02", "早期教育"}};
        for (String[] r : rows) {
            KWIMtDepartmentsResponse.Department d = new KWIMtDepartmentsResponse.Department();
            d.setDepartmentsCode(r[0]);
            d.setDepartmentsName(r[1]);
            out.add(d);
        }
        return out;
    }

    /** The experts of one department (none for a code it does not know). */
    public List<ContactUserItem> getExperts(String departmentsCode) {
        List<ContactUserItem> out = new ArrayList<>();
        String[][] rows = {{"d01", "e5001", "王营养师", "营养师"}, {"d01", "e5002", "刘营养师", "高级营养师"}, {"d02", "e5003", "陈老师", "早教老师"}};
        for (String[] r : rows) {
            if (r[0].equals(departmentsCode)) {
                ContactUserItem item = new ContactUserItem();
                item.setUid(r[1]);
                item.setName(r[2]);
                item.setDesc(r[3]);
                item.setDistance("");
                out.add(item);
            }
        }
        return out;
    }

    /** Whom the user talks to in the thread. */
    public synchronized String targetOf(String userId, String thread) {
        Map<String, String> map = userThreads.get(userId);
        return map == null ? null : map.get(thread);
    }

    /**
     * A mass send: the message goes into the sender's conversation with each receiver and the
     * record is kept (its id and time given); null when it names no sender or no receiver.
     */
    public synchronized GroupSendRecord groupSend(GroupSendRecord record) {
        if (record == null || TextUtils.isEmpty(record.fromUserId) || record.receivers == null
                || record.receivers.isEmpty()) {
            return null;
        }
        seed(record.fromUserId);
        for (int i = 0; record.receiverNames != null && i < record.receiverNames.size(); i++) {
            if (!names.containsKey(record.receivers.get(i))) {
                names.put(record.receivers.get(i), record.receiverNames.get(i));
            }
        }
        for (String uid : record.receivers) {
            ChatMsg msg = new ChatMsg();
            msg.threadId = openThread(record.fromUserId, uid);
            msg.businessKey = msg.threadId;
            msg.fromUserId = record.fromUserId;
            msg.toUserId = uid;
            msg.targetId = uid;
            msg.sceneType = record.sceneType;
            msg.contentType = record.contentType;
            msg.content = record.content;
            msg.sendFlag = 1;
            store(msg);
        }
        record.id = "gs" + ids.incrementAndGet();
        record.sendTime = System.currentTimeMillis();
        List<GroupSendRecord> list = groupSends.get(record.fromUserId);
        if (list == null) {
            list = new ArrayList<>();
            groupSends.put(record.fromUserId, list);
        }
        list.add(0, record);
        return record;
    }

    /** The receivers (uid, name) of one of the user's mass sends; null for one the user did not send. */
    public synchronized List<String[]> getGroupSendReceivers(String userId, String groupSendId) {
        List<GroupSendRecord> list = groupSends.get(userId);
        for (GroupSendRecord r : list == null ? new ArrayList<GroupSendRecord>() : list) {
            if (TextUtils.equals(r.id, groupSendId)) {
                List<String[]> out = new ArrayList<>();
                for (String uid : r.receivers) {
                    out.add(new String[]{uid, names.containsKey(uid) ? names.get(uid) : uid});
                }
                return out;
            }
        }
        return null;
    }

    public synchronized List<GroupSendRecord> getGroupSends(String userId) {
        List<GroupSendRecord> list = groupSends.get(userId);
        return list == null ? new ArrayList<GroupSendRecord>() : new ArrayList<>(list);
    }

    /** Forgets everything (a new sign-in on a test device). */
    public synchronized void reset() {
        groupSends.clear();
        threads.clear();
        userThreads.clear();
        notices.clear();
        follows.clear();
        transfers.clear();
    }
}
