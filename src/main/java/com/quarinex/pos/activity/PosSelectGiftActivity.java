/*
 * Lets the user pick gift items and their counts for one gift-sale rule, with the total amount
 * shown at the top. onCreate registers on the event bus and passes the rule, index, POS id and
 * user id from the intent to the presenter's initData. Items arrive through adapter callbacks, the
 * count dialog in askSkuCount, typed or scanned searches, and products returned from routed
 * screens through onActivityResult. Each of these ends in a presenter call, and the presenter
 * pushes the new total back through setPrice. The bus registration made in onCreate is released in
 * onDestroy.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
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
import com.quarinex.pos.adapter.PosSelectGiftAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosSelectGiftContract;
import com.quarinex.pos.presenter.PosSelectGiftPresenter;
import com.quarinex.router.Router;

import app.callback.CancelListener;
import app.format.AmountFormatter;
import app.format.ToastUtils2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import route.Route;

@Route(path = "giftselect")
public class PosSelectGiftActivity extends BaseRecyclerRefreshActivity<PosSelectGiftContract.View, PosSelectGiftPresenter, PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> implements PosSelectGiftContract.View, PosSelectGiftContract.ActionCallback {

    public TextView amountText;
    public TextView ensureButton;
    public EditText searchEdit;
    public ImageView scanIcon;
    public TextView searchButton;

    @Override
    public PosSelectGiftPresenter createPresenter() {
        return new PosSelectGiftPresenter();
    }

    /**
     * The presenter chooses the route, the bundle and the request code; any OK result comes back
     * through onActivityResult.
     */
    @Override
    public void navigateToRoute(String routeUrl, Bundle bundle, int requestCode) {
        Router.getInstance().build(routeUrl).with(bundle).navigation(this, requestCode);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosSelectGiftAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_gift;
    }

    @Override
    public void onSkuItemSelected(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean, int position) {
        getPresenter().selectSku(skuListBean, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is handled the same way when the result is OK and carries data; the
        // product and the "ValidType" string may each be null.
        if (resultCode == RESULT_OK && data != null) {
            QueryGoodsResponse.ProductsBean.RowsBean productsBean = (QueryGoodsResponse.ProductsBean.RowsBean) data.getSerializableExtra("products");
            getPresenter().onProductSelected(productsBean, data.getStringExtra("ValidType"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.tv_ensure) {
            getPresenter().confirm();
        } else if (v.getId() == R.id.search) {
            getPresenter().searchGift(searchEdit.getText().toString());
        } else if (v.getId() == R.id.iv_scan) {
            // The scan screen is opened without a request code. Its result arrives as an
            // LSScanToH5Event tagged "queryGift", which the subscriber below handles.
            Router.getInstance().build("commonscan").withString("callbackName", "queryGift").navigation(mContext);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        amountText = (TextView) findViewById(R.id.tv_jiner);
        ensureButton = (TextView) findViewById(R.id.tv_ensure);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        scanIcon = (ImageView) findViewById(R.id.iv_scan);
        searchButton = (TextView) findViewById(R.id.search);
        // Registration happens before any event can be needed and is paired with unregister in
        // onDestroy.
        EventBusHelper.register(this);
        StatusBarUtil.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.configureTitleBarDarkMode(getTitleBarLayout(), this, "选择赠品", null, true);
        getPresenter().initData((PosGiftSaleResponse.ResultBean.RuleListBean)
                getIntent().getSerializableExtra("ruleListBean"), getIntent().getIntExtra("index", 0),
                getIntent().getStringExtra("posid"), getIntent().getStringExtra("uid"));
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // soft keyboard actions arrive without a key event
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    getPresenter().searchGift(searchEdit.getText().toString());
                    return true;
                }
                // Returning false leaves other editor actions to their default handling.
                return false;
            }
        });
        ensureButton.setOnClickListener(this::onClick);
        searchButton.setOnClickListener(this::onClick);
        scanIcon.setOnClickListener(this::onClick);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops events from reaching the activity while it is torn
        // down.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Only scans tagged "queryGift", the tag this screen sends, trigger a search; scans for
        // other callbacks are ignored.
        if (TextUtils.equals("queryGift", event.getH5CallBack())) {
            getPresenter().searchGift(event.getScanResult());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReInitEvent event) {
        // A ReInitEvent closes this screen, unless it is already finishing, so finish is not
        // called twice.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setLightMode(this);
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosSelectGiftActivity", "com.quarinex.pos.activity.PosSelectGiftActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void askSkuCount(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean, int position) {
        // Opens a number-input dialog. A valid count is stored on the item and then passed to the
        // presenter the same way as a direct selection.
        PosInputDialog.createWithContent("提示", "请输入数量", "", "number", new CancelListener() {
            @Override
            public void onSuccess(String content) {
                // The dialog passes no blank input. Text that is not a number, or a number
                // outside int range, leaves the count unchanged.
                int count;
                try {
                    count = Integer.valueOf(content);
                } catch (NumberFormatException e) {
                    return;
                }
                // With an available amount of 5: an input of 3 stores 3 and selects the item, 7
                // shows the over-limit toast, and -1 shows the negative toast; in both error cases
                // the count is left unchanged.
                if (count < 0) {
                    ToastUtils2.show(mContext, "销售数量不能小于0");
                    return;
                }
                if (count > skuListBean.getAmount()) {
                    ToastUtils2.show(mContext, "选择数量大于可赠送数量");
                    return;
                }
                // The count is stored before selectSku so the presenter sees the new value.
                skuListBean.setCount2(count);
                getPresenter().selectSku(skuListBean, position);
            }

            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onSkuItemConfirmed(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean, int position) {
        getPresenter().selectSku(skuListBean, position);
    }

    @Override
    public void setPrice(String amount) {
        // The amount string from the presenter is formatted by AmountFormatter.formatHundredth
        // before it is displayed.
        amountText.setText(AmountFormatter.formatHundredth(amount));
    }
}
