/*
 * Screen for editing the user's introduction text. onCreate reads an LSUserInfoModel from the
 * "userInfo" extra, fills the edit field with its current introduction and adds a title-bar text
 * action that sends the field's text to the presenter. When the presenter reports success through
 * onIntroductionUpdated, the field text is written back into the held model. Each resume reports
 * to Monitor with the intent's referring URL.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.view.font.TypeFaceEditText;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.titlebar.TextAction;
import com.quarinex.mine.R;
import com.quarinex.mine.model.LSUserInfoModel;
import com.quarinex.mine.presenter.LSUpdateMyIntroductionContract;
import com.quarinex.mine.presenter.LSUpdateMyIntroductionPresenter;
import com.quarinex.monitor.Monitor;

import route.Route;

@Route(path = "lsupdateintroduction")
public class LSUpdateMyIntroductionActivity extends BSBaseActivity<LSUpdateMyIntroductionContract.View, LSUpdateMyIntroductionPresenter> implements LSUpdateMyIntroductionContract.View {

    public TitleBarLayout titleBar;
    public TypeFaceEditText introEditText;
    /**
     * Set from the "userInfo" extra in onCreate; onIntroductionUpdated writes the saved text into
     * it.
     */
    public LSUserInfoModel userInfoModel;


    @Override
    public LSUpdateMyIntroductionPresenter createPresenter() {
        return new LSUpdateMyIntroductionPresenter();
    }

    @Override
    public void onIntroductionUpdated() {
        // Reads the field at callback time, so the model gets whatever the field holds when the
        // presenter reports back, not a value captured at submit.
        userInfoModel.setIntroduction(introEditText.getText().toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatemyintroduction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras with a "userInfo" entry: getExtras returns null
        // without extras and this line throws, and a missing entry leaves userInfoModel null so
        // the setText call below throws.
        userInfoModel = (LSUserInfoModel) getIntent().getExtras().getSerializable("userInfo");
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        introEditText = (TypeFaceEditText)findViewById(R.id.et_phone);

        TitleBarHelper.setupTitleBarWithAction(titleBar, this, "个人简介", new TextAction("修改"){

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // Gives the action a fixed width of 50dp, converted to pixels, and the full height
                // of the title bar.
                return new ViewGroup.LayoutParams(DensityUtil.dip2px(50f), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            public void performAction(View view) {
                mPresenter.updateIntroduction(introEditText.getText().toString());
            }
        });

        // Must stay after the model is read above, since it takes its text from userInfoModel.
        introEditText.setText(userInfoModel.getIntroduction());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.LSUpdateMyIntroductionActivity",
                "com.quarinex.mine.activity.LSUpdateMyIntroductionActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
