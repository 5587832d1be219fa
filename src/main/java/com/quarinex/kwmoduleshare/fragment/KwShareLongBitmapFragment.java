/*
 * Full-screen share dialog that hosts an extra fragment from the param box and shares an image
 * that fragment supplies. When the extra fragment implements ImageBytesProvider, resolveEntity
 * loads its bytes for the chosen channel into the entity before the parent's preparation.
 * fetchShareKey always errors, so preparation takes the parent's fallback key and no key request
 * is made.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarinex.component.function.net.KidException;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import oc.ImageBytesProvider;
import oc.ShareChannel;

import sharemodel.ShareParam;

/**
 * 分享带长图的弹窗
 */

public class KwShareLongBitmapFragment extends KwShareFragment {

    public static KwShareLongBitmapFragment createLongBitmap(ShareParam boxParam) {
        KwShareLongBitmapFragment fragment = new KwShareLongBitmapFragment();
        fragment.setShareParamBox(boxParam);
        return fragment;
    }

    private static final String EXTRA_TAG = "tag_fragment_share_extra";
    private Fragment extraFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent's onCreate, so this full-screen theme replaces the bottom style
        // while the parent's null check still applies.
        setStyle(STYLE_NORMAL, R.style.ShareTheme_Dialog_FullScreen);
    }

    private void addChildFragment(Fragment fragment, int containerId, String tag) {
        if (fragment == null) {
            return;
        }
        // A fragment already present under the tag, such as when the view is rebuilt, is not added
        // a second time.
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            // already added
            return;
        }
        getChildFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }

    @Override
    public Observable<ShareEntity> resolveEntity(final ShareChannel channel, final ShareEntity entity) {
        // The channel id selects which image bytes to load; an extra fragment without
        // ImageBytesProvider leaves the entity unchanged.
        if (extraFragment instanceof ImageBytesProvider) {
            return ((ImageBytesProvider) extraFragment).loadImageBytes(channel.getChannel())
                    .map(new Function<byte[], ShareEntity>() {
                        @Override
                        public ShareEntity apply(byte[] bytes) {
                            entity.setImageBytes(bytes);
                            return entity;
                        }
                    });
        }
        return super.resolveEntity(channel, entity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_fragment_long_bitmap, container, false);
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return view;
    }

    @Override
    public void setShareParamBox(ShareParam boxParam) {
        super.setShareParamBox(boxParam);
        extraFragment = boxParam.getFragmentExtra();
    }

    @Override
    public Observable<String> fetchShareKey() {
        // The KidException is absorbed by the onErrorReturn in prepareEntity and does not end the
        // share.
        return Observable.error(new KidException());
    }

    @Override
    public void notifyShareResult(ShareChannel channel) {
        super.notifyShareResult(channel);
    }

    @Override
    public void bindChannelViews(View view, List<ShareChannel> channelViews, int dimen45dp) {
        // Ignores the passed size and uses 40dp icons, then puts the extra fragment into its
        // container and wires the close icon to dismiss.
        super.bindChannelViews(view, channelViews, getResources().getDimensionPixelSize(R.dimen.share_40dp));
        addChildFragment(extraFragment, R.id.share_fl_container, EXTRA_TAG);
        view.findViewById(R.id.share_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
    }
}
