/*
 * Notification settings screen with three toggles for vibration, sound and member arrival. Each is
 * an ImageView whose selected state mirrors a flag read from AudioSettings. Clicking a toggle
 * writes the inverted stored flag back through AudioSettings and then redraws all three from
 * storage, so the views follow the stored values rather than local state. The title bar's back
 * icon finishes the activity.
 */
package com.quarinex.kidim.base.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.ui.base.BaseActivity;
import com.quarinex.kidim.ui.view.TitleBarLayout;
import com.quarinex.kidim.util.AudioSettings;

public class KWIMNotificationSettingActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarLayout titleBar;
    private ImageView vibrationView;
    private ImageView soundView;
    private ImageView memberArrivalView;

    @Override
    public int getLayoutId() {
        return R.layout.im_activity_notification_setting;
    }

    @Override
    public void initParams(Bundle params) {

    }

    /**
     * Binds the views, makes this activity the click listener for the three toggles, sets up the
     * title bar and then shows the stored states.
     */
    @Override
    public void initView(View mRootView) {
        titleBar = (TitleBarLayout) findViewById(R.id.tbl_im_setting);
        vibrationView = (ImageView) findViewById(R.id.iv_im_setting_vibration);
        soundView = (ImageView) findViewById(R.id.iv_im_setting_sound);
        memberArrivalView = (ImageView) findViewById(R.id.iv_im_setting_member_arraivel);
        vibrationView.setOnClickListener(this);
        soundView.setOnClickListener(this);
        memberArrivalView.setOnClickListener(this);
        titleBar.setTitle(getString(R.string.im_notification_remind));
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setBottomDivideView(R.color.title_bar_divide);
        // Initial sync, so the toggles show the stored values before any click.
        refreshSwitches();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * A click on any other view only re-reads the flags. Example: with sound stored as enabled, a
     * click on the sound icon stores false and refreshSwitches then clears that icon's selected
     * state.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_im_setting_vibration) {
            AudioSettings.setVibrationEnabled(this, !AudioSettings.isVibrationEnabled(this));
        } else if (v.getId() == R.id.iv_im_setting_sound) {
            AudioSettings.setSoundEnabled(this, !AudioSettings.isSoundEnabled(this));
        } else if (v.getId() == R.id.iv_im_setting_member_arraivel) {
            AudioSettings.setMemberArrivalEnabled(this, !AudioSettings.isMemberArrivalEnabled(this));
        }
        refreshSwitches();
    }

    /**
     * Reads all three flags fresh on every call, so each toggle is selected exactly when its
     * stored flag is enabled.
     */
    private void refreshSwitches() {
        soundView.setSelected(AudioSettings.isSoundEnabled(this));
        vibrationView.setSelected(AudioSettings.isVibrationEnabled(this));
        memberArrivalView.setSelected(AudioSettings.isMemberArrivalEnabled(this));
    }
}
