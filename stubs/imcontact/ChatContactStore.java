// Stand-in for the IM SDK's contact store of a chat screen (the chat socket core is not
// available): the contacts of the IM database (chat_contact) through the contact manager.
package imcontact;

import java.util.ArrayList;
import java.util.List;

import dao.ContactInfo;
import dao.ContactManager;

public class ChatContactStore {

    public void save(ChatContact contact) {
        ContactManager.getInstance().saveContact(contact);
    }

    /** The stored contacts of the given user ids. */
    public <T extends ChatContact> List<T> query(Class<T> type, String[] userIds) {
        List<T> list = new ArrayList<>();
        if (userIds == null) {
            return list;
        }
        for (String id : userIds) {
            ContactInfo info = ContactManager.getInstance().getContact(id);
            if (info == null) {
                continue;
            }
            try {
                T c = type.newInstance();
                c.setUserId(info.getUserId());
                c.setNickName(info.getNickName());
                c.setHeadUrl(info.getHeadUrl());
                c.setTrueName(info.getTrueName());
                c.setContactUserType(info.getContactUserType());
                list.add(c);
            } catch (Exception ignored) {
            }
        }
        return list;
    }
}
