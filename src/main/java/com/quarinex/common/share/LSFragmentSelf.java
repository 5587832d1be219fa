/*
 * Shows the share channel grid and reports the chosen channel's id through a subject. setShareRule
 * and setChannelSubject must both run before the view is created. onViewCreated first drops
 * channels whose service is not enabled in the share config. When exactly one remains, its id is
 * sent at once without a tap; otherwise up to eight text views are bound and each click sends that
 * channel's id.
 */
package com.quarinex.common.share;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.function.BSInternal;
import com.quarinex.kwmoduleshare.impl.WechatShareChannel;
import com.quarinex.kwmoduleshare.impl.WechatMiniProgramChannel;
import com.quarinex.kwmoduleshare.impl.WeWorkShareApp;
import com.quarinex.kwmoduleshare.impl.WeWorkImageShareApp;
import com.quarinex.kwmoduleshare.impl.WeWorkMiniProgramShareApp;
import com.daldenia.component.R;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import commonapi.ShareChannelChecker;

import oc.ShareChannel;
import sharepanel.SelfFragment;

import sharemodel.ShareParam;

public class LSFragmentSelf extends BSBaseFragment implements SelfFragment {

    /**
     * filterChannels replaces this with a filtered copy, so after view creation it is no longer
     * the list taken from the rule.
     */
    public List<ShareChannel> channels;
    /**
     * As a BehaviorSubject it keeps its latest value, so a subscriber that attaches after the
     * automatic single-channel emit still receives it.
     */
    private BehaviorSubject<String> channelSubject;

    public static LSFragmentSelf getInstance() {
        return new LSFragmentSelf();
    }

    @Override
    public void setChannelSubject(BehaviorSubject<String> channelSubject) {
        this.channelSubject = channelSubject;
    }

    @Override
    public void setShareRule(ShareParam rule) {
        channels = rule.getChannels();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ls_fragment_share;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The minimum width is the screen width, so the panel spans the display.
        view.setMinimumWidth(displayMetrics.widthPixels);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.share_45dp);
        filterChannels();
        // Zero channels also take the else branch: no slot is bound and the second row stays
        // hidden.
        if (channels.size() == 1) {
            channelSubject.onNext(channels.get(0).getChannel());
        } else {
            bindChannelViews(view, channels, iconSize);
        }
    }

    /**
     * Keeps the order of the channels that remain; e.g. [WechatShareChannel, WeWorkShareApp,
     * other] with the Wechat service disabled becomes [WeWorkShareApp, other]. An empty list is
     * left as is.
     */
    private void filterChannels() {
        if(channels.isEmpty()){
            return;
        }
        List<ShareChannel> tempList = new ArrayList<>();
        for(int i = 0; i < channels.size(); i++) {
            ShareChannel channel = channels.get(i);
            // 未开通时不显示微信分享入口
            boolean withoutWx = !ShareChannelChecker.INSTANCE.isWechatEnabled(BSInternal.getInstance().getShareConfig()) && (channel instanceof WechatShareChannel || channel instanceof WechatMiniProgramChannel);
            //不显示企业微信分享入口
            withoutWx = withoutWx || !ShareChannelChecker.INSTANCE.isWeWorkEnabled(BSInternal.getInstance().getShareConfig()) && (channel instanceof WeWorkShareApp || channel instanceof WeWorkImageShareApp || channel instanceof WeWorkMiniProgramShareApp);
            // A channel is dropped either when the Wechat service is disabled and it is one of the
            // two Wechat classes, or when the WeWork service is disabled and it is one of the
            // three WeWork classes.
            if (withoutWx) {
                continue;
            }
            tempList.add(channel);
        }
        channels = tempList;
    }

    private void bindChannelViews(View view, List<ShareChannel> channels, int iconSize) {
        // There are eight fixed slots, so channels after the eighth are not shown, and unused
        // slots keep their layout content.
        TextView[] tvShares = new TextView[8];
        tvShares[0] = view.findViewById(R.id.share_tv_share_one);
        tvShares[1] = view.findViewById(R.id.share_tv_share_two);
        tvShares[2] = view.findViewById(R.id.share_tv_share_three);
        tvShares[3] = view.findViewById(R.id.share_tv_share_four);
        tvShares[4] = view.findViewById(R.id.share_tv_share_five);
        tvShares[5] = view.findViewById(R.id.share_tv_share_six);
        tvShares[6] = view.findViewById(R.id.share_tv_share_seven);
        tvShares[7] = view.findViewById(R.id.share_tv_share_eight);

        int size = Math.min(8, channels.size());
        for (int i = 0; i < size; i++) {
            final ShareChannel channel = channels.get(i);
            tvShares[i].setText(channel.getTitle());
            Drawable drawable = getResources().getDrawable(channel.getIcon());
            // Bounds are required here because setCompoundDrawables does not set them itself.
            drawable.setBounds(0, 0, iconSize, iconSize);
            tvShares[i].setCompoundDrawables(null, drawable, null, null);
            bindChannelClick(tvShares[i], channel);
        }
        // 超过一行时显示第二行
        View layout = view.findViewById(R.id.ll_share_layout);
        if (layout != null) {
            // The second row appears only with more than four channels (8 / 2); e.g. five channels
            // show it and four hide it.
            layout.setVisibility(size > tvShares.length / 2 ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    public void bindChannelClick(View view, ShareChannel channel) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channelSubject.onNext(channel.getChannel());
            }
        });
    }
}
