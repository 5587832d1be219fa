/*
 * Shows a video message as a cover image sized by its orientation, with a duration label and play
 * icon laid over it. Clicks on the bubble or its content are tracked and open a preview, and a
 * long press opens a popup menu that offers transmit. The cover sizes come from dimension
 * resources loaded in onRecycle, so onRecycle must run before setMessage for resizeCover to get
 * non-zero sizes. resend clears the upload progress before the base resend runs.
 */
package com.quarinex.bbkf.ui.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.external.ChatMediaItem;
import com.quarinex.bbkf.msg.model.ChatVideoMsgBody;
import com.quarinex.bbkf.ui.ChatBubbleConfig;
import com.quarinex.bbkf.ui.dialog.ActionDialog;
import com.quarinex.bbkf.util.DateUtil;
import com.quarinex.router.util.TextUtils;

import support.ImageLoader2;
import support.Tracker;

import popup.ChatPopupMenu;

/**
 * 视频消息气泡view
 */
public abstract class KWIMChatVideoView extends ChatBubbleView {
    protected TextView timeText;
    protected ImageView coverImage;
    protected TextView progressText;
    protected View strokeView;
    protected ImageView videoIcon;
    protected RelativeLayout videoInfoLayout;
    /**
     * Pixel sizes read in onRecycle; they stay 0 until it runs.
     */
    protected int largeSize;
    protected int smallSize;

    public KWIMChatVideoView(Context context) {
        super(context);
    }

    public KWIMChatVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KWIMChatVideoView(Context context, ChatBubbleConfig config) {
        super(context, config);
    }

    @Override
    public void initView(Context context, View root) {
        super.initView(context, root);
        coverImage = (ImageView) findViewById(R.id.chat_img);
        strokeView = findViewById(R.id.chat_img_stroke);
        progressText = (TextView) findViewById(R.id.chat_tv_progress);
        videoIcon = (ImageView) findViewById(R.id.chat_img_video);
        videoInfoLayout = (RelativeLayout) findViewById(R.id.vedioInfoRL);
        timeText = (TextView) findViewById(R.id.timeTv);
        // Clearing the bubble background lets the cover image stand in for the bubble.
        bubbleContent.setBackgroundDrawable(null);
    }

    @Override
    protected void onContentClick(View v) {
        //点击事件（播放）
        Tracker.track("", getContext().getString(R.string.im_video_msg));
        // Tracking happens first, then the preview of the current message.
        previewMedia(chatMsg);
    }

    @Override
    protected void onBubbleClick(View v) {
        // Bubble clicks are routed here so both areas play the video.
        onContentClick(v);
    }

    @Override
    protected boolean showTipMenu(View v) {
        // With no tipHost there is no menu, but the event is still reported as handled.
        if (tipHost == null) {
            return true;
        }
        ChatPopupMenu.Builder builder = new ChatPopupMenu.Builder();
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
    protected void onRecycle() {
        largeSize = (int) getResources().getDimensionPixelSize(
                R.dimen.chat_picture_size_large);
        smallSize = (int) getResources().getDimensionPixelSize(
                R.dimen.chat_picture_size_small);
    }

    @Override
    public void setMessage(int position, ChatMediaItem item) {
        super.setMessage(position, item);
        ChatVideoMsgBody chatMsgBody = (ChatVideoMsgBody) chatMsg.getChatMsgBody();
        // Cover URL fallback order is cover, then localUrl, then webUrl; with an empty cover and
        // an empty localUrl, webUrl is loaded.
        String url = chatMsgBody.getVideoCoverUrl();
        if (TextUtils.isEmpty(url)) {
            url = chatMsgBody.localUrl;
        }
        if (TextUtils.isEmpty(url)) {
            url = chatMsgBody.webUrl;
        }
        resizeCover(chatMsgBody.width, chatMsgBody.height);
        timeText.setText(DateUtil.formatDuration(chatMsgBody.duration));
        ImageLoader2.load(coverImage, url);
    }

    private void resizeCover(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverImage
                .getLayoutParams();
        // Landscape gets largeSize by smallSize, portrait gets smallSize by largeSize, and square
        // or unknown (0 by 0) gets smallSize by smallSize; for example, 1920x1080 is shown
        // largeSize wide.
        if (width > height) {
            params.width = largeSize;
            params.height = smallSize;
        } else if (width < height) {
            params.width = smallSize;
            params.height = largeSize;
        } else {
            params.width = smallSize;
            params.height = smallSize;
        }
        coverImage.setLayoutParams(params);
        if (strokeView != null) {
            // The stroke gets the same params object, so its size matches the cover.
            strokeView.setLayoutParams(params);
        }
        //重置视频时长，播放按钮布局
        ViewGroup.LayoutParams lp = videoInfoLayout.getLayoutParams();
        // The overlay is sized to the cover so the duration and play icon sit exactly over it.
        lp.width = params.width;
        lp.height = params.height;
        videoInfoLayout.setLayoutParams(lp);
    }

    @Override
    protected void resend() {
        // Progress is reset to 0 before the base resend.
        chatMsg.setProgress(0);
        super.resend();
    }
}
