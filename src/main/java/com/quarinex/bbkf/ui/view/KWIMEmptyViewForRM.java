/*
 * Empty-state view that inflates its layout into itself and wires one button. When the view's
 * context is an Activity, the button opens a fixed social-network map page through KwimRouter.
 */
package com.quarinex.bbkf.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quarinex.bbkf.R;

import tools.KwimRouter;

public class KWIMEmptyViewForRM extends LinearLayout {

    private Button rmMapButton;

    public KWIMEmptyViewForRM(Context context) {
        this(context, null);
    }

    public KWIMEmptyViewForRM(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KWIMEmptyViewForRM(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context){
        LayoutInflater.from(context).inflate(R.layout.bbkf_kidim_empty_for_rm, this);

        rmMapButton = (Button) findViewById(R.id.btn_kidim_empty_jump_rmmap);
        rmMapButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is against the context captured in the constructor. A view built with
                // an application context, or with a wrapper that is not itself an Activity,
                // ignores the tap.
                if(context instanceof Activity) {
                    KwimRouter.open((Activity) context,
                            "https://content.example/publish/97/SocialNetworkMap2018.json?cmd=imsocialnetworkmap&sqtitle=\u4eba\u8109\u5730\u56fe&backgroundColor=f1f1ed");
                }
            }
        });

    }

}
