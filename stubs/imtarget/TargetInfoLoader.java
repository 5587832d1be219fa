// Stand-in for the IM SDK's chat target loader (the chat socket core is not available): shows the
// stored name of the chat's target in the chat screen's title.
package imtarget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.kidim.ui.view.TitleBarLayout;

import dao.ContactInfo;
import dao.ContactManager;

public final class TargetInfoLoader {
    private TargetInfoLoader() {
    }

    public static void load(View chatView, Activity activity, String targetId) {
        if (!(chatView instanceof TitleBarLayout) || TextUtils.isEmpty(targetId)) {
            return;
        }
        ContactInfo info = ContactManager.getInstance().getContact(targetId);
        if (info == null) {
            return;
        }
        String name = !TextUtils.isEmpty(info.getNickName()) ? info.getNickName() : info.getTrueName();
        if (!TextUtils.isEmpty(name)) {
            ((TitleBarLayout) chatView).setTitle(name);
        }
    }
}
