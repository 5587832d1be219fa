/*
 * Edits a single title string through a presenter that holds the screen's state and decides when
 * to save or discard it. onCreate binds the text field and title bar, routes the clear and save
 * taps to the presenter, and hands it the intent extras. setTitle and setEditTextContent are the
 * view-contract callbacks that set up the bar and fill the field, and getTitleName reads the field
 * back. Both the system back key and the title bar's navigation button go through onBackPressed,
 * where unsaved changes are handed to the presenter instead of closing the screen.
 */
package com.quarinex.decoration.editer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.presenter.DecorationTitleEditContract;
import com.quarinex.decoration.editer.presenter.DecorationTitleEditPresenter;
import com.quarinex.monitor.Monitor;

import route.Route;

@Route(path="instoretitle")
public class DecorationTitleEditActivity extends BSBaseActivity<DecorationTitleEditContract.View, DecorationTitleEditPresenter> implements DecorationTitleEditContract.View {


    public TitleBarLayout titleBar;

    public EditText titleEdit;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_title_edit;
    }

    @Override
    public DecorationTitleEditPresenter createPresenter() {
        return new DecorationTitleEditPresenter();
    }

    @Override
    public String getTitleName() {
        // Returns the field's live text, never null, for the presenter to compare or save.
        return titleEdit.getText().toString();
    }

    @Override
    public void onBackPressed() {
        // With unsaved modifications, the presenter takes over and the activity stays open;
        // otherwise the default back behaviour closes it.
        if(mPresenter.hasModifyUnSave()){
            mPresenter.onBackWithUnsavedChanges();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both views are bound before the bundle reaches the presenter, so any callback it makes
        // in response can use them.
        titleEdit = findViewById(R.id.et_text);
        titleBar = findViewById(R.id.title_bar);

        findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) { onViewClicked(v); }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) { onViewClicked(v); }
        });
        // getExtras() can be null when the screen is launched without extras, and that null is
        // passed on as is.
        mPresenter.setBundle(getIntent().getExtras());
    }

    @Override
    public void setTitle(String content) {
        // The content parameter is not used; this only styles the status bar and sets a fixed
        // title text.
        StatusBarUtil.setStatusBarBackground(this, titleBar, R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "到店页-标题栏", null, true);
        // Routes the navigation button through onBackPressed, so the unsaved-changes check also
        // applies to it.
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { onNavigateBack(view); }
        });
    }


    /**
     * Dispatches on view id; ids other than these two do nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_clear) {
            mPresenter.onClearClicked();
        } else if (id == R.id.tv_save) {
            mPresenter.onSaveClicked();
        }
    }

    @Override
    public void setEditTextContent(String text) {
        titleEdit.setText(text);
        // Moves the cursor to the end, so "Shop" puts it at index 4; the guard skips the call for
        // empty or null text.
        if(!TextUtils.isEmpty(text)){
            titleEdit.setSelection(text.length());
        }

    }


    private void onNavigateBack(View view) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's resume to Monitor with the referring URL from the intent, which is
        // null when the intent or extra is missing.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationTitleEditActivity",
                "com.quarinex.decoration.editer.activity.DecorationTitleEditActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }


}
