/*
 * Shows one product's title, ERP code and barcode, lets the user pick a specification through a
 * SkuGroupLayout, and passes the pick to the presenter. onCreate reads the product and the POS id,
 * user id, index and three flags from the intent and hands them to the presenter's initData; the
 * presenter then calls showSkuList back. Each change in the layout updates selectedSku and the two
 * code labels. The ensure button either confirms selectedSku through the presenter or, after
 * showSkuList has set soldOut, simply closes the screen.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuDetailBean;
import com.quarinex.pos.presenter.PosProductVariousSpecificationContract;
import com.quarinex.pos.presenter.PosProductVariousSpecificationPresenter;
import com.quarinex.pos.view.SkuGroupLayout;

import java.util.List;

import route.Route;

@Route(path = "posproductvariousspecification")
public class PosProductVariousSpecificationActivity extends BSBaseActivity<PosProductVariousSpecificationContract.View, PosProductVariousSpecificationPresenter> implements PosProductVariousSpecificationContract.View, PosProductVariousSpecificationContract.ActionCallback {

    public TitleBarLayout titleBar;
    public ImageView icon;
    public TextView titleText;
    public TextView erpCodeText;
    public TextView barCodeText;
    public TypeFaceTextView ensureButton;
    public SkuGroupLayout skuGroupLayout;

    /**
     * Read from the "products" extra in onCreate; its codes fill the labels until a specification
     * is picked.
     */
    private QueryGoodsResponse.ProductsBean.RowsBean product;

    /**
     * Last value reported by the layout listener. It stays null until the first change, and
     * confirmSku receives it as is, so it can be null or empty.
     */
    private String selectedSku;

    /**
     * Set only by showSkuList and read by onClick to choose between confirming and closing.
     */
    private boolean soldOut = false;

    @Override
    public PosProductVariousSpecificationPresenter createPresenter() {
        return new PosProductVariousSpecificationPresenter();
    }

    @Override
    public void showSkuList(List<SpuDetailBean.SpuSkulistBean> skuList) {
        // A non-empty list fills the layout and clears soldOut. A null or empty list shows a toast
        // and sets soldOut, so the ensure button then only closes the screen.
        if (skuList != null && skuList.size() > 0) {
            skuGroupLayout.setSkuList(skuList);
            soldOut = false;
        } else {
            showToast("改商品已下架");
            soldOut = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_product_various_specification;
    }

    /**
     * Attached to the ensure button in onCreate, so the id check is the only branch.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ensure) {
            if (!soldOut) {
                getPresenter().confirmSku(selectedSku);
            } else {
                finishActivity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = (TitleBarLayout) findViewById(R.id.tbl_title);
        icon = (ImageView) findViewById(R.id.iv_icon);
        titleText = (TextView) findViewById(R.id.tv_title);
        erpCodeText = (TextView) findViewById(R.id.tv_bm);
        barCodeText = (TextView) findViewById(R.id.tv_tm);
        ensureButton = (TypeFaceTextView) findViewById(R.id.tv_ensure);
        skuGroupLayout = (SkuGroupLayout) findViewById(R.id.ly_sku);
        // Must be read before the header text below, which uses its title and codes.
        product = (QueryGoodsResponse.ProductsBean.RowsBean) getIntent().getSerializableExtra("products");
        StatusBarUtil.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarWithBack(titleBar, this, "商品规格选择");
        icon.setImageResource(R.drawable.pos_icon_father);
        titleText.setText(product.getSkuTitle());
        erpCodeText.setText("编码：" + product.getErpCode());
        barCodeText.setText("条码：" + product.getSkuBarCode());
        // Missing extras fall back to index 0 and false for all three flags; the String extras are
        // null if absent.
        getPresenter().initData(product, getIntent().getStringExtra("posid"), getIntent().getStringExtra("uid"), getIntent().getIntExtra("index", 0), getIntent().getBooleanExtra("isZenPin", false), getIntent().getBooleanExtra("isGzZenPin", false), getIntent().getBooleanExtra("isTuiHuo", false));
        skuGroupLayout.setSkuChangeListener(new SkuGroupLayout.SkuChangeListener() {
            @Override
            public void onSkuChanged(String selectSpecInfo) {
                selectedSku = selectSpecInfo;
                // An empty selection leaves the labels showing the previous codes.
                if (!TextUtils.isEmpty(selectedSku)) {
                    // The spec string is mapped back to its SKU so the labels show that SKU's
                    // codes instead of the product's.
                    SpuDetailBean.SpuSkulistBean selectedItem = skuGroupLayout.findSku(selectSpecInfo);
                    erpCodeText.setText("编码：" + selectedItem.getErpCode());
                    barCodeText.setText("条码：" + selectedItem.getBarcode());
                }
            }
        });
        ensureButton.setOnClickListener(this::onClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Light mode is reapplied on every resume, not only on first creation.
        StatusBarUtil.setLightMode(this);
        // With no intent the monitor call gets a null refer URL.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosProductVariousSpecificationActivity", "com.quarinex.pos.activity.PosProductVariousSpecificationActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }
}
