package com.quarinex.android.annotation.routes;

import com.quarinex.bbkf.base.bridge.kidlib.cmstemp.KWIMConnMapCmsActivity;
import com.quarinex.kidim.base.api.send.ui.KWChatSessionActivityForTransmis;
import com.quarinex.kidim.base.ui.activity.KWIMNotificationSettingActivity;
import com.quarinex.kidim.base.ui.activity.KWNewNoticeMessageListActivity;
import com.quarinex.kidim.base.user.activity.KWIMIndividualQRCodeActivity;
import com.quarinex.kidim.bi.addressbook.ui.KwImAddressBookActivity;
import com.quarinex.kidim.bi.ai.activity.KWIMAIChatActivity;
import com.quarinex.kidim.bi.chatnotice.activity.KWIMChatNoticeActivity;
import com.quarinex.kidim.bi.connmap.activity.KWIMConsultantActivity;
import com.quarinex.kidim.bi.connmap.activity.KWIMContactGroupListActivity;
import com.quarinex.kidim.bi.connmap.activity.KWIMDepartActivity;
import com.quarinex.kidim.bi.connmap.activity.KWIMStoreManagerListActivity;
import com.quarinex.kidim.bi.consultantfans.activity.KWIMConsultantFansActivity;
import com.quarinex.kidim.bi.consultantfans.activity.KWIMGroupListForShareActivity;
import com.quarinex.kidim.bi.kfc.order.KWIMOrderListActivity;
import com.quarinex.kidim.bi.massend.activity.KWMassContactPersonListActivity;
import com.quarinex.kidim.bi.massend.activity.KWMassListActivity;
import com.quarinex.kidim.bi.massend.activity.KWMassendActivity;
import com.quarinex.kidim.bi.productorder.activity.KWIMChooseProductActivity;
import com.quarinex.kidim.bi.productorder.activity.KWIMProductListActivity;
import com.quarinex.kidim.ui.MsgSessionActivity;
import com.quarinex.kidim.ui.SingleChatActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table mapping command strings to the chat screens (the cmds of kidim's ImCmdValue whose
 * screens are in this build).
 */
public class KW$$KRoute$$kidim implements IRouteRoot, RouteFinder {

    private Map<String, Class> routes;

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Throws NullPointerException if loadInto has not run yet; returns null for unknown
        // commands.
        return routes.get(cmd);
    }

    @Override
    public void loadInto() {
        // The map is created once and reused, so calling loadInto again only re-puts the same
        // entries.
        if (null == routes) {
            routes = new HashMap<>();
        }
        // The conversation list opens under three cmds; a conversation and a notice account's
        // conversation each under one.
        routes.put("imconversationlist", MsgSessionActivity.class);
        routes.put("immychildconsultant", MsgSessionActivity.class);
        routes.put("mychildconsultantchat", MsgSessionActivity.class);
        routes.put("imconversation", SingleChatActivity.class);
        routes.put("noticonversation", KWIMChatNoticeActivity.class);
        routes.put("imnoticesetting", KWIMNotificationSettingActivity.class);
        routes.put("imnewpubliclist", KWNewNoticeMessageListActivity.class);
        routes.put("imaddressbook", KwImAddressBookActivity.class);
        routes.put("imsharechatsession", KWChatSessionActivityForTransmis.class);
        routes.put("imaddbroadcastmessage", KWMassendActivity.class);
        routes.put("imbroadcastmessagelist", KWMassListActivity.class);
        routes.put("imbroadcastuserlist", KWMassContactPersonListActivity.class);
        routes.put("imchoosegoods", KWIMChooseProductActivity.class);
        routes.put("imusersharegoods", KWIMProductListActivity.class);
        routes.put("imfindadviser", KWIMConsultantActivity.class);
        routes.put("imgroupmap", KWIMContactGroupListActivity.class);
        routes.put("imfindmanager", KWIMStoreManagerListActivity.class);
        routes.put("imfindexpert", KWIMDepartActivity.class);
        routes.put("ktalkorderlist", KWIMOrderListActivity.class);
        routes.put("sqqrcode", KWIMIndividualQRCodeActivity.class);
        routes.put("imairobot", KWIMAIChatActivity.class);
        routes.put("immyfans", KWIMConsultantFansActivity.class);
        routes.put("imchoosegroup", KWIMGroupListForShareActivity.class);
        // ImCmdValue names a kidim twin that is not in the source; bbkf's copy is the one built.
        routes.put("imsocialnetworkmap", KWIMConnMapCmsActivity.class);
    }
}
