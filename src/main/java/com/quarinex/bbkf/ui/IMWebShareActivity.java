/*
 * Web page screen that can send its page content back to chat. The send button shows unless the
 * URL's kwtarget parameter equals "nosend". When the page delivers a message, a ChatWebShareEvent
 * is posted on the bus and the screen closes without animation. Otherwise it slides in from below
 * and slides down on close.
 */
package com.quarinex.bbkf.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.msg.model.ChatWebShareEvent;
import com.quarinex.bbkf.util.UrlParamUtils;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.h5.KidH5Activity;

public class IMWebShareActivity extends KidH5Activity implements View.OnClickListener{

    private boolean mCanSend=true;

    /**
     * The context is cast to Activity for the enter animation, so a non-Activity context throws
     * ClassCastException.
     */
    public static void startActivity(Context context, String url){
        Intent intent = new Intent(context, IMWebShareActivity.class);
        intent.putExtra("key_web_url", url);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.push_up_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initView() {
        super.initView();

        ImageView shareView = (ImageView)findViewById(R.id.iv_h5_share);

        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("key_web_url");
            String kwTarget = UrlParamUtils.getParam(url, "kwtarget");
            // For example, a URL with kwtarget=nosend hides the button and blocks sending; any
            // other value, or no parameter, shows it.
            if (TextUtils.equals(kwTarget, "nosend")) {

                shareView.setImageDrawable(null);
                shareView.setVisibility(View.GONE);
                mCanSend = false;
            } else {
                mCanSend = true;
                shareView.setImageResource(R.drawable.im_icon_action_send);
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams)shareView.getLayoutParams();
                // The right margin is 20 pixels, and the cast requires the button's parent to be a
                // LinearLayout.
                layoutParams.setMargins(0,0,20,0);
                shareView.setLayoutParams(layoutParams);

                shareView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onMessageReceived(String message) {
        super.onMessageReceived(message);
        ChatWebShareEvent event = new ChatWebShareEvent();
        // The event carries the code 600 and the raw message from the page.
        event.init(600, message);
        BusManager.post(event);
        finish();
        // Called after finish(), which already set push_down_out, so this later call overrides it
        // and the screen closes with no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_h5_share) {

            // When sending is blocked, a tap does nothing and also skips the parent's handling.
            if (mCanSend) {
                kidSendMessage();
            }
            return;
        }
        // Clicks on any other view go to the parent H5 screen.
        super.onClick(v);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_down_out);
    }
}
