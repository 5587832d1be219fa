/*
 * Lets the user define or edit one rule, made of a name, a field type and a required flag, and
 * hands it back to the calling activity as a result. onCreate reads the rule, the list of existing
 * rules and a position from the intent, creating an empty rule when none is passed, and then
 * initView fills the views and wires throttled click handlers. The type and limit pickers write
 * their choice straight into the shared rule object. The save button runs validateInput, which
 * also copies the typed name into the rule, before returning the rule and the position with
 * RESULT_OK.
 */
package com.quarinex.decoration.marketing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.model.AddRuleInfo;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.monitor.Monitor;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import route.Route;

@Route(path = "addsinglerule")
public class AddSingleRuleActivity extends BSBaseActivity {

    public TitleBarLayout titleBar;

    public EditText nameInput;

    public TextView typeView;

    public TextView limitView;

    public TextView saveView;

    /**
     * Rules already present, used only for the duplicate-name check; stays null when the intent
     * carries no "list" extra, and the check is then skipped.
     */
    private ArrayList<AddRuleInfo.SingleRuleInfo> ruleList;

    /**
     * The rule being edited; onCreate makes it non-null before initView or validateInput run, and
     * the pickers and validateInput change it in place.
     */
    private AddRuleInfo.SingleRuleInfo rule;

    /**
     * Position passed in by the caller and returned unchanged with the result; -1 when the intent
     * has no "pos" extra.
     */
    private int pos = -1;

    /**
     * Options for the type picker, filled by initTypeMenus; their ids must parse as integers
     * because the picker callback stores them with Integer.valueOf.
     */
    private ArrayList<BaseMenuInfo> typeMenus = new ArrayList<>();

    private ArrayList<BaseMenuInfo> limitMenus = new ArrayList<>();

    /**
     * Checks the name, then the type, then uniqueness, stopping at the first failure with a toast;
     * only on success is the typed name written into the rule, so a failed save leaves the rule's
     * name unchanged.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            showToast("名称为空");
            return false;
        }
        // A field type of -1 is treated as no type chosen yet.
        if (rule.getField_type() == -1) {
            showToast("类型为空");
            return false;
        }
        // Example: with existing names "A" and "B", a rule named "A" may be saved again as "A",
        // but typing "B" is rejected.
        if (ruleList != null) {
            for (AddRuleInfo.SingleRuleInfo singleRuleInfo : ruleList) {
                if (TextUtils.equals(nameInput.getText().toString(), singleRuleInfo.getName())) {
                    // the rule being edited may keep its own name
                    if (rule == null || !TextUtils.equals(nameInput.getText().toString(), rule.getName())) {
                        showToast("名称不能重复");
                        return false;
                    }

                }
            }
        }

        rule.setName(nameInput.getText().toString());
        return true;
    }

    /**
     * The ids "1" and "2" become the rule's required value, which initView reads back, showing 必填
     * only for 1.
     */
    private void initLimitMenus() {
        BaseMenuInfo info1 = new BaseMenuInfo();
        info1.setId("1");
        info1.setName("必填");
        limitMenus.add(info1);
        BaseMenuInfo info2 = new BaseMenuInfo();
        info2.setId("2");
        info2.setName("非必填");
        limitMenus.add(info2);
    }

    /**
     * The ids skip 2 and 6 and must match the codes in getTypeName, otherwise a stored type would
     * show as blank when the screen is opened again.
     */
    private void initTypeMenus() {
        BaseMenuInfo info1 = new BaseMenuInfo();
        info1.setId("1");
        info1.setName("文字文本");
        typeMenus.add(info1);
        BaseMenuInfo info5 = new BaseMenuInfo();
        info5.setId("3");
        info5.setName("数字文本");
        typeMenus.add(info5);
        BaseMenuInfo info2 = new BaseMenuInfo();
        info2.setId("4");
        info2.setName("日期");
        typeMenus.add(info2);
        BaseMenuInfo info3 = new BaseMenuInfo();
        info3.setId("5");
        info3.setName("性别");
        typeMenus.add(info3);
        BaseMenuInfo info6 = new BaseMenuInfo();
        info6.setId("7");
        info6.setName("地址");
        typeMenus.add(info6);

    }

    /**
     * Clearing focusable, enabled and focusable-in-touch-mode together keeps the field from being
     * focused or typed into by either keys or touch.
     */
    private void disableEdit(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);

        editText.setFocusableInTouchMode(false);
    }

    /**
     * Must run after rule is set; the two menu init calls append to the lists, so this runs once
     * per activity.
     */
    private void initView() {
        initTypeMenus();
        initLimitMenus();

        if (!TextUtils.isEmpty(rule.getName())) {
            nameInput.setText(rule.getName());
        }
        if (rule.getField_type() != -1) {
            typeView.setText(getTypeName(rule.getField_type()));
        }
        // Any required value other than 1, including one never set, is shown as 非必填.
        if (rule.getRequired() == 1) {
            limitView.setText("必填");
        } else {
            limitView.setText("非必填");
        }

        // throttleFirst ignores further taps for one second after an accepted one, so a quick
        // double tap opens only one dialog.
        RxView.clicks(typeView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(typeMenus, new BaseMenuDialogV2.MenuItemCallback() {
                    @Override
                    public void onItemClick(BaseMenuInfo menuInfo) {
                        typeView.setText(menuInfo.getName());
                        // The picked id, e.g. "4" for 日期, becomes field_type 4.
                        rule.setField_type(Integer.valueOf(menuInfo.getId()));
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        RxView.clicks(limitView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialog.newInstance(limitMenus, new BaseMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(BaseMenuInfo menuInfo) {
                        limitView.setText(menuInfo.getName());
                        rule.setRequired(Integer.valueOf(menuInfo.getId()));
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        RxView.clicks(saveView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // On failure the screen stays open with the toast; on success the result carries
                // the edited rule under "info" and the unchanged pos.
                if (validateInput()) {
                    Intent intent = new Intent();
                    intent.putExtra("info", rule);
                    intent.putExtra("pos", pos);
                    setResult(Activity.RESULT_OK, intent);
                    finishActivity();
                }
            }
        });

        // an already saved rule keeps its name and type
        if (!TextUtils.isEmpty(rule.getId())) {
            disableEdit(nameInput);
            // Only the type picker is blocked; the limit picker stays active, so the required flag
            // can still be changed.
            typeView.setClickable(false);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_add_single_rule;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        nameInput = findViewById(R.id.name);
        typeView = findViewById(R.id.type);
        limitView = findViewById(R.id.limit);
        saveView = findViewById(R.id.save);

        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "自定义需要填写的信息", null, true);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // The "info", "list" and "pos" extras are read only here.
        rule = (AddRuleInfo.SingleRuleInfo) getIntent().getSerializableExtra("info");
        ruleList = (ArrayList<AddRuleInfo.SingleRuleInfo>) getIntent().getSerializableExtra("list");
        pos = getIntent().getIntExtra("pos", -1);

        // A new rule starts selected; its other fields keep whatever values SingleRuleInfo gives
        // them.
        if (rule == null) {
            rule = new AddRuleInfo.SingleRuleInfo();
            rule.setSelect(true);
        }

        initView();
    }

    /**
     * Reverse of initTypeMenus: maps a type code to its label, and any other code, e.g. 2, to an
     * empty string.
     */
    private String getTypeName(int type) {
        if (type == 1) {
            return "文字文本";
        } else if (type == 3) {
            return "数字文本";
        } else if (type == 4) {
            return "日期";
        } else if (type == 5) {
            return "性别";
        } else if (type == 7) {
            return "地址";
        }
        return "";
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    /**
     * Each resume reports the page to Monitor together with the referring URL from
     * "key_refer_url", which stays null when the extra is absent.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String pageUrl = null;
        if (intent != null) {
            pageUrl = intent.getStringExtra("key_refer_url");

        }
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.AddSingleRuleActivity", "com.quarinex.decoration.marketing.activity.AddSingleRuleActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, pageUrl);
    }
}
