/*
 * Shows a community notice as a row in the chat list. setMessage first shows the notice's own text
 * and loads the avatar with no url. It then asks UserInfoRepository for the member named in the
 * notice. When the answer is for the message still shown, the text becomes that member's display
 * name followed by the notice content, and the member's avatar is loaded. A click routes the
 * notice's link with KwimRouter when the view's context is an Activity.
 */
package com.quarinex.kidim.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarinex.component.function.net.NetCallback;
import com.quarinex.component.view.squareview.SquareImageView;
import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.external.ImageSizeType;
import com.quarinex.kidim.msg.model.KWIMCommunityNoticeMsgBody;
import com.quarinex.kidim.ui.ChatItemCallback;
import com.quarinex.kidim.util.UrlParams;

import imageloader.ImageLoader2;
import tools.KwimRouter;

import model.UserInfo;

import repository.UserInfoRepository;

public class KWIMCommunityNoticeView extends ChatMiddleView {

    private TextView contentText;
    private SquareImageView avatarImage;

    public KWIMCommunityNoticeView(Context context, ChatItemCallback callback) {
        super(context, callback);
    }

    @Override
    public void initViews(Context context, View v) {
        super.initViews(context, v);
        contentText = (TextView) findViewById(R.id.tv_kidim_community_notice_content);
        avatarImage = (SquareImageView) findViewById(R.id.siv_kidim_group_member_avatar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.kidim_community_notice_view;
    }

    @Override
    public void setMessage(int location, ChatMessage im) {
        super.setMessage(location, im);
        final KWIMCommunityNoticeMsgBody communityNoticeMsgBody = (KWIMCommunityNoticeMsgBody) currentMessage.getChatMsgBody();
        if (null != communityNoticeMsgBody) {
            // this notice's own text until the member is looked up, not the one the row showed before
            contentText.setText(communityNoticeMsgBody.getShowContent());
            // The avatar is loaded with a null url until the member lookup answers; the callback
            // loads the real one.
            ImageLoader2.load(avatarImage, null, ImageSizeType.SMALL, 0, null);

            // The lookup is keyed by the message's thread and the notice's memberId.
            UserInfoRepository.getUserInfo(im.getThread(), communityNoticeMsgBody.memberId, new NetCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    // an answer that comes after the row was taken for another message is dropped
                    if (null != userInfo && currentMessage == im) {
                        StringBuilder contentBuilder = new StringBuilder();
//                        如果群备注不为空显示群备注，如果群备注名为空显示默认群昵称
                        String name = UrlParams.pickName(userInfo.getUserDefineName(), userInfo.getUserName());
                        // When pickName gives an empty name, the user id becomes the text, so user
                        // id 1024 shows as "1024".
                        if (TextUtils.isEmpty(name)) {
                            //（备注为空昵称为空时显示userId）
                            name = "" + userInfo.getUserId();
                        }


                        // The notice's memberName is used only if even the user-id text is empty.
                        contentBuilder.append(TextUtils.isEmpty(name) ? communityNoticeMsgBody.memberName : name);
                        contentBuilder.append(" ");
                        // This uses the raw content, not getShowContent, so name "Ann" with
                        // content "joined" shows "Ann joined".
                        contentBuilder.append(communityNoticeMsgBody.content);
                        contentText.setText(contentBuilder.toString());
                        ImageLoader2.load(avatarImage, userInfo.getUserAvatar(), ImageSizeType.SMALL, 0, null);
                    }
                }
            });
        }
    }

    @Override
    protected void onContentClick(View v) {
        KWIMCommunityNoticeMsgBody communityNoticeMsgBody = (KWIMCommunityNoticeMsgBody) currentMessage.getChatMsgBody();
        if (null != communityNoticeMsgBody) {
            Context context = v.getContext();
            // With a context that is not an Activity, a click does nothing.
            if (context instanceof Activity) {
                KwimRouter.route((Activity) context, communityNoticeMsgBody.linkUrl);
            }
        }
    }
}
