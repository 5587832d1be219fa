// Stand-in for the IM SDK's user info cache (the chat socket core is not available): keeps the
// contacts seen in sessions by user id and tells listeners about sync progress.
package imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dao.ContactInfo;

public class ImUserInfoLoader {

    public interface Listener {
        void onProgress(long current, long max);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, ContactInfo> users = new HashMap<>();

    public synchronized void addListener(Listener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public synchronized void removeListener(Listener l) {
        listeners.remove(l);
    }

    public synchronized void putUserInfo(ContactInfo info) {
        if (info != null && info.getUserId() != null) {
            users.put(info.getUserId(), info);
        }
    }

    public synchronized ContactInfo getUserInfo(String userId) {
        return users.get(userId);
    }

    public void notifyProgress(long current, long max) {
        List<Listener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener l : copy) {
            l.onProgress(current, max);
        }
    }

    public synchronized void remove(String userId) {
        users.remove(userId);
    }

    public interface Callback {
        void onSuccess(ContactInfo user);

        void onFail();
    }

    /**
     * The user asked for: the one kept, else the chat server stand-in's name for the id (kept from
     * then on); the callback, if any, hears it (onFail when the id is empty).
     */
    public ContactInfo loadUserInfo(request.UserInfoRequest request, Callback callback, boolean force) {
        String userId = request == null ? null : request.userId;
        if (userId == null || userId.length() == 0) {
            if (callback != null) {
                callback.onFail();
            }
            return null;
        }
        ContactInfo user = force ? null : getUserInfo(userId);
        if (user == null) {
            user = new ContactInfo();
            user.setUserId(userId);
            user.setNickName(imcore.ChatServer.getInstance().getName(userId));
            putUserInfo(user);
        }
        if (callback != null) {
            callback.onSuccess(user);
        }
        return user;
    }
}
