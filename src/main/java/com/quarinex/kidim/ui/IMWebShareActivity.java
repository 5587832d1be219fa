/*
 * Opens a full-screen web page with a send button and passes the data given to onMessageReceived()
 * on to the app as a ShareEvent posted on the event bus. The button shows unless the page URL's
 * kwtarget parameter equals "nosend"; tapping it calls kidSendMessage(). onMessageReceived() posts
 * the event and then closes the activity with no animation. Otherwise the screen opens with a
 * push-up animation and closes with a push-down one.
 */
package com.quarinex.kidim.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.kidim.R;
import com.quarinex.kidim.msg.model.ShareEvent;
import com.quarinex.kidim.util.UrlParamUtils;

public class IMWebShareActivity extends KidH5Activity implements View.OnClickListener {

    private boolean mCanSend = true;

    /**
     * The cast requires an Activity context; the URL travels as the "key_web_url" extra that
     * initView() parses.
     */
    public static void startActivity(Context context, String url) {
        Intent toH5 = new Intent(context, IMWebShareActivity.class);
        toH5.putExtra("key_web_url", url);
        context.startActivity(toH5);
        ((Activity) context).overridePendingTransition(R.anim.push_up_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to fill the screen after the base onCreate has run.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView ivShare = (ImageView) findViewById(R.id.iv_h5_share);
        Intent intent = getIntent();
        if (intent != null) {
            // For example, a URL with kwtarget=nosend hides the send icon and sets mCanSend to
            // false; any other result, null included, shows the icon.
            String kwtarget = UrlParamUtils.getParam(intent.getStringExtra("key_web_url"), "kwtarget");
            if (TextUtils.equals(kwtarget, "nosend")) {
                ivShare.setImageDrawable(null);
                ivShare.setVisibility(View.GONE);
                mCanSend = false;
            } else {
                mCanSend = true;
                ivShare.setImageResource(R.drawable.im_icon_action_send);
                LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) ivShare.getLayoutParams();
                // setMargins takes pixels, so the right margin of 20 is 20 px at every screen
                // density.
                lps.setMargins(0, 0, 20, 0);
                ivShare.setLayoutParams(lps);
                ivShare.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean enableShareModify(String title, boolean isTalk) {
        return true;
    }

    @Override
    public void onMessageReceived(String shareData) {
        super.onMessageReceived(shareData);
        ShareEvent event = new ShareEvent();
        event.setData(600, shareData);
        BusManager.post(event);
        finish();
        // This runs after finish(), which has already set the push-down animation; the later call
        // wins, so closing after a share has no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the share icon is handled here, and only when mCanSend is true; any other view's
        // click goes to the base handler.
        if (i == R.id.iv_h5_share) {
            if (mCanSend) {
                kidSendMessage();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_down_out);
    }

}
