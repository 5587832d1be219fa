/*
 * Lets the user choose how many units to sell from each validity-period row of one product, by
 * typing a quantity or by scanning a row's validity barcode. Rows passed to showDetailList are
 * copied into detailList, which barcode lookup searches and then loads into the adapter. A scan
 * raises a matching row's count by one, up to that row's amount. A typed quantity must lie between
 * 0 and the amount, and accepting it redraws the list and recomputes the "已选数量" total shown in
 * selectCountView.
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
import com.quarinex.pos.presenter.PosSingleValidityPeriodContract;
import com.quarinex.pos.presenter.PosSingleValidityPeriodPresenter;
import com.quarinex.pos.ui.salebatch.adapter.PosSingleValidityPeriodAdapter;
import com.quarinex.pos.util.NotNullBigDecimal;
import com.quarinex.router.Router;

import app.format.ToastUtils2;
import app.callback.CancelListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import route.Route;

@Route(path = "goodsinglesselect")
public class PosSingleValidityPeriodActivity extends BaseRecyclerRefreshActivity<PosSingleValidityPeriodContract.View, PosSingleValidityPeriodPresenter, SingleValidityPeriodResponse2.ResultBean.DetailListBean> implements PosSingleValidityPeriodContract.View, PosSingleValidityPeriodContract.ValueClickListener {

    /**
     * Shows the sum of all row counts, refreshed by updateSelectedCount.
     */
    public TextView selectCountView;
    public EditText searchEdit;
    public TextView searchButton;
    public ImageView scanButton;
    public TextView submitButton;

    private QueryGoodsResponse.ProductsBean.RowsBean goods;
    /**
     * The local copy that barcode lookup searches. It stays empty until showDetailList receives a
     * non-empty list.
     */
    private List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_single_validity_period;
    }

    @Override
    public PosSingleValidityPeriodPresenter createPresenter() {
        return new PosSingleValidityPeriodPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosSingleValidityPeriodAdapter(mContext, this);
    }

    /**
     * A null or empty list leaves the previous copy in place, so such a response cannot erase rows
     * already loaded.
     */
    @Override
    public void showDetailList(List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> list) {
        if (list != null && !list.isEmpty()) {
            detailList.clear();
            detailList.addAll(list);
        }
    }

    //扫码效期条码
    private void queryByBarCode(String query) {
        //先看本地的数据
        if (!detailList.isEmpty()) {
            // Looks only at the local copy, so before any rows arrive a scan does nothing and
            // shows no toast. Rows with an empty validity barcode never match. The loop does not
            // stop at the first hit, so every row sharing the code is handled. Example: count 2,
            // amount 3 becomes 3, and the next scan of that code gets the stock toast.
            boolean find = false;
            for (SingleValidityPeriodResponse2.ResultBean.DetailListBean detailBean : detailList) {
                if (!TextUtils.isEmpty(detailBean.getValidityBarCode()) && query.equals(detailBean.getValidityBarCode())) {
                    find = true;
                    if (detailBean.getCount() < detailBean.getAmount()) {
                        detailBean.setCount(detailBean.getCount() + 1);
                        RecyclerView.Adapter adapter = getRecyclerAdapter();
                        // The adapter is rebuilt from detailList and notified so the new count is
                        // drawn.
                        if (adapter instanceof PosSingleValidityPeriodAdapter) {
                            ((PosSingleValidityPeriodAdapter) adapter).clear();
                            ((PosSingleValidityPeriodAdapter) adapter).addAll(detailList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils2.showToast(mContext, "销售数量不能大于库存数量");
                    }
                }
            }
            // Shown only when no row carried the scanned code.
            if (!find) {
                ToastUtils2.showToast(mContext, "效期条码未匹配到对应商品");
            }
        }
    }

    /**
     * Same dispatch as the combination screen. The "queryValCode" callback name links the scan
     * page to onEventMainThread, and the edit box is cleared before scanning.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            searchByInput();
        } else if (v.getId() == R.id.iv_scan) {
            searchEdit.setText("");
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
        scanButton = (ImageView) findViewById(R.id.iv_scan);
        searchButton = (TextView) findViewById(R.id.search);
        submitButton = (TextView) findViewById(R.id.submit);
        selectCountView = (TextView) findViewById(R.id.tv_select_count);
        scanButton.setOnClickListener(this::onClick);
        searchButton.setOnClickListener(this::onClick);
        submitButton.setOnClickListener(this::onClick);
        // Paired with the unregister in onDestroy.
        EventBusHelper.register(this);
        StatusBarUtil.setStatusBarDrawable(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBar(getTitleBarLayout(), this, "选择效期", null, true);

        goods = (QueryGoodsResponse.ProductsBean.RowsBean) getIntent().getSerializableExtra("products");
        // Same extras as the combination screen plus isGzZenPin, each defaulting to false when
        // absent.
        getPresenter().initData(goods, getIntent().getStringExtra("posid"), getIntent().getStringExtra("uid"),
                getIntent().getIntExtra("index", 0), getIntent().getBooleanExtra("isUpdate", false),
                getIntent().getBooleanExtra("isZenPin", false), getIntent().getBooleanExtra("isGzZenPin", false));

        //设置输入框回车监听
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // A null keyEvent, which comes from the soft keyboard's action button, is ignored.
                // Only the Enter key-down searches, and returning true consumes it.
                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    searchByInput();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void updateSelectedCount() {
        // The cast relies on createRecyclerAdapter returning a PosSingleValidityPeriodAdapter. It
        // sums the adapter's rows, not detailList: counts 2, 0 and 3 show "已选数量：5".
        List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> datas = ((PosSingleValidityPeriodAdapter) getRecyclerAdapter()).getDataList();
        int count = 0;
        for (SingleValidityPeriodResponse2.ResultBean.DetailListBean bean : datas) {
            count += bean.getCount();
        }
        selectCountView.setText("已选数量：" + count);
    }

    /**
     * 扫描完后进行查询
     */
    private void searchByInput() {
        // Empty input prompts for a scan instead of searching.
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

    /**
     * h5扫码结果的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Only events tagged "queryValCode" are handled, and empty results are dropped before the
        // edit box is filled and queried.
        if (TextUtils.equals("queryValCode", event.getH5CallBack())) {
            String efficacyCode = event.getScanResult();
            if (!TextUtils.isEmpty(efficacyCode)) {
                searchEdit.setText(efficacyCode);
                queryByBarCode(efficacyCode);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setLightMode(this);
        // The monitor gets this class name, "onResume" and the refer URL, which is null when there
        // is no intent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.ui.salebatch.activity.PosSingleValidityPeriodActivity",
                "com.quarinex.pos.ui.salebatch.activity.PosSingleValidityPeriodActivity", "onResume", false,
                new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void setValueOnClickListener(SingleValidityPeriodResponse2.ResultBean.DetailListBean bean) {
        // Bounds are 0 and the row's amount, both inclusive. With amount 4, entering 4 is
        // accepted, 5 is refused with the stock toast and -2 with the below-zero toast. Only on
        // acceptance are the list redrawn and the total recomputed.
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
                    updateSelectedCount();
                }
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }
}
