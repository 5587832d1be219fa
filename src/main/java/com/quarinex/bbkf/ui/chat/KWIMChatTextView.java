/*
 * Renders a text chat message inside a chat bubble. initViews binds the message TextView and makes
 * its links clickable, and setMessage reads the text body and a style flag. setTextContent then
 * linkifies URLs and numbers: it does this directly on Spannable text, or on the result of emoji
 * formatting for plain strings, and skips text of 500 or more characters. A long press on the text
 * sets a shared flag and opens the tip menu. The link callback returns that flag and clears it 500
 * ms later. onTipDismiss copies the message text to the clipboard.
 */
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
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.bbkf.msg.model.ChatTextMsgBody;
import com.quarinex.kidim.ui.ChatItemCallback;
import com.quarinex.kidim.ui.chat.ChatBubbleView;
import com.quarinex.kidim.ui.dialog.ChoiceDialogListener;
import com.quarinex.bbkf.util.ChatNavigationUtil;
import com.quarinex.bbkf.util.TextLinkHelper;

import emoji.EmojiTextFormatter;
import forward.MessageForwarder;

/**
 * 文本消息气泡view
 */
public abstract class KWIMChatTextView extends ChatBubbleView {

    /**
     * Bound in initViews, so initListeners and setTextContent depend on initViews having run
     * first.
     */
    protected TextView messageText;
    protected ChatNavigationUtil.LinkClickCallback linkClickCallback;
    /**
     * Shared between the long-click listener, which sets it, and the link callback, which reads it
     * and schedules its reset.
     */
    protected boolean longPressed = false;

    public KWIMChatTextView(Context context) {
        super(context);
    }

    public KWIMChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KWIMChatTextView(Context context, ChatItemCallback config) {
        super(context, config);
    }


    @Override
    public void initViews(Context context, View root) {
        super.initViews(context, root);
        messageText = (TextView) findViewById(R.id.chat_tv_msg);
        // LinkMovementMethod is what lets the clickable spans added by TextLinkHelper react to
        // taps; the highlight colour is drawn behind a pressed link.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setHighlightColor(getResources().getColor(
                R.color.clickable_bg_color));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        messageText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The flag is set before the menu opens, so a link callback raised by the same
                // touch sees true.
                longPressed = true;
                showTipMenu(v);
                return false;
            }
        });
        linkClickCallback = new ChatNavigationUtil.LinkClickCallback() {
            @Override
            public boolean onLinkClick(String target) {
                // The value is captured before the reset is scheduled: after a long press the
                // callback returns true at once, and the flag reads false again 500 ms later.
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
    public void setMessage(int position, ChatMessage item) {
        super.setMessage(position, item);
        // The cast assumes a ChatTextMsgBody; a message with any other body type throws
        // ClassCastException here.
        ChatTextMsgBody chatMsgBody = (ChatTextMsgBody) currentMessage.getChatMsgBody();
        setTextContent(chatMsgBody.message);

        // Only msgStyle "1" shows the icon; TextUtils.equals treats a null msgStyle as unequal, so
        // the icon is hidden.
        if (TextUtils.equals(chatMsgBody.msgStyle, "1")) {
            askHelpTypeIcon.setVisibility(View.VISIBLE);
        } else {
            askHelpTypeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean showTipMenu(View v) {
        // With no bubbleConfig no menu is shown, but the event is still reported as handled.
        if (bubbleConfig == null) {
            return true;
        }
        MessageForwarder.Options builder = new MessageForwarder.Options();
        builder.setCanCopy(true);
        builder.setCansel(true);
        builder.setCantransmit(true);
        // The chosen entry's tag and position are passed on to onTipItemClick.
        MessageForwarder.forward(bubbleConfig, position, contentContainer, currentMessage, v, new ChoiceDialogListener.Callback() {
            @Override
            public void onSelected(int positon, String tag) {
                onTipItemClick(tag, positon);
            }
        }, builder);
        return true;
    }

    @Override
    protected void onTipDismiss() {
        ChatTextMsgBody chatMsgBody = (ChatTextMsgBody) currentMessage.getChatMsgBody();
        // The raw message string is copied as plain text with a null label, not the linkified or
        // emoji-formatted version.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip;
        clip = ClipData.newPlainText(null, chatMsgBody.message);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    protected void onRecycle() {

    }

    protected void setTextContent(CharSequence content) {
        // Null or long content is set as is, with no emoji or link processing; for example, 499
        // characters are linkified and 500 are not.
        if (content == null || content.length() >= 500) {
            messageText.setText(content);
        } else {
            if (content instanceof Spannable) {
                Spannable spanText = (Spannable) content;
                // The spans are added to the Spannable passed in, which is changed in place.
                TextLinkHelper.linkifyUrls(getContext(), spanText, linkClickCallback);
                TextLinkHelper.linkifyNumbers(getContext(), spanText, linkClickCallback);
                messageText.setText(spanText);
            } else {
                // For plain strings, the text is set only inside the formatter callback, so links
                // are applied to the emoji-formatted result.
                EmojiTextFormatter.format(currentMessage.getSceneType(), position, messageText, content.toString(), new EmojiTextFormatter.EmojiTextCallback() {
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
