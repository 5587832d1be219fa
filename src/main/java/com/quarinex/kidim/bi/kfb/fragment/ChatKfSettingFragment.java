/*
 * Shows a customer-service user's line state as three rows (on line, busy, off line) and lets the
 * user switch between them by tapping a row. The presenter makes the network calls and reports
 * back through the view callbacks here, and each success callback redraws the rows through
 * updateLineState. The current state comes from three places: the shared chat parameters in
 * AppContextHolder on each resume, the server's user-info reply, and LineStateEvent posts from the
 * event bus. Going off line takes two steps: a server check first, then the actual change only if
 * that check returns an empty result.
 */
package com.quarinex.kidim.bi.kfb.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.kfb.module.KcspUserInfoResponse;
import com.quarinex.kidim.bi.kfb.module.KfLineState;
import com.quarinex.kidim.model.base.ChatBaseResponse;
import com.quarinex.kidim.model.base.ChatCommonResponse;
import com.quarinex.kidim.ui.view.TitleBarLayout;
import com.quarinex.kidim.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import imageloader.ImageLoaderUtil;

import tools.AnalyticsTracker;

import event.LineStateEvent;

import kfsetting.ChatKfSettingPresenter;
import kfsetting.KfUserInfoView;
import kfsetting.KfLineStateView;
import kfsetting.KfOffLineView;

import imsdk.AppContextHolder;

/**
 * 客服设置
 *
 */

public class ChatKfSettingFragment extends KidBaseFragment implements View.OnClickListener, KfUserInfoView, KfLineStateView,
        KfOffLineView {
    /**
     * Created in initViews and attached to the host activity, with this fragment as its view; its
     * results come back through the callback methods below, and it is detached in onDestroy.
     */
    ChatKfSettingPresenter presenter;

    /**
     * Each state has a text, an icon and a row, and updateLineState restyles all three states
     * together so that the matched one looks selected and the other two look unselected.
     */
    private TextView onLineText;
    private TextView busyLineText;
    private TextView offLineText;

    private ImageView avatarIv;
    private ImageView onLineIcon;
    private ImageView busyLineIcon;
    private ImageView offLineIcon;

    private RelativeLayout onLineLayout;
    private RelativeLayout busyLineLayout;
    private RelativeLayout offLineLayout;

    protected TitleBarLayout titleBar;

    /**
     * Built in initViews to fall back to the default service head image when loading fails, with
     * caching in memory and on disk.
     */
    private DisplayImageOptions avatarOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so LineStateEvent posts reach this
        // fragment for its whole lifetime, including while it is paused.
        BusManager.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatkf_setting_fragment, null);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and the presenter are set up here, which runs before onResume, so refreshState can
        // rely on both.
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen first draws the locally held state and avatar, then asks the
        // server for the current state.
        refreshState();
        AnalyticsTracker.customPageView("");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.customSendData();
    }

    private void initViews(View view) {
        presenter = new ChatKfSettingPresenter();
        presenter.attach(getActivity(), this);
        initTitleBar(view);
        avatarIv = (ImageView) view.findViewById(R.id.userIv);
        onLineText = (TextView) view.findViewById(R.id.userStateOnLineTv);
        busyLineText = (TextView) view.findViewById(R.id.userStateBusyLineTv);
        offLineText = (TextView) view.findViewById(R.id.userStateOffLineTv);
        onLineIcon = (ImageView) view.findViewById(R.id.userOnLineIv);
        busyLineIcon = (ImageView) view.findViewById(R.id.userBusyLineIv);
        offLineIcon = (ImageView) view.findViewById(R.id.userOffLineIv);
        TextView userCodeTv = (TextView) view.findViewById(R.id.userCodeTv);
        // The user code is read from the shared chat parameters once, when the view is created,
        // and is not refreshed later.
        userCodeTv.setText(AppContextHolder.getInstance().getChatParams().getKfParamCallBack()
                .getUserCode());

        onLineLayout = (RelativeLayout) view.findViewById(R.id.onLineRL);
        busyLineLayout = (RelativeLayout) view.findViewById(R.id.busyLineRL);
        offLineLayout = (RelativeLayout) view.findViewById(R.id.offLineRL);

        // All three rows share this fragment's onClick, which tells them apart by view id.
        onLineLayout.setOnClickListener(this);
        busyLineLayout.setOnClickListener(this);
        offLineLayout.setOnClickListener(this);

        avatarOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.im_icon_kfhead)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Two-step refresh: the state held in the shared chat parameters is drawn at once, and a
     * successful loadUserInfo reply redraws it again through onGetUserInfoSuccess.
     */
    private void refreshState() {
        updateLineState(AppContextHolder.getInstance().getChatParams().getKfParamCallBack()
                .getUserState());
        presenter.loadUserInfo(false);
    }

    private void changeLineState(int state) {
        // The progress indicator shown here is hidden by the failure and success callbacks; on the
        // off-line path a passing check keeps it visible until setLineState answers.
        showLoadingProgress();

        // going off line is checked first, the other states are set directly
        if (state == KfLineState.OFF_LINE) {
            presenter.checkOffLine();
        } else {
            presenter.setLineState(state);
        }
    }

    /**
     * Takes the state as a string because it is fed both from the shared parameters or the server
     * reply and from int states turned into text. It reloads the avatar on every call, then
     * restyles the rows. A null or unknown state matches no branch, so the rows keep their
     * previous look.
     */
    private void updateLineState(String state) {
        String avatarUrl = AppContextHolder.getInstance().getChatParams().getKfParamCallBack()
                .getUserAvatar();

        // TextUtils.isEmpty is true for null as well as for an empty string, so only a null URL is
        // actually changed, and the image loader always gets a non-null string.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = "";
        }

        ImageLoaderUtil.displayImage(avatarIv, avatarUrl, avatarOptions);

        // Matching compares strings: the int constant becomes its decimal text, so an incoming
        // state must be in the same plain decimal form, with no spaces or padding, to be
        // recognised.
        if (TextUtils.equals(KfLineState.ON_LINE + "", state)) {
            onLineText.setTextColor(getResources().getColor(R.color.kidim_FF397E));
            onLineIcon.setImageResource(R.drawable.im_icon_kfsel);
            onLineLayout.setBackgroundResource(R.drawable.im_setting_online_bg);

            busyLineText.setTextColor(getResources().getColor(R.color.kidim_121212));
            busyLineIcon.setImageResource(R.drawable.im_icon_kfunsel);
            busyLineLayout.setBackgroundResource(R.drawable.im_setting_busyline_bg);

            offLineText.setTextColor(getResources().getColor(R.color.kidim_121212));
            offLineIcon.setImageResource(R.drawable.im_icon_kfunsel);
            offLineLayout.setBackgroundResource(R.drawable.im_setting_busyline_bg);
        } else if (TextUtils.equals(KfLineState.BUSY_LINE + "", state)) {
            onLineText.setTextColor(getResources().getColor(R.color.kidim_121212));
            onLineIcon.setImageResource(R.drawable.im_icon_kfunsel);
            onLineLayout.setBackgroundResource(R.drawable.im_setting_busyline_bg);

            busyLineText.setTextColor(getResources().getColor(R.color.kidim_FF397E));
            busyLineIcon.setImageResource(R.drawable.im_icon_kfsel);
            busyLineLayout.setBackgroundResource(R.drawable.im_setting_online_bg);

            offLineText.setTextColor(getResources().getColor(R.color.kidim_121212));
            offLineIcon.setImageResource(R.drawable.im_icon_kfunsel);
            offLineLayout.setBackgroundResource(R.drawable.im_setting_busyline_bg);
        } else if (TextUtils.equals(KfLineState.OFF_LINE + "", state)) {
            onLineText.setTextColor(getResources().getColor(R.color.kidim_121212));
            onLineIcon.setImageResource(R.drawable.im_icon_kfunsel);
            onLineLayout.setBackgroundResource(R.drawable.im_setting_busyline_bg);

            busyLineText.setTextColor(getResources().getColor(R.color.kidim_121212));
            busyLineIcon.setImageResource(R.drawable.im_icon_kfunsel);
            busyLineLayout.setBackgroundResource(R.drawable.im_setting_busyline_bg);

            offLineText.setTextColor(getResources().getColor(R.color.kidim_FF397E));
            offLineIcon.setImageResource(R.drawable.im_icon_kfsel);
            offLineLayout.setBackgroundResource(R.drawable.im_setting_online_bg);
        }
    }

    protected void initTitleBar(View view) {
        titleBar = (TitleBarLayout) view.findViewById(R.id.layout_titlebar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBottomDivideView(R.color.title_bar_divide);
        titleBar.setTitleText(R.string.im_chat_setting);
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached, and in that case the
                // back tap does nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if the view was never created, since it is built only in initViews.
        if (presenter != null) {
            presenter.detach();
        }
        BusManager.unregister(this);
    }

    @Override
    public void onGetUserInfoSuccess(KcspUserInfoResponse response) {
        // A non-zero code or any missing layer of the reply is dropped silently, and the rows keep
        // what refreshState drew from the shared parameters.
        if (response != null && response.getContent() != null
                && response.getContent().getResult() != null && response.getCode() == 0) {
            updateLineState(response.getContent().getResult().getLineState());
        }
    }

    @Override
    public void onChangeLineStateSuccess(ChatBaseResponse response, int state) {
        hideLoadingProgress();

        // The int state reported by the presenter is turned into text so that the same string
        // matching applies; for example, a busy change gives BUSY_LINE + "", which hits the busy
        // branch.
        updateLineState(state + "");
    }

    @Override
    public void onChangeLineStateFailed(Exception e) {
        hideLoadingProgress();

        ToastUtil.showError(getContext(), e);
    }

    /**
     * Receives LineStateEvent posts from the bus this fragment registered with in onCreate; a null
     * event is ignored, and otherwise the event's state string goes straight to updateLineState.
     */
    public void onEventMainThread(LineStateEvent event) {
        if (event != null) {
            updateLineState(event.getState());
        }
    }

    @Override
    public void onClick(View view) {
        // Each row starts the change and then logs a tap action; the rows on screen only change
        // once a callback reports success.
        if (view != null) {
            if (view.getId() == R.id.onLineRL) {
                changeLineState(KfLineState.ON_LINE);
                AnalyticsTracker.customActionData("");
            } else if (view.getId() == R.id.busyLineRL) {
                changeLineState(KfLineState.BUSY_LINE);
                AnalyticsTracker.customActionData("");
            } else if (view.getId() == R.id.offLineRL) {
                changeLineState(KfLineState.OFF_LINE);
                AnalyticsTracker.customActionData("");
            }
        }
    }

    @Override
    public void onCheckOffLineSuccess(ChatCommonResponse response) {
        // A reply with a non-zero code or no content ends the flow with a toast of the server
        // message, and a null response passes null to the toast.
        if (response != null && response.getCode() == 0 && response.getContent() != null) {
            // an empty result means nothing blocks going off line
            if (TextUtils.equals(response.getContent().getResult(), "")
                    || TextUtils.isEmpty(response.getContent().getResult())) {
                // The progress indicator stays visible here, because the off-line request is now
                // in flight and its success or failure callback hides it.
                presenter.setLineState(KfLineState.OFF_LINE);
            } else {
                // A non-empty result blocks the change: the progress indicator is hidden and a
                // confirmation dialog shows the off-line tip with no action on confirm, so the
                // state stays as it was.
                hideLoadingProgress();
                ConfirmDialog
                        .newInstance(R.string.im_off_line_tip, R.string.im_ok, null)
                        .show(getFragmentManager(), null);
            }
        } else {
            hideLoadingProgress();
            ToastUtil.showToast(getContext(), response != null ? response.getMsg() : null);
        }
    }

    @Override
    public void onCheckOffLineFailed(Exception e) {
        hideLoadingProgress();
        ToastUtil.showError(getContext(), e);
    }

    @Override
    public void onMergeMarked(String mergeMarked) {
    }
}
