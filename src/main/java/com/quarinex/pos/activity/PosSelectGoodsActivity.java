/*
 * Shows a list of goods to step through and pick from, with PosSelectGoodsPresenter keeping the
 * list and the current position. onCreate hands the presenter the rows and flags from the intent
 * bundle, and the adapter reports picks through ActivityCallback. The presenter opens each goods
 * detail through navigateTo with request code 1. The result then decides which position is shown
 * next, and the submit button sends the final choice.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosSelectGoodsAdapter;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosSelectGoodsContract;
import com.quarinex.pos.presenter.PosSelectGoodsPresenter;
import com.quarinex.router.Router;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import route.Route;

@Route(path = "goodsselect")
public class PosSelectGoodsActivity extends BaseRecyclerRefreshActivity<
        PosSelectGoodsContract.View,
        PosSelectGoodsPresenter,
        QueryGoodsResponse.ProductsBean.RowsBean>
        implements PosSelectGoodsContract.View, PosSelectGoodsContract.ActivityCallback {

    /**
     * Declared but not assigned in this class; onCreate reads the products into a local instead.
     */
    private QueryGoodsResponse.ProductsBean productsBean;
    private TextView submitButton;
    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_goods;
    }

    @Override
    public PosSelectGoodsPresenter createPresenter() {
        return new PosSelectGoodsPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosSelectGoodsAdapter(mContext, this);
    }



    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setLightMode(this);
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosSelectGoodsActivity",
                "com.quarinex.pos.activity.PosSelectGoodsActivity", "onResume", false, new Object[0], null, void.class,
                0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void navigateTo(String routePath, Bundle bundle) {
        // Always uses request code 1, and onActivityResult does not look at the request code.
        Router.getInstance().build(routePath).with(bundle).navigation(this, 1);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result (resultCode 0) moves to the next goods. For example, from index 2 the
        // screen shows index 3.
        if (resultCode == 0) {
            getPresenter().showGoodsAt(getPresenter().getIndex() + 1);
        }
        // An OK result jumps to the "index" the detail screen returned, or to 0 when none was set.
        if (resultCode == Activity.RESULT_OK ) {
            getPresenter().showGoodsAt(data.getIntExtra("index", 0));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        submitButton=findViewById(R.id.submit);
        EventBusHelper.register(this);
        StatusBarUtil.setTitleBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.configureTitleBarDarkMode(getTitleBarLayout(), this, "选择商品",null,true);
        Bundle bundle = getIntent().getExtras();
        // When the "products" extra is absent, the presenter is never initialised and the list
        // stays empty.
        QueryGoodsResponse.ProductsBean products = (QueryGoodsResponse.ProductsBean) bundle.getSerializable("products");
        if(products!=null){
            // Each boolean flag defaults to false when the caller does not set it.
            getPresenter().initData(products.getRows(),bundle.getString("posid"),bundle.getString("uid"),bundle.getBoolean("isZenPin",false)
                    ,bundle.getBoolean("isNewAddCart",false),bundle.getBoolean("is_withholding_mode",false),bundle.getBoolean("is_XQgoodsxianjinxianchu",false));
        }
        submitButton.setOnClickListener(this::onClick);



    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Here unregistration happens after super.onDestroy, unlike the ordering in the gift tier
        // screen.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InitShopCarEvent event) {
        // Only a shopping-cart reset whose source is "1" closes this screen; other sources are
        // ignored.
        if(TextUtils.equals("1",
                event.source)){
            finishActivity();
        }

    }

    /**
     * Shared click handler that acts only on the submit view, so attaching it to other views does
     * nothing.
     */
    public void  onClick(View view){
        if(view.getId()==R.id.submit){
            getPresenter().submit();
        }
    }




}
