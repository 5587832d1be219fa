/*
 * Share dialog that can surround the channel buttons with optional header and footer fragments
 * taken from the param box. createOpenInstance stores both, and bindChannelViews adds each into
 * its container once and then adjusts the default views. A header hides the share-to label. A
 * footer hides the default cancel view; with no footer the open cancel view is hidden instead.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.R;

import java.util.List;

import oc.ShareChannel;

import sharemodel.ShareParam;

/**
 * 分享OPEN弹窗
 */

public class KwShareOpenFragment extends KwShareFragment {

    public static KwShareOpenFragment createOpenInstance(ShareParam boxParam) {
        KwShareOpenFragment openFragment = new KwShareOpenFragment();
        openFragment.setFragmentHeader(boxParam.getFragmentHeader());
        openFragment.setFragmentFooter(boxParam.getFragmentFooter());
        openFragment.setShareParamBox(boxParam);
        return openFragment;
    }


    private static final String TAG_HEADER = "tag_fragment_share_header";
    private static final String TAG_FOOTER = "tag_fragment_share_footer";
    private Fragment headerFragment, footerFragment;

    private void addChildFragment(Fragment fragment, int containerId, String tag) {
        if (fragment == null) {
            return;
        }
        // A tag already in the child manager means the fragment was added earlier, so it is
        // skipped; add is used here, not replace.
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            // already added
            return;
        }
        getChildFragmentManager()
                .beginTransaction()
                .add(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_fragment_open, container, false);
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return view;
    }

    public void setFragmentFooter(Fragment footerFragment) {
        this.footerFragment = footerFragment;
    }

    public void setFragmentHeader(Fragment headerFragment) {
        this.headerFragment = headerFragment;
    }

    @Override
    public void bindChannelViews(View view, List<ShareChannel> channelViews, int dimen45dp) {
        // Uses 40dp icons instead of the passed size; the parent also wires the default cancel
        // view to dismiss.
        super.bindChannelViews(view, channelViews, getResources().getDimensionPixelSize(R.dimen.share_40dp));
        addChildFragment(headerFragment, R.id.share_fl_header, TAG_HEADER);
        addChildFragment(footerFragment, R.id.share_fl_footer, TAG_FOOTER);
        if (headerFragment != null) {
            view.findViewById(R.id.share_tv_share_to).setVisibility(View.GONE);
        }
        if (footerFragment != null) {
            view.findViewById(R.id.share_tv_share_cancel).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tv_share_open_cancel).setVisibility(View.GONE);
        }
        // This cancel view dismisses the dialog when tapped, like the default one.
        view.findViewById(R.id.tv_share_open_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
    }

}
