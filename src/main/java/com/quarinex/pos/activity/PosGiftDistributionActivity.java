/*
 * Lists the gift-issuing rules from a gift sale response and lets the user open each rule to pick
 * gifts, choose a salesperson and submit. onCreate hands the rule list, POS id, user id, company
 * id and member info to PosGiftDistributionPresenter, which drives the refreshable list provided
 * by the base activity. Tapping a row records its index and routes to a gift selection screen with
 * request code 1. The edited rule that comes back replaces the row at that index. The salesperson
 * name and code start from stored preferences, can be replaced through PosSaleManDialog, and go to
 * the presenter on submit; a ReInitEvent closes the screen.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import storage.SpHelper;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosGiftDistributionAdapter;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosGiftDistributionContract;
import com.quarinex.pos.presenter.PosGiftDistributionPresenter;
import com.quarinex.router.Router;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import route.Route;

/**
 * 赠品发放
 *
 * @Description: 选择商品页面
 */
@Route(path = "goodgiftdistributionsselect")
public class PosGiftDistributionActivity extends BaseRecyclerRefreshActivity<PosGiftDistributionContract.View, PosGiftDistributionPresenter, PosGiftSaleResponse.ResultBean.RuleListBean>
        implements PosGiftDistributionContract.View, PosGiftDistributionContract.OnItemClickListener {

    public TextView saleManView,submitView;

    private String posId;
    private String userId;
    /**
     * Index of the row last opened; onActivityResult writes the returned rule back here, so only
     * one pending selection is tracked.
     */
    private int selectedIndex;

    /**
     * Read from SpHelper when the instance is created; these values stay until the dialog returns
     * a salesperson.
     */
    private String saleManName=SpHelper.getString("sale_man_1", "");
    private String saleManCode=SpHelper.getString("sale_code_1", "");
    private PosSaleManDialog saleManDialog;

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_goods;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saleManView = findViewById(R.id.tv_yyy);
        submitView = findViewById(R.id.submit);
        // Registered here and unregistered in onDestroy, so ReInitEvent reaches this instance only
        // while it is alive.
        EventBusHelper.register(this);
        StatusBarUtil.setStatusBarBackground(this,getTitleBarLayout(),
                R.drawable.bzui_titlebar_background, 255,
                true);
        TitleBarHelper.configureTitleBarDarkMode(getTitleBarLayout(), this, "\u8d60\u54c1\u53d1\u653e",null,true);
        PosGiftSaleResponse posGiftSaleResponse = (PosGiftSaleResponse) getIntent().getSerializableExtra("giftSale");
        // posId and userId are assigned inline while the arguments are built, so onItemClick can
        // reuse them later. The "giftSale" extra must be present and carry a result.
        getPresenter().initData(posGiftSaleResponse.getResult().getRuleList(),posId=getIntent().getStringExtra("posid"),userId=getIntent().getStringExtra("uid"),
                getIntent().getStringExtra("companyid"),(MemberLoginInfo)getIntent().getSerializableExtra("memberinfo"));
        // The label reads the same preference key as saleManName, so it starts out matching the
        // salesperson who will be submitted.
        saleManView.setText(Html.fromHtml("<font color = '#000000'>\u8425\u4e1a\u5458\uff1a      "+"</font><font color = '#333333'>" + SpHelper.getString("sale_man_1", "") + "</font>"));
        saleManView.setVisibility(View.VISIBLE);
        // Both views share onClick, which dispatches on the view id.
        saleManView.setOnClickListener(this::onClick);
        submitView.setOnClickListener(this::onClick);

    }

    @NonNull
    @Override
    public PosGiftDistributionPresenter createPresenter() {
        return new PosGiftDistributionPresenter();
    }

    @NonNull
    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosGiftDistributionAdapter(mContext,this);
    }

    @Override
    public void onItemClick(PosGiftSaleResponse.ResultBean.RuleListBean posGiftSale, int type) {
        // The second argument is the row position, which is also sent as "index" to the selection
        // screen.
        selectedIndex = type;
        Bundle bundle = new Bundle();
        bundle.putSerializable("ruleListBean",posGiftSale);
        bundle.putInt("ruleid",posGiftSale.getRuleId());
        bundle.putString("posid",posId);
        bundle.putString("uid",userId);
        bundle.putInt("index",type);
        // Stage mode 1 routes to the gradient selector; 0 and any other value, for example 2,
        // route to the plain selector.
        if(posGiftSale.getStageMode()==0){
            Router.getInstance().build("giftselect").with(bundle).navigation(this, 1);
        }else if(posGiftSale.getStageMode()==1){
            Router.getInstance().build("giftselectgradient").with(bundle).navigation(this, 1);
        }else{
            Router.getInstance().build("giftselect").with(bundle).navigation(this, 1);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result with data replaces the row at
        // selectedIndex; a cancelled result leaves the row unchanged. The whole list is then
        // redrawn.
        if(resultCode==Activity.RESULT_OK && data != null){
            PosGiftSaleResponse.ResultBean.RuleListBean reLists = (PosGiftSaleResponse.ResultBean.RuleListBean) data.getSerializableExtra("ruleListBean");
            ((PosGiftDistributionAdapter) getRecyclerAdapter()).getDataList().set(selectedIndex,reLists);
            getRecyclerAdapter().notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.submit) {
            // Submits whichever name and code are current: the stored defaults or the last dialog
            // result.
            getPresenter().submitGifts(saleManName,saleManCode);

        } else if (i == R.id.tv_yyy) {
            showSaleManDialog();

        }
    }

    public void showSaleManDialog(){
        // The dialog is kept in a field so that its callbacks can dismiss it.
        saleManDialog = PosSaleManDialog.newInstance("\u8425\u4e1a\u5458", "\u8bf7\u8f93\u5165\u8425\u4e1a\u5458\u5de5\u53f7/\u624b\u673a\u53f7", "text", this,this, new PosSaleManDialog.SalesmanCallback() {
            @Override
            public void onCancel(DialogFragment d) {
                saleManDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onResult(DialogFragment d,SalesInfo salesInfo,String v) {
                // A null salesInfo leaves the dialog open, shows a toast and keeps the previous
                // salesperson.
                if(salesInfo != null){
                    saleManView.setText(Html.fromHtml("<font color = '#000000'>\u8425\u4e1a\u5458\uff1a      "+"</font><font color = '#333333'>" + salesInfo.getName() + "</font>"));

                    saleManName=salesInfo.getName();
                    saleManCode=salesInfo.getCode();

                    saleManDialog.dismissAllowingStateLoss();

                } else{
                    showToast("\u672a\u83b7\u53d6\u5230\u8425\u4e1a\u5458\u4fe1\u606f");
                }
            }
        });
        saleManDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread; the isFinishing check stops finish from being called again on a
     * screen that is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReInitEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Light status-bar mode is reapplied on every resume.
        StatusBarUtil.setLightMode(this);
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        // Reports the resume to the monitor, passing the refer URL extra when the intent carries
        // one.
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosGiftDistributionActivity", "com.quarinex.pos.activity.PosGiftDistributionActivity", "onResume", false, new Object[]{}, null, Void.TYPE, 0,  null,  null, "", null, null, null, referUrl);

    }
}
