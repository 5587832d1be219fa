/*
 * A chat-list row that wraps each message in a left or right bubble template and fills its shared
 * parts: avatar, sender name and identity, send and read status, a selection checkbox, a source
 * strip and a long-press tip menu. initViews inflates the template and then the subclass content
 * layout into its content container. setMessage then runs a fixed sequence: content binding
 * through the chat view callback, user info, status views and extras. The refresh methods re-run
 * single steps of that sequence. Click handlers and user-info loading branch on bubbleConfig's
 * fetch mode (MALL, KFB or GROUPCHAT), and all state is read from currentMessage and bubbleConfig.
 */
package com.quarinex.kidim.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.base.config.submodule.KtalkConfig;
import com.quarinex.kidim.base.config.submodule.ReadSceneConfig;
import com.quarinex.kidim.base.config.submodule.UserExtraInfo;
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.external.ImageLoadingAdapter;
import com.quarinex.kidim.external.ImageSizeType;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatPicMsgBody;
import com.quarinex.bbkf.msg.model.ChatTextMsgBody;
import com.quarinex.kidim.msg.model.ChatVideoMsgBody;
import com.quarinex.kidim.ui.ChatItemCallback;
import com.quarinex.kidim.ui.IChatViewCallback;
import com.quarinex.kidim.ui.KWFetchUserInfoMode;
import com.quarinex.kidim.ui.event.KWMultipeModeChangeEvent;
import com.quarinex.kidim.ui.view.tipview.TipItem;
import com.quarinex.kidim.ui.view.tipview.TipView;
import com.quarinex.kidim.util.ToastUtil;
import com.quarinex.bbkf.util.TextLinkHelper;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.function.kwim.ShareMessage;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;

import tools.KwimRouter;
import imageloader.ImageLoader2;
import bridge.ImagePreviewLauncher;
import tools.AnalyticsTracker;

import cache.UserInfoCache;

import factory.RequestFactory;

import imconfig.AppConfig;

import listener.UserLongPressListener;

import imsdk.ImUserInfoLoader;

import dao.ContactInfo;

import imlog.Logger;

import imconfig.ConfigManager;

import request.UserInfoRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the message content layout by overriding getLayoutId and may override the tip
 * menu items, extras and callback action hooks.
 */
public abstract class ChatBubbleView extends ChatView {

    /*用户头像框*/
    protected View avatarLayout;
    /*用户昵称*/
    protected TextView nameView;
    /**
     * 用户身份
     */
    protected TextView identityView;
    /*用户头像图片*/
    protected ImageView avatarView;
    /**
     * 消息发送状态，已读状态也在此区域显示
     */
    protected View statusLayout;
    /**
     * Text part of the status area; updateStatusViews hides it in every send state it handles.
     */
    protected TextView statusText;
    /**
     * Shows the failure icon when the send status is 2 and is hidden in the other handled states.
     */
    protected ImageView statusIcon;
    protected TextView readStatusView;//消息已读或未读显示View
    /**
     * Visible only while the message is sending (send status 0).
     */
    protected ProgressBar progressBar;
    /**
     * 消息选择框
     */
    protected CheckBox checkBox;
    /**
     * 消息来源布局
     */
    protected View sourceLayout;
    /**
     * 消息来源的图片
     */
    protected ImageView sourceImage;
    /**
     * 消息来源文本
     */
    protected TextView sourceText;
    /**
     * 操作提示文本
     */
    protected TextView actionHintText;
    /**
     * These four views and topSpaceView are only looked up in initViews; no other code here reads
     * them.
     */
    protected View commentView;
    protected View praiseView;
    protected View discontentView;
    protected View toManView;

    /**
     * 顶部空白布局
     */
    protected View topSpaceView;

    /**
     * Shown only for channel 0 messages in chat type 2; updateNameAndIdentity hides it in every
     * other case.
     */
    protected View contentTopContainer; //用户信息展示区

    /**
     * 求助类型图标
     */
    protected ImageView askHelpTypeIcon;

    /**
     * 底部文本
     */
    protected TextView bottomText;

    /**
     * 群聊中会员等级图标
     */
    protected ImageView crownIcon;

    public ChatBubbleView(Context context) {
        super(context);
    }

    public ChatBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBubbleView(Context context, ChatItemCallback config) {
        super(context, config);
    }

    /**
     * Layout used as the left-side bubble template; subclasses can override it.
     */
    protected int getDefaultLeftTemplateLayoutId() {
        return R.layout.bbkf_chat_left_template;
    }

    /**
     * Layout used as the right-side bubble template; subclasses can override it.
     */
    protected int getDefaultRightTemplateLayoutId() {
        return R.layout.bbkf_chat_right_template;
    }

    @Override
    public void initViews(Context context, View view) {
        // Inflates the template with this view as root and attaches it, so rootView is this view
        // and every findViewById below searches the whole template.
        LayoutInflater inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        // Any view the template lacks comes back null; checkBox, readStatusView, statusLayout,
        // identityView and crownIcon are null-checked later, but avatarLayout and sourceLayout are
        // used without a check.
        View rootView = inflater.inflate(getTemplateLayoutId(), this);
        //获取布局中显示内容的主容器，以便在该容器下加入各messageView
        contentContainer = rootView.findViewById(R.id.chat_layout_content_real_container);
        //依照不同bubble的视图资源（例如文本、图片等）加载显示主内容
        inflater.inflate(getLayoutId(), contentContainer);

        topSpaceView = rootView.findViewById(R.id.aiTopSpaceView);

        timelineLayout = rootView.findViewById(R.id.chat_time_line_layout);
        timelineText = rootView.findViewById(R.id.chat_tv_timeline);

        avatarView = rootView.findViewById(R.id.chat_img_avatar);
        nameView = rootView.findViewById(R.id.chat_name);
        identityView = rootView.findViewById(R.id.chat_identity);
        statusLayout = rootView.findViewById(R.id.chat_layout_status);
        statusText = rootView.findViewById(R.id.chat_tv_status);
        readStatusView = rootView.findViewById(R.id.chat_read_status);
        checkBox = rootView.findViewById(R.id.chatItemCk);
        progressBar = rootView.findViewById(R.id.chat_progressbar);
        statusIcon = rootView.findViewById(R.id.chat_img_status);
        sourceLayout = rootView.findViewById(R.id.chat_source_layout);
        sourceImage = rootView.findViewById(R.id.chat_img_source);
        sourceText = rootView.findViewById(R.id.chat_tv_source);
        actionHintText = rootView.findViewById(R.id.chat_tv_action_hint);
        avatarLayout = rootView.findViewById(R.id.chat_avatar_layout);
        contentTopContainer = rootView.findViewById(R.id.chat_content_top_container);
        askHelpTypeIcon = rootView.findViewById(R.id.iv_chat_ask_help_type);
        commentView = rootView.findViewById(R.id.commentView);
        praiseView = rootView.findViewById(R.id.ivPraise);
        discontentView = rootView.findViewById(R.id.ivDiscontent);
        toManView = rootView.findViewById(R.id.ivToMan);
        bottomText = rootView.findViewById(R.id.bottomTv);
        crownIcon = rootView.findViewById(R.id.iv_im_black_gold_crown);

    }

    /**
     * Defaults to 0, so a subclass must override this with a real layout for the content inflation
     * in initViews.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Wires the checkbox, avatar, status and source listeners; all of them read currentMessage
     * when fired, so they act on whichever message is bound at that moment.
     */
    @Override
    public void initListeners() {
        super.initListeners();

        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Checking takes the next number from bubbleConfig's shared order counter.
                    // Example: counter 3, so the message gets index 4 and the counter becomes 4.
                    // Past the limit, setChecked(false) re-enters this listener on the else
                    // branch. That resets the message to index 0 and mode 1 before the toast
                    // shows.
                    if (isChecked) {

                        currentMessage.setkwBubbleCheckOrderIndex(bubbleConfig.getmCheckOrderIndex() + 1);
                        bubbleConfig.setmCheckOrderIndex(bubbleConfig.getmCheckOrderIndex() + 1);
                        // Check mode 2 marks the message as selected and mode 1 as selectable but
                        // unchecked; updateCheckBox reads these values back when the row is
                        // rebound.
                        currentMessage.setkwBubbleCheckMode(2);
                        if (bubbleConfig.isCheckLimitReached()) {
                            checkBox.setChecked(false);
                            // The toast text is filled with AppConfig.getMaxSelectCount() as the
                            // limit shown to the user.
                            ToastUtil.showToast(mContext,
                                    String.format(mContext.getString(R.string.im_selpic_toomore), "" + AppConfig.getMaxSelectCount()));
                        }
                    } else {
                        currentMessage.setkwBubbleCheckOrderIndex(0);
                        currentMessage.setkwBubbleCheckMode(1);
                    }

                }
            });
        }

        avatarLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Avatar taps are ignored while the callback reports that history is loading.
                if (bubbleConfig.getChatViewCallback().isLoadingHistory()) {
                    return;
                }
                // MALL mode loads user info synchronously with no callback and opens the profile
                // at once. When the contact is null, the message's user type is used and the
                // employee code and contact type are null.
                if (bubbleConfig.getFetchUserInfoMode() == KWFetchUserInfoMode.MALL) {
                    String userId = ChatBubbleView.this.getUserId();
                    UserInfoRequest request = RequestFactory.create(userId, currentMessage.getSceneType(), currentMessage.getThread(), currentMessage.getMsgChannel() == 1);
                    ContactInfo user = bubbleConfig.getChatManager().getUserInfoLoader().loadUserInfo(request, null, false);
                    KwimRouter.openUserProfile(getContext(), userId, user != null ? user.getUserType() : currentMessage.getUserType(), user != null ? user.getEmpCode() : null,
                            user != null ? user.getContactUserType() : null);
                } else if (bubbleConfig.getFetchUserInfoMode() == KWFetchUserInfoMode.KFB) {
                    bubbleConfig.getChatViewCallback().onAvatarClick(currentMessage);
                } else if (bubbleConfig.getFetchUserInfoMode() == KWFetchUserInfoMode.GROUPCHAT) {
                    final String userId = ChatBubbleView.this.getUserId();
                    UserInfoRequest request = RequestFactory.create(userId, currentMessage.getSceneType(), currentMessage.getThread(), currentMessage.getMsgChannel() == 1);
                    // Clearing the cache first makes the next load fetch fresh remote data on
                    // every tap instead of returning the cached contact.
                    UserInfoCache.clear(request);//清除缓存，每次点击时刷新远程信息。

                    //重新获取一次用户头像信息
                    bubbleConfig.getChatManager().getUserInfoLoader().loadUserInfo(request, new ImUserInfoLoader.Callback() {

                        @Override
                        public void onSuccess(ContactInfo msg) {

                            // If extra info is cached for the user and the context is an Activity,
                            // its link is opened; otherwise the regular profile page is opened.
                            UserExtraInfo info = UserInfoCache.getExtraInfo(msg.getUserId());
                            if (info != null && getContext() instanceof Activity) {
                                KwimRouter.openLink((Activity) getContext(), info.getLink());
                            } else {
                                KwimRouter.openUserProfile(getContext(), userId, msg != null ? msg.getUserType() : currentMessage.getUserType(),
                                        msg.getEmpCode(), msg.getContactUserType());
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    }, false);
                }
                // Tracking runs after any mode branch, but only when the message has a non-empty
                // scene type.
                if (currentMessage != null && !TextUtils.isEmpty(currentMessage.getSceneType())) {
                    AnalyticsTracker.track("");
                }
            }

        });
        // A long press loads the user's info asynchronously and passes it on only if the chat view
        // callback also implements UserLongPressListener.
        avatarLayout.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                UserInfoRequest request = RequestFactory.create(getUserId(), currentMessage.getSceneType(), currentMessage.getThread(), currentMessage.getMsgChannel() == 1);
                bubbleConfig.getChatManager().getUserInfoLoader().loadUserInfo(request, new ImUserInfoLoader.Callback() {
                    @Override
                    public void onSuccess(ContactInfo msg) {
                        if (bubbleConfig.getChatViewCallback() instanceof UserLongPressListener) {
                            ((UserLongPressListener) bubbleConfig.getChatViewCallback())
                                    .onUserLongPress(msg, isSingleChat());
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                }, false);
                // Returning true consumes the long press, so no normal click (and no profile
                // opening) follows it.
                return true;
            }

        });

        if (statusLayout != null) {
            statusLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onStatusClick();
                }
            });
        }
        // Tapping the source strip asks the callback to remove the current message from the list.
        sourceLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                bubbleConfig.getChatViewCallback().removeItem(currentMessage);
            }
        });

    }

    /**
     * Runs after super.setMessage, then binds content before user info, status and extras, all of
     * which read currentMessage.
     */
    @Override
    public void setMessage(int pos, ChatMessage item) {
        super.setMessage(pos, item);

        try {
            // For items whose scene type equals the compared constant, the avatar area is
            // collapsed to zero size and made invisible. Any failure, such as absent layout
            // params, is swallowed so binding goes on.
            if (item != null && "".equals(item.getSceneType()) && avatarLayout != null) {
                avatarLayout.getLayoutParams().width = 0;
                avatarLayout.getLayoutParams().height = 0;
                avatarLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Throwable e) {

        }
        bindContent();
        setUserInfo(true);

        updateStatusViews();
        refreshExtras();
    }

    /**
     * Fills the name, identity and avatar for the bound message according to the fetch mode. KFB
     * mode leaves them untouched, and only GROUPCHAT mode refreshes the checkbox. The isBind flag
     * is not read here.
     */
    public void setUserInfo(boolean isBind) {
        final String userId = getUserId();
        if (bubbleConfig.getFetchUserInfoMode() == KWFetchUserInfoMode.MALL) {
            UserInfoRequest request = RequestFactory.create(userId, currentMessage.getSceneType(), currentMessage.getThread(), currentMessage.getMsgChannel() == 1);
            // The synchronous load may return null; updateNameAndIdentity and setAvatar both fall
            // back to fields of currentMessage in that case.
            ContactInfo user = bubbleConfig.getChatManager().getUserInfoLoader().loadUserInfo(request, null, false);

            updateNameAndIdentity(userId, user);
            setAvatar(user);
        } else if (bubbleConfig.getFetchUserInfoMode() == KWFetchUserInfoMode.KFB) {

        } else if (bubbleConfig.getFetchUserInfoMode() == KWFetchUserInfoMode.GROUPCHAT) {
            updateCheckBox();

            UserInfoRequest request = RequestFactory.create(userId, currentMessage.getSceneType(), currentMessage.getThread(), currentMessage.getMsgChannel() == 1);

            // In GROUPCHAT mode the name and avatar are set only when the async load succeeds; on
            // failure they keep what the row showed before.
            bubbleConfig.getChatManager().getUserInfoLoader().loadUserInfo(request, new ImUserInfoLoader.Callback() {

                @Override
                public void onSuccess(ContactInfo msg) {
                    updateNameAndIdentity(userId, msg);
                    setAvatar(msg);
                }

                @Override
                public void onFail() {

                }
            }, false);
        }
    }

    /**
     * For channel 0, the callback's target id is used and the message's own target id is the
     * fallback when it is empty. Any other channel returns the chat manager's own user id.
     */
    protected String getUserId() {
        if (currentMessage.getMsgChannel() == 0) {
            String targetId = bubbleConfig.getChatViewCallback().getTargetId();
            return TextUtils.isEmpty(targetId) ? currentMessage.getTargetId() : targetId;
        }
        return bubbleConfig.getChatManager().getUserId();
    }

    /**
     * Hides the read label first, then shows it only for a sent (status 1) channel 1 message whose
     * scene type is in the configured read scene list.
     */
    private void updateReadStatus() {
        if (readStatusView == null) {
            return;
        }

        readStatusView.setVisibility(View.GONE);

        if (getContext() == null
                || currentMessage == null
                || currentMessage.getMsgChannel() != 1
                || currentMessage.getMsgSendStatus() != 1)
            return;

        ReadSceneConfig config = AppConfig.getReadConfig();

        if (config == null || config.getReadSceneList() == null
                || !config.getReadSceneList().contains(currentMessage.getSceneType()))
            return;

        readStatusView.setVisibility(View.VISIBLE);
        // Re-shows the status area that updateStatusViews had just made invisible for a sent
        // message, so the read label can be seen.
        statusLayout.setVisibility(View.VISIBLE);
        // Read status 0 shows the unread text and 1 the read text; any other value leaves the
        // label visible with its earlier text.
        if (currentMessage.getReadStatus() == 0) {
            readStatusView.setText(getContext().getString(R.string.im_unread));
        } else if (currentMessage.getReadStatus() == 1) {
            readStatusView.setText(getContext().getString(R.string.im_readed));
        }
    }

    /**
     * The name row appears only in chat type 2 for channel 0 messages. The name comes from the
     * contact's show name, then the message's whoSay, then the user id itself.
     */
    private void updateNameAndIdentity(String userId, ContactInfo message) {
        int chatType = bubbleConfig.getChatViewCallback().getChatType();
        if (chatType == 2) {
            if (currentMessage.getMsgChannel() == 0) {
                contentTopContainer.setVisibility(VISIBLE);
                String setName;
                if (message != null) {
                    setName =   message.getShowName();
                } else {
                    setName =  currentMessage.getWhoSay();
                }
                nameView.setText(TextUtils.isEmpty(setName) ? "" + userId : setName);

                if (identityView != null) {
                    String identity = bubbleConfig.getChatViewCallback().translateText(userId);
                    // When the translated text comes back as this literal key, the identity comes
                    // from the contact's user identity with a rounded background. Without a
                    // contact or identity, the view is hidden.
                    if (TextUtils.equals(identity, "bbkf_group_chat_setting_user_identity")) {
                        if (message == null || TextUtils.isEmpty(message.getUserIdentity())) {
                            identityView.setVisibility(GONE);
                        }else {
                            identityView.setVisibility(View.VISIBLE);
                            identityView.setText(message.getUserIdentity());
                            identityView.setBackgroundResource(R.drawable.im_bg_rect_corner_ccc);
                        }
                    } else {
                        // Otherwise the translated text is shown as is, and the view is hidden
                        // when that text is empty.
                        identityView.setVisibility(!TextUtils.isEmpty(identity) ? View.VISIBLE : View.GONE);
                        identityView.setText(identity);
                    }
                }

                // 群聊中显示用户级别
                if (crownIcon != null) {
                    // The crown is visible only with a loaded contact whose member level and
                    // contact user type both equal the compared constants.
                    crownIcon.setVisibility(message!= null&&TextUtils.equals(message.getMemberLevel(), "") &&TextUtils.equals(message.getContactUserType(),"")? VISIBLE :GONE);
                }

            } else {
                contentTopContainer.setVisibility(GONE);
            }
        } else {
            contentTopContainer.setVisibility(GONE);
        }
    }

    /**
     * Decides visibility and state of the selection checkbox from the message's check mode and
     * body type; mode 0, a missing message or a missing body hides it.
     */
    private  void updateCheckBox(){
        if (checkBox == null)
            return;

        if (currentMessage == null || currentMessage.getChatMsgBody() == null) {
            checkBox.setVisibility(View.GONE);
            return;
        }

        if (currentMessage.getCheckMode() == 0) {
            checkBox.setVisibility(View.GONE);
        } else {
            boolean isWebImg;
            // Text bodies are always selectable. Picture bodies are selectable only when a
            // positive max select count is configured and the send status is neither 2 (failed)
            // nor 0 (sending).
            if (currentMessage.getChatMsgBody() instanceof ChatTextMsgBody ||
                    (currentMessage.getChatMsgBody() instanceof ChatPicMsgBody &&
                            AppConfig.getMaxSelectCount() > 0 &&
                            currentMessage.getMsgSendStatus() != 2 &&
                            currentMessage.getMsgSendStatus() != 0)) {
                isWebImg = true;
            } else {
                isWebImg = false;
            }

            if (currentMessage.getChatMsgBody() instanceof ChatTextMsgBody) {
                String txt = ((ChatTextMsgBody) currentMessage.getChatMsgBody()).message;
                // Empty text or text that TextLinkHelper treats as a link keeps its space but
                // shows no checkbox, and the checked state is left untouched.
                if (TextUtils.isEmpty(txt) || TextLinkHelper.isLinkText(txt)) {
                    checkBox.setVisibility(View.INVISIBLE);
                    return;
                }
            }
            checkBox.setVisibility(isWebImg ? View.VISIBLE : View.INVISIBLE);

            // setChecked fires the listener from initListeners whenever the state changes.
            // Restoring mode 2 this way can therefore take a new order index from the shared
            // counter.
            if (currentMessage.getCheckMode() == 1) {
                checkBox.setChecked(false);
            } else if (currentMessage.getCheckMode() == 2) {
                checkBox.setChecked(isWebImg);
            }
        }
    }

    /**
     * Avatar priority, from lowest to highest: the message's avatar URL, the contact's head URL,
     * the callback avatar (multi-user chats only), a matching ktalk config avatar, then the cached
     * extra-info avatar in chat type 2.
     */
    private void setAvatar(ContactInfo message) {
        String avatarUrl = null;
        if (!isSingleChat()) {
            avatarUrl = bubbleConfig.getChatViewCallback().getSingleChatAvatar();
        }

        // The contact's head URL replaces the message's avatar URL only when it is non-empty, and
        // both are used only when no callback avatar was found.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = currentMessage.getAvatarUrl();
            if (message != null && !TextUtils.isEmpty(message.getHeadUrl())){
                avatarUrl = message.getHeadUrl();
            }
        }

        // Falls back to the default round head image when loading fails or completes without a
        // bitmap.
        ImageLoadingAdapter listener = new ImageLoadingAdapter() {
            @Override
            public void onLoadingFailed(String imageUri, View view) {
                avatarView.setImageResource(R.drawable.im_head_logo_circle);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage == null) {
                    avatarView.setImageResource(R.drawable.im_head_logo_circle);
                }
            }
        };

        //处理ktalk个性化头像
        String targetAvatar = resolveAvatarUrl(currentMessage, avatarUrl);
        // In chat type 2 a non-empty avatar from the user's cached extra info overrides everything
        // resolved before it.
        if (bubbleConfig.getChatViewCallback().getChatType() == 2 && message != null) {

            UserExtraInfo userExtraInfo = UserInfoCache.getExtraInfo(message.getUserId());
            if (userExtraInfo != null && !TextUtils.isEmpty(userExtraInfo.getAvatar())) {
                targetAvatar = userExtraInfo.getAvatar();
            }
        }

        ImageLoader2.displayImage(avatarView, targetAvatar, ImageSizeType.SMALL,0, listener);
    }

    /**
     * Only channel 1 messages show send status: 0 shows the progress bar, 2 shows the failure
     * icon, 1 leaves the area invisible and hands over to updateReadStatus, and any other status
     * leaves it invisible.
     */
    protected void updateStatusViews() {
        if (currentMessage.getMsgChannel() == 1) {
            if (readStatusView != null) {
                readStatusView.setVisibility(View.GONE);
            }

            if (currentMessage.getMsgSendStatus() == 0) {
                // 发送中
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
            } else if (currentMessage.getMsgSendStatus() == 2) {
                // 发送失败
                statusIcon.setImageResource(R.drawable.im_send_status_icon);
                statusIcon.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
            } else if (currentMessage.getMsgSendStatus() == 1) {
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // INVISIBLE keeps the area's space in the layout; updateReadStatus may turn it
                // visible again.
                statusLayout.setVisibility(View.INVISIBLE);

                //更新消息已读状态
                updateReadStatus();
            } else {
                statusLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            if (statusLayout != null) {
                statusLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hands content drawing to the chat view callback, which fills contentContainer for the
     * message.
     */
    protected void bindContent() {
        bubbleConfig.getChatViewCallback().bindMessageView(currentMessage, contentContainer);
    }

    /**
     * Extension point for per-row extras; the default only refreshes the source strip.
     */
    protected void refreshExtras() {
        updateSourceLayout();
    }

    private void updateSourceLayout() {

        // The source text comes from the callback's item key; an empty key hides the strip.
        String sourceStr = bubbleConfig.getChatViewCallback().getItemKey(currentMessage);
        if (TextUtils.isEmpty(sourceStr)) {
            sourceLayout.setVisibility(View.GONE);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
            sourceText.setText(sourceStr);
        }
        // The source image and action hint are always hidden here; setSourceInfo is the path that
        // shows an image.
        sourceImage.setVisibility(View.GONE);
        actionHintText.setVisibility(View.GONE);
    }

    protected void clearBackground() {
        contentContainer.setBackgroundDrawable(null);
    }

    /**
     * Shows the source strip when either an image URL or text is present, and shows the image view
     * only when the URL is non-empty.
     */
    protected void setSourceInfo(String imgUrl, String sourceText) {
        if (TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(sourceText)) {
            sourceLayout.setVisibility(View.GONE);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
            this.sourceText.setText(sourceText);
            sourceImage.setVisibility(TextUtils.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
            ImageLoader2.displayImage(sourceImage, imgUrl, ImageSizeType.SMALL,View.GONE, null);
        }
    }

    /**
     * Channel 1 is treated as a single chat; the same test gates send and read status display.
     */
    protected boolean isSingleChat() {
        return currentMessage.getMsgChannel() == 1;
    }

    /**
     * Returns true even when there are no items, so the long press counts as handled without
     * showing a menu.
     */
    @Override
    protected boolean showTipMenu(View targetView) {
        String[] items = getTipItems();
        if (items == null || items.length == 0)
            return true;
        int screenPos[] = new int[2];
        targetView.getLocationOnScreen(screenPos);
        float x = screenPos[0];
        float y = screenPos[1];
        // The menu is anchored at the horizontal middle of the target view. Its top is clamped to
        // the conversation root's top: a target at y 80 with the root at y 120 gives y 120.
        bubbleConfig.getConversionRoot().getLocationOnScreen(screenPos);
        y = Math.max(y, screenPos[1]);
        List<TipItem> list = new ArrayList<>();
        for (String item : items) {
            TipItem tipItem = new TipItem(item);
            list.add(tipItem);
        }
        new TipView.Builder(getContext(), bubbleConfig.getConversionRoot(), (int) x + targetView.getWidth() / 2, (int) y)
                .setItems(list)
                .setOnItemClickListener(new TipView.OnTipItemClickListener() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onItemClick(String item, int itemId) {
                        onTipItemClick(item, itemId);
                    }
                })
                .show();
        return true;
    }

    protected String[] getTipItems() {
        return null;
    }

    /**
     * Branches are tested in order and only the first matching one runs. They cover dismissing
     * (plus the ktalk action for KTALK chats), the callback action, entering multi-select mode and
     * forwarding.
     */
    protected void onTipItemClick(String item, int itemId) {
        if ("".equals(item)) {
            onTipDismiss();
            if (bubbleConfig.getChatViewCallback().getChatBusinessType() == IChatViewCallback.ChatBusinessType.KTALK) {
                handleKtalkAction();
            }

            if (currentMessage != null && !TextUtils.isEmpty(currentMessage.getSceneType())) {
                AnalyticsTracker.track("");
            }
        } else if ("".equals(item)) {
            onCallbackAction();
        } else if ("".equals(item)) {
            if (bubbleConfig != null) {
                AnalyticsTracker.track("");

                // Entering multi-select mode also posts a KWMultipeModeChangeEvent on the bus so
                // other listeners can react to the change.
                bubbleConfig.enterMultiSelectMode();
                BusManager.post(new KWMultipeModeChangeEvent(0, true));
            }
        } else if ("".equals(item)) {
            // Forwarding copies the content's toString and content type into a ShareMessage, and
            // hands it off only if ConfigManager and its forward handler both exist.
            ShareMessage newMessage = new ShareMessage();
            newMessage.setMsgContent(currentMessage.getContent().toString());
            newMessage.setMsgContentType(currentMessage.getContentType());
            AnalyticsTracker.track("");

            if (ConfigManager.getInstance() != null && ConfigManager.getInstance().getForwardHandler() != null) {
                ConfigManager.getInstance().getForwardHandler().forward(mContext, newMessage);
            }
        }
    }

    /**
     * Hook run before any ktalk action on dismiss; empty by default.
     */
    protected void onTipDismiss() {

    }

    /**
     * Default action passes the current message to the callback's addMessage; subclasses may
     * override it.
     */
    protected void onCallbackAction() {
        bubbleConfig.getChatViewCallback().addMessage(currentMessage);
    }


    private void handleKtalkAction() {
    }

    @Override
    protected void onRecycle() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Re-runs user info loading for the bound message without rebinding the rest of the row.
     */
    @Override
    public void refreshUserInfo() {
        setUserInfo(false);
    }

    @Override
    public void refreshStatus() {
        updateStatusViews();
    }

    /**
     * Refreshes only the extras; the content bound through bindContent is not redrawn.
     */
    @Override
    public void refreshContent() {
        refreshExtras();
    }

    /**
     * Collects every video (type 1) and picture (type 0) message in bubbleConfig's list in order
     * and opens the preview at the tapped one. Example: text, picture, tapped video gives two
     * entries and index 1. Without a matching id, the index stays 0.
     */
    protected void showImagePreview(ChatMessage item) {
        int all = bubbleConfig.getCount();
        ArrayList<ProductImageOrVideoModel> urls = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < all; i++) {
            ChatMsg chatMsg = bubbleConfig.getItem(i);
            if (chatMsg.getChatMsgBody() instanceof ChatVideoMsgBody) {
                ProductImageOrVideoModel model = new ProductImageOrVideoModel();
                model.setType(1);
                ChatVideoMsgBody body = (ChatVideoMsgBody) chatMsg.getChatMsgBody();
                String filePath = body.getFilePath();
                final File file = new File(filePath);
                // An existing local file is passed by absolute path; otherwise the stored path is
                // kept and the web URL is used only when that path is empty.
                if (file.exists()) {
                    filePath = file.getAbsolutePath();
                }
                Logger.debug("" + filePath);
                String webUrl = body.getWebUrl();
                String coverUrl = body.getVideoCoverUrl();
                model.setUrl(TextUtils.isEmpty(filePath) ? webUrl : filePath);
                // A missing cover falls back to the video URL itself as the screenshot.
                model.setScreenShotUrl(TextUtils.isEmpty(coverUrl) ? model.getUrl() : coverUrl);
                if (chatMsg.getId() == item.getId()) {
                    index = urls.size();
                }
                urls.add(model);
            }
            if (chatMsg.getChatMsgBody() instanceof ChatPicMsgBody) {
                ProductImageOrVideoModel model = new ProductImageOrVideoModel();
                model.setType(0);
                ChatPicMsgBody body = (ChatPicMsgBody) chatMsg.getChatMsgBody();
                String filePath = body.getFilePath();
                String webUrl = body.getWebUrl();
                // Local picture paths get a file scheme prefix; an empty path falls back to the
                // web URL.
                model.setUrl(TextUtils.isEmpty(filePath) ? webUrl : "file://" + filePath);
                if (chatMsg.getId() == item.getId()) {
                    index = urls.size();
                }
                urls.add(model);
            }
        }
        ImagePreviewLauncher.launch(mContext, index, urls);
    }

    /**
     * Returns a per-user avatar from the ktalk config only for messages with the ktalk scene type,
     * channel 0 and a non-empty sender id; every other case returns the passed-in fallback.
     */
    private String resolveAvatarUrl(ChatMessage msgItem, String singleChatAvatar) {
        if (msgItem == null) {
            return singleChatAvatar;
        }

        // 仅ktalk消息
        final String ktalkSceneType = "";
        if (!TextUtils.equals(msgItem.getSceneType(), ktalkSceneType)) {
            return singleChatAvatar;
        }

        if (msgItem.getMsgChannel() != 0) {
            return singleChatAvatar;
        }

        String fromUserId = msgItem.getFromUserID();
        if (TextUtils.isEmpty(msgItem.getFromUserID())) {
            return singleChatAvatar;
        }

        KtalkConfig config = AppConfig.getKtalkConfig();
        if (config == null) {
            return singleChatAvatar;
        }

        List<KtalkConfig.KtalkUserAvatar> userAvatarList = config.getKtalkUserAvatarList();
        if (userAvatarList == null) {
            return singleChatAvatar;
        }

        // The first entry whose uid matches and whose URL starts with http wins. Matching entries
        // with empty or non-http URLs are skipped and the search goes on.
        for (KtalkConfig.KtalkUserAvatar userAvatar : userAvatarList) {
            if (userAvatar != null && TextUtils.equals(userAvatar.getUid(), fromUserId)) {
                String url = userAvatar.getAvatar();
                if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                    continue;
                }

                return url;
            }
        }
        return singleChatAvatar;
    }

}
