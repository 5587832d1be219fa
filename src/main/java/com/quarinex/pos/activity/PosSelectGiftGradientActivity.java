/*
 * Hosts the gift-tier selection screen for one gift rule and passes user actions to
 * PosSelectGiftGradientPresenter. onCreate gives the presenter the rule, index, posid and uid from
 * the launching intent. The adapter then reports tier and SKU choices through the ActivityCallback
 * methods, which may first ask for a quantity in a dialog. The presenter answers through
 * navigateTo and setPrice, and goods chosen on the launched screen return through onActivityResult
 * to addGoods. The event bus registration, held from onCreate to onDestroy, lets a scan result
 * query gifts and a ReInitEvent close the screen.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosSelectGiftGadientAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosSelectGiftGradientContract;
import com.quarinex.pos.presenter.PosSelectGiftGradientPresenter;
import com.quarinex.router.Router;

import app.format.AmountFormatter;
import app.format.ToastUtils2;
import app.callback.CancelListener;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import route.Route;

@Route(path = "giftselectgradient")
public class PosSelectGiftGradientActivity extends BaseRecyclerRefreshActivity<
        PosSelectGiftGradientContract.View,
        PosSelectGiftGradientPresenter,
        PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean>
        implements PosSelectGiftGradientContract.View, PosSelectGiftGradientContract.ActivityCallback {

    /**
     * Shows the total amount that the presenter pushes through setPrice.
     */
    public TextView tvAmount;
    public TextView tvEnsure;
    /**
     * Search bar from the shared layout; onCreate hides it because this screen does not search.
     */
    public RelativeLayout searchLayout;

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_gift;
    }

    @Override
    public PosSelectGiftGradientPresenter createPresenter() {
        return new PosSelectGiftGradientPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosSelectGiftGadientAdapter(mContext,this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvAmount=findViewById(R.id.tv_jiner);
        tvEnsure=findViewById(R.id.tv_ensure);
        searchLayout=findViewById(R.id.search_layout);
        // Registers before the presenter is set up, so bus events can arrive while the screen
        // exists; onDestroy removes the registration.
        EventBusHelper.register(this);
        searchLayout.setVisibility(View.GONE);
        StatusBarUtil.setTitleBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.configureTitleBarDarkMode(getTitleBarLayout(), this, "赠品梯度选择",null,true);
        // The presenter needs the serialized rule, its position (0 when absent), the POS id and
        // the user id before any list interaction. If the "ruleListBean" extra is missing, a null
        // rule is passed through.
        getPresenter().initData((PosGiftSaleResponse.ResultBean.RuleListBean)getIntent().getSerializableExtra("ruleListBean")
                ,getIntent().getIntExtra("index",0),getIntent().getStringExtra("posid")
                ,getIntent().getStringExtra("uid"));
        tvEnsure.setOnClickListener(this::onEnsureClicked);

    }
    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no bus event reaches a screen that is being torn
        // down.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
    private void onEnsureClicked(View v) {
        getPresenter().submitSelection();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReInitEvent event) {
        // Skips finish() when the screen is already closing, so repeated ReInitEvents are
        // harmless.
        if(!isFinishing()){
            finish();
        }
    }

    @Override
    public void reloadData() {
        getPresenter().refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Scan results are broadcast for many callers; only those tagged with the "queryGift"
        // callback are treated as a gift lookup here.
        if (TextUtils.equals("queryGift",
                event.getH5CallBack())) {
            getPresenter().queryGiftByScan(event.getScanResult());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setLightMode(this);
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosSelectGiftGradientActivity",
                "com.quarinex.pos.activity.PosSelectGiftGradientActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Called by the adapter when a tier is chosen. Mode 2 needs a quantity before the presenter is
     * updated; every other mode updates at once.
     */
    @Override
    public void selectStage(PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean posGiftSaleResponse,int dayuzeng,int parentindex) {
        if(dayuzeng==2){//要输入赠品数量
            PosInputDialog.createWithContent("提示", "请输入数量", "", "number", new CancelListener() {
                @Override
                public void onSuccess(String text) {
                    // A negative entry shows a toast and returns, so the stage keeps its old
                    // number. For example, "-1" is rejected, while "3" is stored as the dialog
                    // number "3" and then sent to updateStage.
                    if (Integer.valueOf(text) < 0) {
                        ToastUtils2.showToast(mContext, "销售数量不能小于0");
                        return;
                    }
                    posGiftSaleResponse.setDialogNumber(text);
                    mPresenter.updateStage(posGiftSaleResponse,dayuzeng,parentindex);

                }

                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager(), null);


        }else {
            mPresenter.updateStage(posGiftSaleResponse,dayuzeng,parentindex);
        }

    }

    /**
     * Asks for a gift quantity for one SKU and accepts it only within 0..item.getAmount(). With an
     * amount of 5, entering 6 or -1 shows a toast, and entering 5 sets count2 to 5 before
     * updateSku(item, index) runs.
     */
    @Override
    public void inputSkuQuantity(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean item, int index) {
        PosInputDialog.createWithContent("提示", "请输入数量", "", "number", new CancelListener() {
            @Override
            public void onSuccess(String text) {
                if (Integer.valueOf(text) < 0) {
                    ToastUtils2.showToast(mContext, "销售数量不能小于0");
                    return;
                }
               if (Integer.valueOf(text) > item.getAmount()) {
                ToastUtils2.showToast(mContext, "选择数量大于可赠送数量");
                return;
            }
                item.setCount2(Integer.valueOf(text));
                getPresenter().updateSku(item,index);

            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);



    }

    /**
     * onSkuSelect and onSkuSubmit both pass the item straight to updateSku, so the presenter
     * treats them the same.
     */
    @Override
    public void onSkuSelect(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean item, int parentindex) {
        getPresenter().updateSku(item,parentindex);
    }

    @Override
    public void onSkuSubmit(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean item, int parentindex) {
        getPresenter().updateSku(item,parentindex);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result that carries data is used; the picked goods row and its "ValidType" go
        // to the presenter. The request code is not checked, so any OK result with data is treated
        // as a goods pick.
        if (resultCode == Activity.RESULT_OK && data != null) {
            getPresenter().addGoods((QueryGoodsResponse.ProductsBean.RowsBean) data.getSerializableExtra("products"), data.getStringExtra("ValidType"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void navigateTo(String routePath, Bundle bundle, int requestCode) {
        // Starts the route for a result so the picked goods return through onActivityResult.
        Router.getInstance().build(routePath).with(bundle).navigation(this, requestCode);
    }
    @Override
    public void setPrice(String priceAmount){
        // The amount string is formatted with AmountFormatter.formatHundredth before display.
        tvAmount.setText(AmountFormatter.formatHundredth(priceAmount));
    }
}
