/*
 * Hosts the session picker used to share or forward a message. start launches it with no extras.
 * bindData reads the share and forward parameters from the launching intent and adds a single
 * KWChatSessionFragmentForTransmis into the container, passing both values on through the
 * fragment's arguments.
 */
package com.quarinex.kidim.base.api.send.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.quarinex.kidim.R;
import com.quarinex.kidim.ui.base.BaseActivity;

public class KWChatSessionActivityForTransmis extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, KWChatSessionActivityForTransmis.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.chat_session_container;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent both values become empty strings, while an intent lacking an extra yields
        // null. The fragment treats null and empty alike and ignores taps when both are empty.
        final String shareParam = null != intent ? intent.getStringExtra("imshareParam") : "";
        final String transmisParam = null != intent ? intent.getStringExtra("imtransmisParam") : "";
        runDelayed(new Runnable() {
            @Override
            public void run() {
                // After recreation the fragment manager restores the earlier fragment, so this
                // check stops a second copy being stacked in the container.
                if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
                    return;
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.fl_container, KWChatSessionFragmentForTransmis.newInstance(shareParam, transmisParam));
                fragmentTransaction.commitAllowingStateLoss();
            }
        }, savedInstanceState == null ? 300 : 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

}
