package com.quarinex.kidim.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.quarinex.kidim.R;

import api.RequestTask;
import mvp.ChatView;

/**
 * The panel behind the chat input's plus button: its actions go to the chat screen (the host).
 * The call action asks the host for the customer's phone.
 */
public class ImBottomPannel extends LinearLayout {

    /** The chat screen the panel's actions are for. */
    public interface PannelActionHost {
        void onCallClicked(String phoneNumber);

        String getTargetId();
    }

    /** A screen the panel's share, card and link actions are for (mass send). */
    public interface ImBottomPannelListener {
        void onShareLink(String url, String target, int actionType, int msgType);

        String getChatId();

        String getChatName();

        void onSendCard(int width, String json);

        void onOpenLink(String key, String title, java.util.Map<String, String> extra);
    }

    private String panelType;
    private String sceneType;

    public ImBottomPannel(Context context) {
        this(context, null);
    }

    public ImBottomPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void loadPannel(String panelType, FragmentManager fragmentManager, RequestTask requestTask, String sceneType) {
        this.panelType = panelType;
        this.sceneType = sceneType;
        removeAllViews();
        if (getContext() instanceof PannelActionHost) {
            final PannelActionHost host = (PannelActionHost) getContext();
            TextView call = new TextView(getContext());
            call.setId(R.id.im_pannel_call);
            call.setText(R.string.im_pannel_call);
            call.setGravity(Gravity.CENTER);
            call.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ChatView) host).onServiceResult("4", null, null);
                }
            });
            addView(call, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public String getPanelType() {
        return panelType;
    }

    public String getSceneType() {
        return sceneType;
    }
}
