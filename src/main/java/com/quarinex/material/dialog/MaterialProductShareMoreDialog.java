/*
 * Shows a bottom sheet that offers two share targets for a text passed in through the fragment
 * arguments. newInstance stores the text under SHARE_CONTENT_KEY, and initData reads it back into
 * shareContent. initView shows each target button only when ShareAppChecker reports its app
 * installed, then wires the clicks. The tvWeWork tap hands shareContent to the KWInternal share
 * builder as both title and content, then dismisses. The tvWechat tap only launches the other
 * app's launcher screen, passes no text and leaves the sheet open; both target taps do nothing
 * unless the dialog's context is a KidBaseActivity.
 */
package com.quarinex.material.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.material.R;

import share.ShareAppChecker;

/**
 * 分享更多平台dialog
 * 微信 企业微信
 */
public class MaterialProductShareMoreDialog extends BaseBottomSheetDialog {

    /**
     * Bundle key used by both newInstance and initData, so the text survives only if both use the
     * same key.
     */
    public static final String SHARE_CONTENT_KEY = "SHARE_CONTENT";
    /**
     * Stays null until initData runs, and also when the arguments hold no value under the key;
     * startWeWork then passes null as title and content.
     */
    public String shareContent;

    /**
     * Puts the text in the arguments Bundle rather than a field, because the fragment framework
     * restores arguments when it recreates the dialog.
     */
    public static MaterialProductShareMoreDialog newInstance(String shareContent) {
        MaterialProductShareMoreDialog dialog = new MaterialProductShareMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putString(SHARE_CONTENT_KEY, shareContent);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_share_more;
    }

    @Override
    public void initView(View view) {
        TextView tvWechat = view.findViewById(R.id.tv_material_share_wechat);
        TextView tvWeWork = view.findViewById(R.id.tv_material_share_wework);
        // Installation is checked once, when the view is built; a button hidden here stays hidden
        // even if the app is installed while the sheet is open.
        if (ShareAppChecker.INSTANCE.isWechatInstalled(BSInternal.getInstance().getContext())) {
            tvWechat.setVisibility(View.VISIBLE);
        } else {
            tvWechat.setVisibility(View.GONE);
        }

        if (ShareAppChecker.INSTANCE.isWeworkInstalled(BSInternal.getInstance().getContext())) {
            tvWeWork.setVisibility(View.VISIBLE);
        } else {
            tvWeWork.setVisibility(View.GONE);
        }

        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs an activity context; with any other context the tap is silently
                // ignored.
                if (getContext() instanceof KidBaseActivity) {
                    KidBaseActivity baseActivity = (KidBaseActivity) getContext();
                    startWxReal(baseActivity);
                }
            }
        });

        tvWeWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof KidBaseActivity) {
                    KidBaseActivity baseActivity = (KidBaseActivity) getContext();
                    startWeWork(baseActivity);
                }
            }
        });

        view.findViewById(R.id.iv_material_share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw if the tap lands after the host activity
                // has saved its state.
                dismissAllowingStateLoss();
            }
        });

    }

    private void startWeWork(KidBaseActivity baseActivity) {
        // Checked again at tap time because the app may have been removed since initView; if it is
        // gone, nothing happens and the sheet stays open.
        if (ShareAppChecker.INSTANCE.isWeworkInstalled(BSInternal.getInstance().getContext())) {
            KWInternal.getInstance()
                    .getShare()
                    .setTitle(shareContent)
                    .setContent(shareContent)
                    .setChannel("17")
                    .share(baseActivity.getSupportFragmentManager());
            // Reached only on the installed path, after share() has been given the activity's
            // fragment manager.
            dismissAllowingStateLoss();
        }
    }

    /**
     * 启动微信
     */
    private void startWxReal(KidBaseActivity baseActivity) {
        try {
            // Builds an explicit ACTION_MAIN / CATEGORY_LAUNCHER intent for the component in cmp,
            // and FLAG_ACTIVITY_NEW_TASK starts it in its own task. If the component cannot be
            // started, startActivity throws, for example ActivityNotFoundException, and the catch
            // shows the not-installed toast instead.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            baseActivity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(baseActivity, R.string.material_share_open_wechat_not_install, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            shareContent = bundle.getString(SHARE_CONTENT_KEY);
        }
    }

    @Override
    public void bindData(Bundle savedInstanceState) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
