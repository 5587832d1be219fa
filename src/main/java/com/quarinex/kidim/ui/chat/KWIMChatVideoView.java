/*
 * Shows a video chat message inside a bubble as a cover picture with the video's duration laid
 * over it. initViews binds the child views and setMessage picks a cover source, sizes the picture
 * from the video's width and height and loads it. updateSize reads largeSize and smallSize, which
 * initDimensions fills from dimension resources. A click records an analytics event and opens the
 * message, and a long press passes the message to MessageForwarder, whose chosen action goes to
 * handleMenuAction.
 */
package com.quarinex.kidim.ui.chat;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.msg.model.ChatVideoMsgBody;
import com.quarinex.kidim.ui.ChatItemCallback;
import com.quarinex.kidim.ui.dialog.ChoiceDialogListener;
import com.quarinex.kidim.util.ChatUtils;
import com.quarinex.router.util.TextUtils;

import tools.AnalyticsTracker;
import imageloader.ImageLoader2;

import forward.MessageForwarder;

public abstract class KWIMChatVideoView extends ChatBubbleView {
    /**
     * Shorter and longer side of the cover in pixels; updateSize picks between them and
     * initDimensions reads both from resources.
     */
    protected int smallSize;
    protected int largeSize;
    protected ImageView image;
    protected View imageStroke;
    protected RelativeLayout videoInfoLayout;
    protected TextView timeText;
    protected TextView progressText;
    protected ImageView videoIcon;

    public KWIMChatVideoView(Context context) {
        super(context);
    }

    public KWIMChatVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KWIMChatVideoView(Context context, ChatItemCallback callback) {
        super(context, callback);
    }

    @Override
    public void initViews(Context context, View v) {
        super.initViews(context, v);
        image = (ImageView) findViewById(R.id.chat_img);
        imageStroke = findViewById(R.id.chat_img_stroke);
        progressText = (TextView) findViewById(R.id.chat_tv_progress);
        videoIcon = (ImageView) findViewById(R.id.chat_img_video);
        videoInfoLayout = (RelativeLayout) findViewById(R.id.vedioInfoRL);
        timeText = (TextView) findViewById(R.id.timeTv);
        // The container's background drawable is removed, so the cover picture is drawn with no
        // bubble behind it.
        contentContainer.setBackgroundDrawable(null);
    }

    @Override
    protected void onContentClick(View v) {
        AnalyticsTracker.track("", getContext().getString(R.string.im_video_msg));
        openMessage(currentMessage);
    }

    @Override
    protected boolean showTipMenu(View v) {
        // With no bubble config no menu is opened, but true is still returned, so the long press
        // counts as handled.
        if (bubbleConfig == null) {
            return true;
        }
        MessageForwarder.Options options = new MessageForwarder.Options();
        options.setCantransmit(true);
        MessageForwarder.forward(bubbleConfig, position, contentContainer, currentMessage, v
                , new ChoiceDialogListener.Callback() {
                    @Override
                    public void onSelected(int position, String method) {
                        handleMenuAction(method, position);
                    }
                }, options);
        return true;
    }

    @Override
    protected void initDimensions() {
        Resources res = getResources();
        largeSize = res.getDimensionPixelSize(R.dimen.chat_picture_size_large);
        smallSize = res.getDimensionPixelSize(R.dimen.chat_picture_size_small);
    }

    @Override
    public void setMessage(int location, ChatMessage im) {
        super.setMessage(location, im);
        // The cast assumes a video body; a message with any other body type fails here.
        ChatVideoMsgBody body = (ChatVideoMsgBody) currentMessage.getChatMsgBody();
        // The cover source falls back in order: cover URL, then thumbnailPath, then videoPath. For
        // example, an empty cover URL with a thumbnail path set loads the thumbnail.
        String url = body.getVideoCoverUrl();
        if (TextUtils.isEmpty(url)) {
            url = body.thumbnailPath;
        }
        if (TextUtils.isEmpty(url)) {
            url = body.videoPath;
        }
        // The size is set before loading, so the picture is loaded into bounds that already match
        // this message.
        updateSize(body.width, body.height);
        timeText.setText(ChatUtils.formatTime(body.duration));
        ImageLoader2.load(image, url);
    }

    /**
     * Landscape, for example 1280x720, gives largeSize wide and smallSize high. Portrait 720x1280
     * gives the reverse. Equal sides, including 0x0, give a smallSize square.
     */
    private void updateSize(int width, int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
        if (width > height) { // 宽视频
            lp.width = largeSize;
            lp.height = smallSize;
        } else if (width < height) { // 长视频
            lp.width = smallSize;
            lp.height = largeSize;
        } else { // 方形
            lp.width = smallSize;
            lp.height = smallSize;
        }
        // The same LayoutParams object goes to the picture and, when present, to its stroke, so
        // both always share one size.
        image.setLayoutParams(lp);
        if (imageStroke != null) {
            imageStroke.setLayoutParams(lp);
        }

        // The info overlay keeps its own params object but takes the picture's width and height,
        // so the duration sits over the cover's exact area.
        ViewGroup.LayoutParams p = videoInfoLayout.getLayoutParams();
        p.width = lp.width;
        p.height = lp.height;
        videoInfoLayout.setLayoutParams(p);

    }

    @Override
    protected void onReset() {
        // The message's progress is set back to 0 before the parent's reset runs.
        currentMessage.setProgress(0);
        super.onReset();
    }
}
