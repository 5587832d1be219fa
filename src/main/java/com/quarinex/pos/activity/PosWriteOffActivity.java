/*
 * A screen for writing off a member's service items. The operator searches for a member with two
 * text fields, and the presenter fills the recycler list with that member's usable items. Tapping
 * an item opens the detail screen with request code 1, and the edited item returns through
 * onActivityResult to the presenter. The header shows the department, cashier, member and
 * salesperson, all held in headModel; searchHead.setDate redraws it after every change. The
 * salesperson's name and code persist in SpHelper under "sale_man_0" and "sale_code_0".
 * resetMemberInfo clears the member, salesperson and inputs for the next customer.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import storage.SpHelper;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarImageAction;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosWriteOffAdapter;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosHeadWriteOffModel;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosWriteOffContract;
import com.quarinex.pos.presenter.PosWriteOffPresenter;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.pos.view.PosWriteHeadView;
import com.quarinex.router.Router;

import callback.CancelCallback;

import route.Route;

import template.TicketTemplateLoader;

@Route(path = "afterverification")
public class PosWriteOffActivity extends BaseRecyclerRefreshActivity<PosWriteOffContract.View, PosWriteOffPresenter,
        PosWriteOffModel.UsableListBean> implements PosWriteOffContract.View, PosWriteOffContract.ItemActionListener {

    /**
     * These view fields are assigned in onCreate and are null before it runs.
     */
    public PosWriteHeadView searchHead;
    public EditText searchEditFirst;
    public EditText searchEditSecond;
    public TextView searchButton;
    public TextView submitButton;

    /**
     * The one header state object; each change is made here and then pushed to searchHead with
     * setDate.
     */
    private PosHeadWriteOffModel headModel;
    /**
     * Kept in a field so its callbacks can dismiss it; it is replaced each time showSaleManDialog
     * runs.
     */
    private PosSaleManDialog saleManDialog;
    /**
     * Set through setUseSalesMan; it decides whether refreshSaleMan restores the stored
     * salesperson or clears it and prompts.
     */
    private boolean useSalesMan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchHead = (PosWriteHeadView) findViewById(R.id.v_member);
        searchEditFirst = (EditText) findViewById(R.id.search_edit_1);
        searchEditSecond = (EditText) findViewById(R.id.search_edit_2);
        searchButton = (TextView) findViewById(R.id.search_1);
        submitButton = (TextView) findViewById(R.id.tv_submit);

        // Paired with the unregister call in onDestroy.
        EventBusHelper.register(this);
        headModel = new PosHeadWriteOffModel();

        StatusBarUtil.setStatusBarDrawable(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        // The title bar's image action, when tapped, reruns initHeadInfo to reload the settings
        // and refill the header.
        TitleBarHelper.setupTitleBarBackPress(getTitleBarLayout(), this, "服务项目核销",
                new TitleBarImageAction(R.drawable.ls_sz) {
                    @Override
                    public ViewGroup.LayoutParams getLayoutParams() {
                        // The action is 50 dp wide, converted to pixels, and spans the full title
                        // bar height.
                        return new ViewGroup.LayoutParams(DensityUtil.dp2px(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    @Override
                    public void performAction(View view) {
                        initHeadInfo();
                    }
                },
                true);

        searchHead.setClickListener(v -> showSaleManDialog());

        // The raw text of both fields, possibly empty, goes to the presenter unchanged.
        searchButton.setOnClickListener(
                v -> getPresenter().searchMember(searchEditFirst.getText().toString(), searchEditSecond.getText().toString()));

        submitButton.setOnClickListener(this::onClick);

        getPresenter().getOrderNumber();

        // With no setting model or an empty department code, the settings are loaded first through
        // initHeadInfo. Otherwise the system parameters are fetched at once and the header is
        // filled from the stored settings.
        if (PosUtils.getPosSettingModel() == null || TextUtils.isEmpty(PosUtils.getPosSettingModel().getDeptCode())) {
            initHeadInfo();
        } else {
            getPresenter().getSystemParams();

            headModel.setDeptName(PosUtils.getPosSettingModel().getDeptName());
            headModel.setCashierMan(BSInternal.getInstance().getLsLoginInfoModel().getName());
            searchHead.setDate(headModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Loads the ticket template, then fills the header in the callback. If the setting model is
     * still null at that point, a toast is shown and the screen closes. The callback must return a
     * value, so each branch returns null.
     */
    private void initHeadInfo() {
        TicketTemplateLoader.Companion.create(() -> {
            if (PosUtils.getPosSettingModel() == null) {
                showToast("参数设置失败");
                finishActivity();
                return null;
            }
            // The system parameters are fetched again only when is_sales is 0 and no salesperson
            // is set yet.
            if (PosUtils.getPosSettingModel() != null && PosUtils.getPosSettingModel().getIs_sales() == 0
                    && TextUtils.isEmpty(headModel.getSaleMan())) {
                getPresenter().getSystemParams();
            }
            headModel.setDeptName(PosUtils.getPosSettingModel().getDeptName());
            headModel.setCashierMan(BSInternal.getInstance().getLsLoginInfoModel().getName());
            searchHead.setDate(headModel);
            return null;
        }).load(this, null);
    }

    /**
     * The real name is preferred; when it is empty the nick name is used. For example, a real name
     * of "" and a nick name of "Bo" shows "Bo".
     */
    @Override
    public void showMemberInfo(MemberLoginInfo info) {
        headModel.setMemberName(
                TextUtils.isEmpty(info.getReal_name()) ? info.getNick_name() : info.getReal_name());
        headModel.setMemberPhone(info.getMobile_num());
        searchHead.setDate(headModel);
    }

    /**
     * Blanks the header by feeding empty member info through showMemberInfo and clears the
     * presenter's member. It then calls refreshSaleMan, which keeps or wipes the salesperson
     * depending on useSalesMan and may reopen the salesperson dialog. Finally it empties both
     * search fields.
     */
    public void resetMemberInfo() {
        MemberLoginInfo info = new MemberLoginInfo();
        info.setReal_name("");
        info.setMobile_num("");
        info.setNick_name("");
        getPresenter().clearMember();
        showMemberInfo(info);
        refreshSaleMan();
        clearSearchInputs();
    }

    @Override
    public PosWriteOffPresenter createPresenter() {
        return new PosWriteOffPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosWriteOffAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_write_off;
    }

    @Override
    public void clearSearchInputs() {
        searchEditFirst.setText("");
        searchEditSecond.setText("");
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void setUseSalesMan(boolean useSalesMan) {
        this.useSalesMan = useSalesMan;
        refreshSaleMan();
    }

    /**
     * When salespeople are in use, the stored name is restored into the header. Otherwise both
     * stored keys and the header value are cleared. If is_sales is 0, the login dialog also opens
     * at once.
     */
    @Override
    public void refreshSaleMan() {
        if (useSalesMan) {
            String saleMan = SpHelper.getString("sale_man_0");
            SpHelper.getString("sale_code_0");
            headModel.setSaleMan(saleMan);
            searchHead.setDate(headModel);
        } else {
            SpHelper.putString("sale_man_0", "");
            SpHelper.putString("sale_code_0", "");
            headModel.setSaleMan("");
            searchHead.setDate(headModel);
            if (PosUtils.getPosSettingModel() != null && PosUtils.getPosSettingModel().getIs_sales() == 0) {
                showSaleManDialog();
            }
        }
    }

    /**
     * The is_print setting chooses the path. With 0, the print text is fetched without asking.
     * With 1, nothing prints and the member is reset. With 2, the operator is asked, and
     * cancelling resets the member. With any other value or a null model nothing happens, so the
     * member info stays on screen.
     */
    @Override
    public void handlePrintSetting() {
        if (PosUtils.getPosSettingModel() == null) {
            return;
        }
        if (PosUtils.getPosSettingModel().getIs_print() == 0) {
            getPresenter().getPrinteText();
        } else if (PosUtils.getPosSettingModel().getIs_print() == 1) {
            resetMemberInfo();
        } else if (PosUtils.getPosSettingModel().getIs_print() == 2) {
            BaseConfirmDialog.createMessage("是否打印?", true, new CancelCallback() {
                @Override
                public void onCancel() {
                    resetMemberInfo();
                }

                @Override
                public void onConfirm() {
                    getPresenter().getPrinteText();
                }
            }).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Opens the salesperson login dialog. A non-null result stores the name and the code, made
     * into a string, updates the header, dismisses the dialog and notifies the presenter. A null
     * result shows the returned tips and leaves the dialog open.
     */
    public void showSaleManDialog() {
        saleManDialog = PosSaleManDialog.newInstance("营业员登录", "请输入营业员工号/手机号",
                "text", PosWriteOffActivity.this, PosWriteOffActivity.this,
                new PosSaleManDialog.SalesmanCallback() {
                    @Override
                    public void onCancel(DialogFragment dialog) {
                        saleManDialog.dismiss();
                    }

                    @Override
                    public void onResult(DialogFragment dialog, SalesInfo info, String tips) {
                        if (info != null) {
                            SpHelper.putString("sale_man_0", info.getName());
                            SpHelper.putString("sale_code_0", "" + info.getCode());
                            headModel.setSaleMan(info.getName());
                            searchHead.setDate(headModel);
                            saleManDialog.dismiss();
                            mPresenter.onSaleManChanged();
                        } else {
                            showToast(tips);
                        }
                    }
                });
        saleManDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * After the print text is handled, the screen is readied for the next customer.
     */
    @Override
    public void getPrinteTextFinish() {
        resetMemberInfo();
    }

    /**
     * Request code 1 here must match the check in onActivityResult; the position lets the returned
     * item replace the right row.
     */
    @Override
    public void openDetail(PosWriteOffModel.UsableListBean list, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userList", list);
        bundle.putInt("position", position);
        Router.getInstance().build("verificationdetail").with(bundle).navigation(this, 1);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            getPresenter().submit();
        }
    }

    /**
     * A cancelled result returns early without calling super. An OK result with request code 1
     * reads the item and its position (default 0) and has the presenter replace that row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 1) {
            PosWriteOffModel.UsableListBean list = (PosWriteOffModel.UsableListBean) data.getSerializableExtra("userList");
            getPresenter().updateItem(list, data.getIntExtra("position", 0));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referring URL extra is passed on when present, otherwise null.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosWriteOffActivity",
                "com.quarinex.pos.activity.PosWriteOffActivity", "onResume", false, new Object[0], null, void.class, 0,
                null, null, "", null, null, null, referUrl);
    }
}
