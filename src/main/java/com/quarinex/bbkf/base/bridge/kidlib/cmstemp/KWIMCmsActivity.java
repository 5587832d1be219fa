/*
 * Abstract list screen that loads CMS content from a URL passed in the launching intent, parses it
 * into CmsModel items and shows them in a recycler through CmsAdapter. initView resolves the URL
 * first and finishes the activity if it is empty, then sets up the title bar from another intent
 * extra before the base class builds the list. loadCmsData sends the request through
 * ChatInputPresenter. On success it sets the parsed data and on failure it shows an error, and
 * both paths end the loading state.
 */
package com.quarinex.bbkf.base.bridge.kidlib.cmstemp;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.ui.ktailnoticemsg.ui.RecyclerBaseActivity;
import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsModel;

import cms.CmsAdapter;
import presenter.ChatInputPresenter;

import java.util.ArrayList;

/**
 * 基于Cms的列表页
 */
public abstract class KWIMCmsActivity extends RecyclerBaseActivity<CmsModel> {

    private ChatInputPresenter cmsRequest = new ChatInputPresenter();
    private String cmsUrl;

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_im_common_recycler;
    }

    @Override
    protected KWBaseRecyclerAdapter createAdapter() {
        return new CmsAdapter(this, new CmsViewFactoryImpl2());
    }

    @Override
    public void initView(View view) {

        // finish does not return early here, so the title bar and list are still initialized
        // before the activity closes.
        cmsUrl = getCmsUrl();
        if (TextUtils.isEmpty(cmsUrl)) {
            finish();
        }

        initTitleBar(view);
        super.initView(view);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
    }

    /**
     * Nothing is written to the bundle.
     */
    @Override
    public void onSaveState(Bundle outState) {

    }

    protected void initTitleBar(View view) {
        bindTitleBar(R.id.layout_titlebar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setRightActionVisibility(View.GONE);
        titleBar.setRightTvVisibility(View.GONE);
        titleBar.setTitleStr(getTitleText());
    }

    @Override
    protected void loadCmsData() {
        cmsRequest.getCmsData(cmsUrl, new NetCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String content) {
                // The whole response is parsed in one call, with null as the second argument, and
                // the resulting list is handed to setData.
                final ArrayList<CmsModel> list = CmsDataParser2.parse(content, null).getList();
                setData(list);
                finishLoad();
            }

            @Override
            public void onFail(KidException exception) {
                showError(null);
                finishLoad();
            }
        });
    }

    protected String getCmsUrl() {
        String wrapCmsUrl = getIntent().getStringExtra("UkFXX1BBVEg");

        try {
            if (!TextUtils.isEmpty(wrapCmsUrl)) {
                Uri uri = Uri.parse(wrapCmsUrl);
                String host = uri.getHost();
                return uri.getScheme() + "://" + host + uri.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return wrapCmsUrl;

    }

    /**
     * Returns null when the extra is absent, and the title bar receives that value as it is.
     */
    protected String getTitleText() {
        return getIntent().getStringExtra("sqtitle");
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }
}
