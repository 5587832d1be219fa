/*
 * Lets the user pick a group to share into. The host shows GroupPickFragment, the group list given
 * only the intent's groupType. A tap works out the message type and content from the share or
 * forward extra and asks for confirmation in a dialog. Confirming sends the message to the group,
 * and the outcome returns to onSendResult: on success it posts the result on the event bus, shows
 * a toast and closes the screen; otherwise it shows the server's message.
 */
package com.quarinex.kidim.bi.consultantfans.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.function.kwim.ShareMessage;
import com.quarinex.component.function.kwim.ShareParam;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.connmap.activity.KWIMConnMapHostActivity;
import com.quarinex.kidim.bi.connmap.fragment.KWIMContactGroupListFragment;
import com.quarinex.kidim.bi.connmap.module.ContactGroupItem;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.ui.dialog.KWShareTipDialog;
import com.quarinex.kidim.util.ToastUtil;

import imsdk.AppContextHolder;
import jz.ChatMsgUtils;
import nd.SendResult;
import nd.SendResultListener;

/**
 * Choose a group to share into (cmd imchoosegroup, extras groupType and imshareParam (a link) or
 * imtransmisParam (a message)): the connection map's group list; a picked group asks
 * (KWShareTipDialog) and sends the share into the group as forwarding does (imsharechatsession).
 */
public class KWIMGroupListForShareActivity extends KWIMConnMapHostActivity {

    @Override
    protected Fragment createFragment() {
        GroupPickFragment fragment = new GroupPickFragment();
        // Reuses the argument bundle that newInstance builds, with nulls for the recommend flag,
        // uid, deal code and business key, so the subclass starts with the plain list's arguments.
        fragment.setArguments(KWIMContactGroupListFragment.newInstance(getIntent().getStringExtra("groupType"),
                null, null, null, null).getArguments());
        return fragment;
    }

    /** The group list; a tapped group gets the share. */
    public static class GroupPickFragment extends KWIMContactGroupListFragment implements SendResultListener {

        @Override
        protected void onListItemClick(int position, Object item) {
            final ContactGroupItem group = (ContactGroupItem) item;
            // A share link wins over a forwarded message when both extras are present; with
            // neither, the tap does nothing.
            String shareParam = getActivity().getIntent().getStringExtra("imshareParam");
            String transmisParam = getActivity().getIntent().getStringExtra("imtransmisParam");
            Bundle bundle = new Bundle();
            bundle.putString("im_share_dialog_name", group.getName());
            final int msgContentType;
            final String msgContent;
            if (!TextUtils.isEmpty(shareParam)) {
                ShareParam share = JSON.parseObject(shareParam, ShareParam.class);
                bundle.putString("im_share_dialog_title", getString(R.string.im_share_to));
                bundle.putString("im_share_dialog_content", getString(R.string.im_link)
                        + (TextUtils.isEmpty(share.getTitle()) ? share.getContent() : share.getTitle()));
                bundle.putString("im_share_dialog_link", share.getLink());
                // Type 505 is sent only when the share has both imInfo and hserecomkey and
                // imInfo's msgType is 505; its msgContent then gets hserecomkey added. Every other
                // case sends the whole share JSON as type 600.
                JSONObject imInfo = TextUtils.isEmpty(share.getImInfo()) || TextUtils.isEmpty(share.getHserecomkey())
                        ? null : JSONObject.parseObject(share.getImInfo());
                JSONObject imContent = imInfo != null && "505".equals(imInfo.getString("msgType"))
                        ? imInfo.getJSONObject("msgContent") : null;
                if (imContent != null) {
                    imContent.put("hserecomkey", share.getHserecomkey());
                    msgContentType = 505;
                    msgContent = imContent.toJSONString();
                } else {
                    msgContentType = 600;
                    msgContent = shareParam;
                }
            } else if (!TextUtils.isEmpty(transmisParam)) {
                // Forwarding sends the message's own type and content unchanged; the dialog shows
                // its display text, or nothing when no body was parsed.
                ShareMessage message = JSON.parseObject(transmisParam, ShareMessage.class);
                ChatMsgBody body = ChatMsgUtils.parseMsgBody(message);
                bundle.putString("im_share_dialog_title", getString(R.string.im_send_to));
                bundle.putString("im_share_dialog_content", body == null ? "" : body.getShowContent());
                msgContentType = message.getMsgContentType();
                msgContent = message.getMsgContent();
            } else {
                return;
            }
            KWShareTipDialog dialog = new KWShareTipDialog();
            dialog.setArguments(bundle);
            // The delegate captures final locals, so it sends exactly what was decided at tap
            // time.
            dialog.setKwimShareDelegate(new KWShareTipDialog.KwimShareDelegate() {
                @Override
                public void onShare() {
                    // The group's business key is both the session id and the target user id; this
                    // fragment receives the outcome.
                    ChatMsgUtils.sendMessage(new ChatMsgUtils.SendParams.Builder()
                            .setContext(getActivity())
                            .setMsgContentType(msgContentType)
                            .setMsgContent(msgContent)
                            .setSessionId(group.getBusinessKey())
                            .setTargetUserId(group.getBusinessKey())
                            .build(), GroupPickFragment.this);
                }
            });
            dialog.show(getChildFragmentManager(), null);
        }

        @Override
        public void onSendResult(final SendResult result) {
            Activity activity = getActivity();
            // The outcome may arrive after the screen has closed or begun finishing, or may be
            // null; nothing is done in those cases.
            if (activity == null || activity.isFinishing() || result == null) {
                return;
            }
            // Only code 0 counts as success.
            if (result.getCode() == 0) {
                BusManager.post(result);
                // Uses the application context because the activity finishes right after.
                ToastUtil.showRes(AppContextHolder.getInstance().getContext(), R.string.im_send_success);
                activity.finish();
            } else {
                ToastUtil.show(AppContextHolder.getInstance().getContext(), result.getMessage());
            }
        }
    }
}
