/*
 * Shows a bottom sheet with a single button that takes the user to another app, and picks the
 * target both when the view is built and when the button is tapped. If ShareAppChecker reports the
 * work app installed, the label changes and a tap opens the KWInternal share builder with an empty
 * title and content. Otherwise a tap launches the launcher activity of the component named in the
 * intent, and shows a toast if that fails. No arguments are read, so newInstance only constructs
 * the dialog.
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
 * 视频分享更多平台弹框
 * 打开微信
 */
public class MaterialProductShareVideoDialog extends BaseBottomSheetDialog {

    public static MaterialProductShareVideoDialog newInstance() {
        return new MaterialProductShareVideoDialog();
    }


    @Override
    public int getLayoutId() {
        return R.layout.material_product_share_video;
    }

    @Override
    public void initView(View view) {
        TextView tvWechat = view.findViewById(R.id.tv_material_share_wechat);
        // Only the label changes here. The button stays visible whether or not either app is
        // installed, and when this check fails the layout's default text stays.
        if (ShareAppChecker.INSTANCE.isWeworkInstalled(BSInternal.getInstance().getContext())) {
            // 安装了企业微信时优先打开企业微信
            tvWechat.setText("打开企业微信");
        }

        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof KidBaseActivity) {
                    KidBaseActivity activity = (KidBaseActivity) getContext();
                    // Checked again on tap, so the label set in initView and the action taken can
                    // differ if the app was installed or removed in between.
                    if (ShareAppChecker.INSTANCE.isWeworkInstalled(BSInternal.getInstance().getContext())) {
                        // Neither branch dismisses the sheet; only the close icon does.
                        KWInternal.getInstance().getShare()
                                .setTitle("")
                                .setContent("")
                                .setChannel("17")
                                .share(activity.getSupportFragmentManager());
                    } else {
                        // Any exception from startActivity, such as the component not being found,
                        // is caught and shown as the not-installed toast instead of crashing.
                        try {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(activity, R.string.material_share_open_wechat_not_install, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        view.findViewById(R.id.iv_material_share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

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
