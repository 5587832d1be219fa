package com.quarinex.bbkf.ui.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.external.ChatMediaItem;
import com.quarinex.bbkf.msg.model.ChatTextMsgBody;
import com.quarinex.bbkf.ui.ChatBubbleConfig;
import com.quarinex.bbkf.ui.dialog.ActionDialog;
import com.quarinex.bbkf.util.ChatNavigationUtil;
import com.quarinex.bbkf.util.TextLinkHelper;

import emoji.EmojiTextFormatter;
import popup.ChatPopupMenu;

/**
 * 文本消息气泡view
 */
public abstract class KWIMChatTextView extends ChatBubbleView {

    protected TextView messageText;
    protected ChatNavigationUtil.LinkClickCallback linkClickCallback;
    protected boolean longPressed = false;

    public KWIMChatTextView(Context context) {
        super(context);
    }

    public KWIMChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KWIMChatTextView(Context context, ChatBubbleConfig config) {
        super(context, config);
    }


    @Override
    public void initView(Context context, View root) {
        super.initView(context, root);
        messageText = (TextView) findViewById(R.id.chat_tv_msg);
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setHighlightColor(getResources().getColor(
                R.color.clickable_bg_color));
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        messageText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longPressed = true;
                showTipMenu(v);
                return false;
            }
        });
        linkClickCallback = new ChatNavigationUtil.LinkClickCallback() {
            @Override
            public boolean onLinkClick(String target) {
                boolean isLongPressed = longPressed;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        longPressed = false;
                    }
                }, 500);
                return isLongPressed;
            }
        };

    }

    @Override
    public void setMessage(int position, ChatMediaItem item) {
        super.setMessage(position, item);
        ChatTextMsgBody chatMsgBody = (ChatTextMsgBody) chatMsg.getChatMsgBody();
        setTextContent(chatMsgBody.message);

        if (TextUtils.equals(chatMsgBody.msgStyle, "1")) {
            askHelpTypeIcon.setVisibility(View.VISIBLE);
        } else {
            askHelpTypeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean showTipMenu(View v) {
        if (tipHost == null) {
            return true;
        }
        ChatPopupMenu.Builder builder = new ChatPopupMenu.Builder();
        builder.setCanCopy(true);
        builder.setCansel(true);
        builder.setCantransmit(true);
        ChatPopupMenu.show(tipHost, chatSession, bubbleContent, chatMsg, v, new ActionDialog.ActionCallback() {
            @Override
            public void onAction(int positon, String tag) {
                onTipItemClick(tag, positon);
            }
        }, builder);
        return true;
    }

    @Override
    protected void onTipDismiss() {
        ChatTextMsgBody chatMsgBody = (ChatTextMsgBody) chatMsg.getChatMsgBody();
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip;
        clip = ClipData.newPlainText(null, chatMsgBody.message);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    protected void onRecycle() {

    }

    protected void setTextContent(CharSequence content) {
        if (content == null || content.length() >= 500) {
            messageText.setText(content);
        } else {
            if (content instanceof Spannable) {
                Spannable spanText = (Spannable) content;
                TextLinkHelper.linkifyUrls(getContext(), spanText, linkClickCallback);
                TextLinkHelper.linkifyNumbers(getContext(), spanText, linkClickCallback);
                messageText.setText(spanText);
            } else {
                EmojiTextFormatter.format(chatMsg.getSceneType(), chatSession, messageText, content.toString(), new EmojiTextFormatter.EmojiTextCallback() {
                    @Override
                    public void onFormatted(SpannableString result) {
                        TextLinkHelper.linkifyUrls(getContext(), result, linkClickCallback);
                        TextLinkHelper.linkifyNumbers(getContext(), result, linkClickCallback);
                        messageText.setText(result);
                    }
                });

            }
        }

    }
}
