/*
 * Resolves route command strings to activity classes for RouteFinder lookups. The constructor
 * fills one HashMap through registerCmd, and kwFindValueByCmd answers each lookup with a plain map
 * get, so this class adds no command after construction. Several commands share a target; for
 * example, imconversationlist, immychildconsultant and mychildconsultantchat all open
 * MsgSessionActivity. Commands must match exactly, including case.
 */
package com.quarinex.kidim.cmd;

import com.quarinex.kidim.base.api.send.ui.KWChatSessionActivityForTransmis;
import com.quarinex.bbkf.base.bridge.kidlib.cmstemp.KWIMConnMapCmsActivity;
import com.quarinex.kidim.base.ui.activity.KWIMMsgSessionActivity;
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
import com.quarinex.kidim.bi.kfb.activity.KfChatActivity;
import com.quarinex.kidim.bi.kfb.activity.KfChatHistoryActivity;
import com.quarinex.kidim.bi.kfb.activity.KfCustomerInfoActivity;
import com.quarinex.kidim.bi.kfb.activity.KfMainActivity;
import com.quarinex.kidim.bi.kfc.order.KWIMOrderListActivity;
import com.quarinex.kidim.bi.massend.activity.KWMassContactPersonListActivity;
import com.quarinex.kidim.bi.massend.activity.KWMassListActivity;
import com.quarinex.kidim.bi.massend.activity.KWMassendActivity;
import com.quarinex.kidim.bi.productorder.activity.KWIMChooseProductActivity;
import com.quarinex.kidim.bi.productorder.activity.KWIMProductListActivity;
import com.quarinex.kidim.ui.KTalkChatActivity;
import com.quarinex.kidim.ui.MsgSessionActivity;
import com.quarinex.kidim.ui.SingleChatActivity;
import com.quarinex.kidim.ui.ktailnoticemsg.ui.KWIMNoticeMsgDetailActivity;
import com.quarinex.kidim.ui.ktailnoticemsg.ui.KWIMNoticeMsgDetailActivityWithLSGC;

import v8.RouteFinder;

import java.util.HashMap;

/**
 * Implements RouteFinder so a router can ask this table for the activity behind a command.
 */
public class ImCmdValue implements RouteFinder {

    /**
     * Maps each command to an activity class. The map is filled once and only read afterwards, and
     * each ImCmdValue holds its own table.
     */
    private HashMap<String, Class<?>> activityMap = new HashMap<>();
    
    public ImCmdValue() {
        // Registering in the constructor means lookups work right after creation, with no separate
        // init call.
        registerCmd();
    }

    /**
     * 初始化路由匹配的activity类
     */
    private void registerCmd() {
        
        // Each put replaces any class already stored under the same key, so a key registered more
        // than once resolves to the class from its last put in this method.
        activityMap.put("", KfMainActivity.class);
        activityMap.put("imkfschat", KfChatActivity.class);
        activityMap.put("imkfschathistory", KfChatHistoryActivity.class);
        activityMap.put("imkfscustomer", KfCustomerInfoActivity.class);
        
        activityMap.put("", MsgSessionActivity.class);
        activityMap.put("", KWIMNoticeMsgDetailActivity.class);
        activityMap.put("", KWIMNoticeMsgDetailActivityWithLSGC.class);
        activityMap.put("imnewpubliclist", KWNewNoticeMessageListActivity.class);
        // This command and the two consultant commands below share MsgSessionActivity, so the
        // returned class alone cannot tell which command was used.
        activityMap.put("imconversationlist", MsgSessionActivity.class);
        activityMap.put("imconversation", SingleChatActivity.class);
        activityMap.put("",  KTalkChatActivity.class);
        // Command keys are exact strings; a caller passing a different case or extra spaces gets
        // no match.
        activityMap.put("imsharechatsession",  KWChatSessionActivityForTransmis.class);
        activityMap.put("imaddbroadcastmessage",  KWMassendActivity.class);
        activityMap.put("imbroadcastmessagelist", KWMassListActivity.class);
        activityMap.put("imbroadcastuserlist", KWMassContactPersonListActivity.class);
        activityMap.put("ktalkorderlist",  KWIMOrderListActivity.class);
        activityMap.put("imaddressbook",  KwImAddressBookActivity.class);
        activityMap.put("",  KWIMMsgSessionActivity.class);
        activityMap.put("immychildconsultant",  MsgSessionActivity.class);
        activityMap.put("mychildconsultantchat",  MsgSessionActivity.class);
        activityMap.put("sqqrcode",  KWIMIndividualQRCodeActivity.class);
        activityMap.put("imairobot", KWIMAIChatActivity.class);
        activityMap.put("imnoticesetting", KWIMNotificationSettingActivity.class);
        activityMap.put("noticonversation", KWIMChatNoticeActivity.class);

        activityMap.put("imgroupmap", KWIMContactGroupListActivity.class);
        activityMap.put("imfindmanager", KWIMStoreManagerListActivity.class);
        activityMap.put("imfindexpert", KWIMDepartActivity.class);
        activityMap.put("imfindadviser", KWIMConsultantActivity.class);
        activityMap.put("imsocialnetworkmap", KWIMConnMapCmsActivity.class);
        activityMap.put("imchoosegroup", KWIMGroupListForShareActivity.class);
        activityMap.put("immyfans", KWIMConsultantFansActivity.class);
        //用户选择商品
        activityMap.put("imchoosegoods", KWIMChooseProductActivity.class);
        //用户在会话中查看商品
        activityMap.put("imusersharegoods", KWIMProductListActivity.class);
    }

    @Override
    public Class<?> kwFindValueByCmd(String cmd) {
        // Returns the registered class, or null when the command is unknown. A null cmd also
        // returns null, since HashMap allows null lookups and no null key is stored.
        return activityMap.get(cmd);
    }

}
