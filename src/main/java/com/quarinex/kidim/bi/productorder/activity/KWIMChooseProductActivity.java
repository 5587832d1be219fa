/*
 * Lets the user pick products from one order and send them into the chat as a single batch
 * message. initIntentData reads the order id and asks the presenter to load that order's products,
 * which come back through showProductList and fill the list in selectable mode. Selection changes
 * arrive as bus events and rebuild selectedProducts, which also enables or disables the confirm
 * button. Confirming turns the selection into one message sent through the configured chat sender,
 * and a chat message from the current user closes the screen. The screen also reloads after a
 * login event meant for it.
 */
package com.quarinex.kidim.bi.productorder.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.kwim.KwimMessage;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.productorder.event.KWIMProductOrderSelectedEvent;
import com.quarinex.kidim.bi.productorder.model.ProductOrderModel;
import com.quarinex.kidim.msg.model.ChatBatchCommodityMsgBody;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.ui.base.BaseActivity;
import com.quarinex.kidim.ui.view.TitleBarLayout;

import com.quarinex.component.util.ViewClickHelper;

import java.util.ArrayList;
import java.util.List;

import tools.AnalyticsTracker;

import imconfig.ConfigManager;

import orderadapter.ProductOrderAdapter;

import ordermvp.ProductOrderPresenter;
import ordermvp.ProductOrderView;

import imsdk.AppContextHolder;

public class KWIMChooseProductActivity extends BaseActivity implements View.OnClickListener,ProductOrderView {

    private TitleBarLayout titleBar;
    private RecyclerView productList;
    private TextView sureButton;

    private String orderId;

    private ProductOrderPresenter presenter;

    /**
     * Rebuilt from scratch on each non-empty selection event; it is null until the first one
     * arrives.
     */
    private List<ProductOrderModel> selectedProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so it already exists if the base setup calls
        // initIntentData, which uses it at once.
        presenter = new ProductOrderPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so the three @Subscribe handlers below are called
        // only in between.
        BusManager.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackPageStart("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.trackPageEnd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.kidim_activity_product_order_multiple_select;
    }

    @Override
    public void initIntentData() {
        if(getIntent() != null){
            orderId = getIntent().getStringExtra("orderId");
            // Loads only when an intent is present; orderId may still be null if the extra is
            // missing.
            presenter.loadProductOrders(orderId);
        }
    }

    @Override
    public void initView(View view) {
        initTitleBar();
        productList = (RecyclerView) findViewById(R.id.rv_kidim_order_select_list);
        productList.setLayoutManager(new LinearLayoutManager(this));
        sureButton = (TextView) findViewById(R.id.tv_sure_order_list);
        ViewClickHelper.setClickListener(sureButton,this);
    }

    private void initTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.layout_titlebar);
        titleBar.setTitle(getString(R.string.im_select_product));
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setBottomDivideView(R.color.title_bar_divide);
    }

    @Override
    public void refreshProducts() {
        // Only clears the loading indicator; the list itself is filled by showProductList.
        hideLoadingProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.unregister(this);
        // Unregistered from the bus before the presenter is detached, so no handler reaches it
        // afterwards.
        ProductOrderPresenter presenter = this.presenter;
        if(presenter != null){
            presenter.detachView();
        }
    }

    @Override
    public void onPostInit() {

    }

    @Override
    public void showProductList(List<ProductOrderModel> productList) {
        if(productList != null && !productList.isEmpty()){
            // A null or empty result leaves the list without an adapter. This screen uses mode 1,
            // while KWIMProductListActivity uses 0.
            ProductOrderAdapter adapter = new ProductOrderAdapter(this,1);
            adapter.addItems(productList);
            this.productList.setAdapter(adapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWIMProductOrderSelectedEvent event){
        if(event != null){
            List<ProductOrderModel> productOrderModels = event.getProductOrderModels();
            // An empty or missing list returns early, so the previous selection and button state
            // are kept.
            if(productOrderModels == null || productOrderModels.isEmpty()){
                return ;
            }
            selectedProducts = new ArrayList<>();
            for(ProductOrderModel productOrderModel:productOrderModels){
                if(productOrderModel != null && productOrderModel.isSelected()){
                    selectedProducts.add(productOrderModel);
                }
            }
            // The confirm button is coloured and enabled only while at least one product is
            // selected.
            if(!selectedProducts.isEmpty()){
                sureButton.setBackgroundColor(getResources().getColor(R.color.kidim_FF6EA2));
                sureButton.setEnabled(true);
            }else {
                sureButton.setBackgroundColor(getResources().getColor(R.color.kidim_CCCCCC));
                sureButton.setEnabled(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(LoginEvent event) {
        // Login events carry an id. Only the one matching this screen's provideId triggers a
        // reload, and only once an order id is known.
        if (event.getEventid() != provideId()) {
            return;
        }
        if(presenter != null && !TextUtils.isEmpty(orderId)){
            presenter.loadProductOrders(orderId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatMsg chatMsg){
        // Any chat message sent by the logged-in user closes this screen, not only the batch
        // message sent from here.
        if(chatMsg != null && TextUtils.equals(chatMsg.getFromUserID(),AppContextHolder.getInstance().getUserId())){
            finish();
        }
    }


    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure_order_list) {
                AnalyticsTracker.trackEvent("");
                // Nothing is built or sent without a selection.
                if(selectedProducts != null && !selectedProducts.isEmpty()){
                    ChatBatchCommodityMsgBody chatBatchCommodityMsgBody = new ChatBatchCommodityMsgBody();
                    List<ChatBatchCommodityMsgBody.GoodsInfo> goodsInfos = new ArrayList<>();
                    for(ProductOrderModel model:selectedProducts){
                        // Each selected product becomes one goods entry with its logo, sold price,
                        // SKU id and title, in selection order.
                        ChatBatchCommodityMsgBody.GoodsInfo chatCommodityMsgBody = new ChatBatchCommodityMsgBody.GoodsInfo();
                        chatCommodityMsgBody.setIcon(model.getItemLogo());
                        chatCommodityMsgBody.setPrice(model.getItemSoldPrice());
                        chatCommodityMsgBody.setSkuid(model.getItemSkuId());
                        chatCommodityMsgBody.setTitle(model.getItemTitle());
                        goodsInfos.add(chatCommodityMsgBody);
                    }
                    chatBatchCommodityMsgBody.goodsInfos = goodsInfos;
                    KwimMessage chatMessage = new KwimMessage();
                    chatMessage.setMsgContentType(515);
                    // The body is carried in the message content as its JSON string.
                    chatMessage.setMsgContent(chatBatchCommodityMsgBody.toJsonString());
                    // If the config manager or its chat sender is missing, the message is dropped
                    // without notice and the screen stays open.
                    if(ConfigManager.getInstance() != null && ConfigManager.getInstance().getChatSender() != null){
                        ConfigManager.getInstance().getChatSender().sendMessage(KWIMChooseProductActivity.this,chatMessage);
                    }
                }
        }
    }

}
