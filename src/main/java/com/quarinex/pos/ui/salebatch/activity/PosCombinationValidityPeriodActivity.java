/*
 * Shows a combination product's main goods, with its title and quantity taken from the "products"
 * extra, above a recycler list whose row type is the goods row's VecBindPoBean. The row count for
 * a validity-period entry is edited through an input dialog. onCreate binds the views, subscribes
 * to event-bus scan results and hands the intent extras to the presenter. A barcode reaches
 * searchByInput from the search button, the Enter key or a matching scan event. The submit button
 * calls the presenter's submit.
 */
package com.quarinex.pos.ui.salebatch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;
import com.quarinex.pos.presenter.PosCombinationValidityPeriodContract;
import com.quarinex.pos.presenter.PosCombinationValidityPeriodPresenter;
import com.quarinex.pos.ui.salebatch.adapter.PosCombinationValidityPeriodOldAdapter;
import com.quarinex.pos.util.NotNullBigDecimal;
import com.quarinex.router.Router;

import app.format.ToastUtils2;
import app.callback.CancelListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import route.Route;

/**
 * The activity is both the contract view and the value-click listener, and createRecyclerAdapter
 * passes this same instance to the adapter.
 */
@Route(path = "goodcombinationsselect")
public class PosCombinationValidityPeriodActivity extends BaseRecyclerRefreshActivity<PosCombinationValidityPeriodContract.View, PosCombinationValidityPeriodPresenter, QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean> implements PosCombinationValidityPeriodContract.View, PosCombinationValidityPeriodContract.ValueClickListener {

    /**
     * These view fields are null until onCreate binds them, so nothing may touch them before
     * super.onCreate and the findViewById calls have run.
     */
    public EditText searchEdit;
    public TextView searchButton;
    public ImageView scanButton;
    public TextView goodsNameView;
    public TextView goodsCountView;
    public TextView submitButton;

    /**
     * Read from the "products" extra in onCreate, and used both for the presenter's initData and
     * for the header title and count.
     */
    private QueryGoodsResponse.ProductsBean.RowsBean goods;
    private List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_combination_validity_period;
    }

    @Override
    public PosCombinationValidityPeriodPresenter createPresenter() {
        return new PosCombinationValidityPeriodPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosCombinationValidityPeriodOldAdapter(this);
    }

    private void queryByBarCode(String query){

    }

    /**
     * Dispatches on the clicked view's id. The scan branch clears the edit box before opening
     * "lsscan", so the old code is gone when the scanned one is written in.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            searchByInput();
        } else if (v.getId() == R.id.iv_scan) {
            searchEdit.setText("");
            // The callbackName "queryValCode" must stay equal to the string onEventMainThread
            // filters on, or scan results from this page will be ignored.
            Router.getInstance().build("lsscan")
                    .withString("type", "3")
                    .withString("callbackName", "queryValCode")
                    .navigation(mContext);
        } else if (v.getId() == R.id.submit) {
            getPresenter().submit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchButton = (TextView) findViewById(R.id.search);
        scanButton = (ImageView) findViewById(R.id.iv_scan);
        submitButton = (TextView) findViewById(R.id.submit);
        goodsNameView = (TextView) findViewById(R.id.tv_main_goods_name);
        goodsCountView = (TextView) findViewById(R.id.tv_main_goods_count);
        scanButton.setOnClickListener(this::onClick);
        submitButton.setOnClickListener(this::onClick);
        searchButton.setOnClickListener(this::onClick);
        // Registered here and unregistered in onDestroy, so scan events reach only a living
        // activity.
        EventBusHelper.register(this);
        StatusBarUtil.setStatusBarDrawable(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBar(getTitleBarLayout(), this, "组合效期", null, true);

        // initData gets the goods plus the remaining extras, with defaults of 0 for index and
        // false for both flags when an extra is absent.
        goods = (QueryGoodsResponse.ProductsBean.RowsBean) getIntent().getSerializableExtra("products");
        getPresenter().initData(goods, getIntent().getStringExtra("posid"), getIntent().getStringExtra("uid"),
                getIntent().getIntExtra("index", 0), getIntent().getBooleanExtra("isUpdate", false)
                , getIntent().getBooleanExtra("isZenPin", false));
        //设置输入框回车监听
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // keyEvent is null when the soft keyboard's action button fires, so only a real
                // Enter key searches. Checking ACTION_DOWN alone stops the same press from
                // searching again on key up. Returning true consumes it.
                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    searchByInput();
                    return true;
                }
                return false;
            }
        });

        // A null or empty title falls back to "", so the header reads "主商品：" rather than printing
        // null.
        String goodsName = goods.getSkuTitle();
        if (TextUtils.isEmpty(goodsName)) {
            goodsName = "";
        }
        goodsNameView.setText("主商品：" + goodsName);

        // The count defaults to 1 when number is null or empty, so an absent value shows "x1" and
        // "3" shows "x3".
        int count = 1;
        if (!TextUtils.isEmpty(goods.getNumber())) {
            count = Integer.parseInt(goods.getNumber());
        }
        goodsCountView.setText("x" + count);
    }

    /**
     * 扫描完后进行查询
     */
    private void searchByInput() {
        // An empty box shows the scan prompt instead of starting a query.
        String efficacyCode = searchEdit.getText().toString();
        if (TextUtils.isEmpty(efficacyCode)) {
            showToast("请扫描效期条码");
        } else {
            queryByBarCode(efficacyCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Every LSScanToH5Event arrives here, and only those tagged "queryValCode" are handled. An
        // empty scan result is dropped, and otherwise the code is put into the edit box and
        // queried.
        if (TextUtils.equals("queryValCode", event.getH5CallBack())) {
            String efficacyCode = event.getScanResult();
            if (!TextUtils.isEmpty(efficacyCode)){
                searchEdit.setText(efficacyCode);
                queryByBarCode(efficacyCode);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setLightMode(this);
        // The refer URL is null when there is no intent; it is passed to the monitor together with
        // this class name and "onResume".
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.ui.salebatch.activity.PosCombinationValidityPeriodActivity",
                "com.quarinex.pos.ui.salebatch.activity.PosCombinationValidityPeriodActivity", "onResume", false,
                new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void setValueOnClickListener(SingleValidityPeriodResponse2.ResultBean.DetailListBean bean) {
        // Checks the typed quantity against 0 and the row's amount. With amount 5, entering -1
        // shows the "not below 0" toast, 6 shows the "not above stock" toast, and 0 through 5 are
        // stored as the row count and the list is redrawn.
        PosInputDialog.createWithContent("提示", "请输入数量", "", "number", new CancelListener() {
            @Override
            public void onSuccess(String text) {
                if (new NotNullBigDecimal(text).compareTo(new NotNullBigDecimal("0")) < 0) {
                    ToastUtils2.showToast(mContext, "销售数量不能小于0");
                } else if (new NotNullBigDecimal(text).compareTo(new NotNullBigDecimal(bean.getAmount())) > 0) {
                    ToastUtils2.showToast(mContext, "销售数量不能大于库存数量");
                } else {
                    bean.setCount(new NotNullBigDecimal(text).intValue());
                    getRecyclerAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }

}
