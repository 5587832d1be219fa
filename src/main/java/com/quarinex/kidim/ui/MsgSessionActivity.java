/*
 * Hosts a MsgSessionFragment in its container. For one specific app code, it also shows a
 * mask-layer dialog on top until the user taps the mask. The fragment is added by a delayed task.
 * The dialog's shown flag is stored through AudioSettings, so once the mask has been tapped, later
 * visits skip the dialog.
 */
package com.quarinex.kidim.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.kidim.R;
import com.quarinex.kidim.ui.base.BaseActivity;
import com.quarinex.bbkf.ui.dialog.KWMaskLayerDialog;
import com.quarinex.kidim.util.AudioSettings;
import imsdk.AppContextHolder;

/**
 * 消息对话容器
 */
public class MsgSessionActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MsgSessionActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_session_container;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // The session fragment is added after 300 ms on first creation and at once on recreation
        // if the container holds no restored fragment.
        // commitAllowingStateLoss keeps the delayed commit from throwing if state was saved
        // meanwhile.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                // After recreation the fragment manager has already restored the earlier fragment,
                // and adding another would stack two session fragments in the container.
                if (supportFragmentManager.findFragmentById(R.id.fl_container) != null) {
                    return;
                }
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(R.id.fl_container, MsgSessionFragment.newInstance(true, true));
                transaction.commitAllowingStateLoss();
            }
        }, savedInstanceState == null ? 300 : 0);
        // The flag is set only in onMaskClick, so until the mask is tapped the dialog appears on
        // every creation, including recreation.
        if (isHzwMall()&&!AudioSettings.isMaskLayerShown(MsgSessionActivity.this)) {
            final KWMaskLayerDialog dialog = new KWMaskLayerDialog();
            dialog.setMaskLayerDialogClickListener(new KWMaskLayerDialog.OnMaskClickListener() {
                @Override
                public void onMaskClick() {
                    AudioSettings.setMaskLayerShown(MsgSessionActivity.this,true);
                    dialog.dismiss();
                }
            });
            // Shown without a tag, so it cannot be looked up by tag later.
            dialog.show(getSupportFragmentManager(),null);
        }
    }

    private boolean isHzwMall() {
        // TextUtils.equals handles null, so a null app code simply gives false.
        return TextUtils.equals(AppContextHolder.getInstance().getAppCode(),"HZW_MALL");
    }


}
