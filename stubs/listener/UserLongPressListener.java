// Stand-in for the IM SDK's hook for a long press on a chat member's avatar (the chat socket core
// is not available): a chat screen that implements it is told whose avatar was pressed.
package listener;

import dao.ContactInfo;

public interface UserLongPressListener {
    void onUserLongPress(ContactInfo user, boolean singleChat);
}
