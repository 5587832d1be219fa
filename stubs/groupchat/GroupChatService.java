// Stand-in for the IM SDK's group chat service (the chat socket core is not available).
package groupchat;

import android.app.Activity;

public interface GroupChatService {
    void openGroupChat(Activity activity, String groupId);

    void removeGroup(String groupId);
}
