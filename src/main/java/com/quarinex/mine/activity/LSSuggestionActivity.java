/*
 * Feedback screen that collects free text and hands it to its presenter for submission. onCreate
 * binds the title bar, the text field and the submit view, wires the submit click to
 * submitSuggestion, then styles the status bar and sets the title with back handling. Each resume
 * reports to Monitor with the referring URL taken from the launching intent.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.presenter.LSSuggestionContract;
import com.quarinex.mine.presenter.LSSuggestionPresenter;
import com.quarinex.monitor.Monitor;

import route.Route;

@Route(path = "feedback")
public class LSSuggestionActivity extends BSBaseActivity<LSSuggestionContract.View, LSSuggestionPresenter> implements LSSuggestionContract.View {

    public TitleBarLayout titleBar;
    public ClearEditText suggestEditText;
    public TypeFaceTextView submitView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        suggestEditText = findViewById(R.id.et_suggest_content);
        submitView = findViewById(R.id.tv_submit);
        // The listener is attached only after the views are bound, because submitSuggestion reads
        // suggestEditText when it runs.
        submitView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitSuggestion();
            }
        });

        StatusBarUtil.setStatusBarBackground(LSSuggestionActivity.this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "意见反馈", null, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public LSSuggestionPresenter createPresenter() {
        return new LSSuggestionPresenter();
    }

    public void submitSuggestion() {
        // Sends the raw field text, which may be empty, straight to the presenter; the submission
        // itself is handled there.
        mPresenter.submitSuggestion(suggestEditText.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays null when there is no intent or it lacks the "key_refer_url" extra, and that null
        // is then passed through to Monitor.
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.LSSuggestionActivity",
                "com.quarinex.mine.activity.LSSuggestionActivity", "onResume", false, new Object[0], null, void.class,
                0, null, null, "", null, null, null, referUrl);
    }
}
