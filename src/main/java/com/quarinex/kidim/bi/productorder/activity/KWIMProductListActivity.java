/*
 * Shows a fixed list of an order's products passed in the intent, with no presenter or reload.
 * initIntentData reads the title and a JSON array of products, and onPostInit sets the title and
 * parses the array into the list. titleBar and productList are assigned in initView, so onPostInit
 * depends on initView having run first.
 */
package com.quarinex.kidim.bi.productorder.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.productorder.model.ProductOrderModel;
import com.quarinex.kidim.ui.base.BaseActivity;
import com.quarinex.kidim.ui.view.TitleBarLayout;

import java.util.List;

import orderadapter.ProductOrderAdapter;

public class KWIMProductListActivity extends BaseActivity {

    private TitleBarLayout titleBar;
    private RecyclerView productList;

    private String orderTitle;
    private String orderList;

    @Override
    public int getLayoutId() {
        return R.layout.kidim_activity_product_order_list;
    }

    @Override
    public void initIntentData() {
        if(getIntent() != null){
            orderTitle = getIntent().getStringExtra("orderTitle");
            orderList = getIntent().getStringExtra("orderList");
        }
    }

    @Override
    public void initView(View view) {
        initTitleBar();
        productList = (RecyclerView) findViewById(R.id.rv_kidim_order_list);
        productList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onPostInit() {
        // Without a title extra, the title bar keeps its default title.
        if (!TextUtils.isEmpty(orderTitle)) {
            titleBar.setTitle(orderTitle);
        }
        if(!TextUtils.isEmpty(orderList)){
            try{
                // fastjson maps each array element to a ProductOrderModel. Malformed JSON is
                // caught below and leaves the list without an adapter, with no message shown.
                List<ProductOrderModel> orderModels = JSON.parseArray(orderList,ProductOrderModel.class);
                if(orderModels != null){
                    // This screen uses mode 0, while the product-selection screen uses 1.
                    ProductOrderAdapter adapter = new ProductOrderAdapter(this,0);
                    adapter.addItems(orderModels);
                    productList.setAdapter(adapter);
                }
            }catch (Exception e){
            }
        }
    }


    private void initTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.layout_titlebar);
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setBottomDivideView(R.color.title_bar_divide);
    }
}
