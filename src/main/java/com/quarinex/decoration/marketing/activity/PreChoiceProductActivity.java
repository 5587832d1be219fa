/*
 * Start screen for picking an activity product, with three routes: a specs choice, a product
 * search and an add dialog. The isshowspecs and isshowservice extras, both true by default, decide
 * whether the specs row shows, which specs route opens, whether the search offers services, and
 * the choice label. Leaving by back or navigation posts FinishEvent. A GoodsDetailEvent,
 * ProductListEvent or GoodsIdEvent on the bus closes the page without it, and the search screen
 * posts the last two when a product is picked.
 */
package com.quarinex.decoration.marketing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.utils.ProductDialogHelper;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import marketingevent.FinishEvent;

import route.Route;

import goodsevent.GoodsDetailEvent;
import goodsevent.GoodsIdEvent;
import goodsevent.ProductListEvent;

@Route(path = "prechoiceproduct")
public class PreChoiceProductActivity extends BSBaseActivity {


    public TitleBarLayout titleBar;
    public RelativeLayout specsLayout;
    public ImageView toggleView;
    public LinearLayout choiceView;
    public TextView choiceText;
    public RelativeLayout addLayout;

    private boolean showSpecs;
    private boolean showService;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_pre_choice_product;
    }

    @Override
    public ExBasePresenter createPresenter() {
        // The screen loads nothing itself, so it supplies no presenter.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        titleBar =  findViewById(R.id.title_bar);
        specsLayout =  findViewById(R.id.specs_layout);
        toggleView =  findViewById(R.id.toggle);
        choiceView =  findViewById(R.id.choice);
        choiceText =  findViewById(R.id.tv_choice);
        addLayout =  findViewById(R.id.add);

        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "选择活动商品", null, true);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFromNavigation(PreChoiceProductActivity.this);

            }
        });
        // Both flags default to true when the extras are missing; initView runs after they are
        // read because it branches on them.
        showSpecs = getIntent().getBooleanExtra("isshowspecs", true);
        showService = getIntent().getBooleanExtra("isshowservice",true);

        initView();
    }

    private void initView() {

        if (showSpecs) {
            specsLayout.setVisibility(View.VISIBLE);
            toggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without services the specschoiceadvancdsale route opens instead of
                    // specschoice; both use request code 100.
                    if (!isShowService(PreChoiceProductActivity.this)) {
                        Router.getInstance().build("specschoiceadvancdsale").navigation(PreChoiceProductActivity.this, 100);
                    } else {
                        Router.getInstance().build("specschoice").navigation(PreChoiceProductActivity.this, 100);
                    }
                }
            });
        } else {
            specsLayout.setVisibility(View.GONE);
        }
        choiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes showService to the search screen under the key MarketingSearchV3Activity
                // reads, so both screens agree on showing services.
                bundle.putBoolean("showService",isShowService(PreChoiceProductActivity.this));
                Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(PreChoiceProductActivity.getActivityContext(PreChoiceProductActivity.this));
            }
        });
        // ignore repeated taps within one second
        RxView.clicks(addLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Each accepted tap builds a fresh ProductDialogHelper for this activity
                        // and shows it.
                        ProductDialogHelper helper = new ProductDialogHelper(PreChoiceProductActivity.this);
                        helper.show();
                    }
                });
        // Without services the choice row gets a different label in place of the layout's text.
        if (!showService){
            choiceText.setText("选择商品");
        }
    }

    @Override
    public void onBackPressed() {
        finishWithEvent();
    }

    public static void backFromNavigation(PreChoiceProductActivity dc) {
        dc.finishWithEvent();
    }

    private void finishWithEvent() {
        // Unlike the bus-triggered closes below, leaving this way posts FinishEvent before
        // finishing.
        EventBusHelper.post(new FinishEvent());
        finishActivity();
    }

    public static boolean isShowService(PreChoiceProductActivity preChoiceProductActivity){
        return preChoiceProductActivity.showService;
    }

    public static Activity getActivityContext(PreChoiceProductActivity activity){
        // Returns the base class's mContext, which the choice listener uses as the navigation
        // source for the search screen.
        return activity.mContext;
    }

    // close this page once a product has been chosen elsewhere
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsDetailEvent event) {
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        // MarketingSearchV3Activity posts this when a ProductInfo is picked with fromType 0.
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent event) {
        // MarketingSearchV3Activity posts this when a salable marketing item is picked.
        finishActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // Same Monitor entry report as the search screen, sent on every resume with the
        // key_refer_url extra.
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.PreChoiceProductActivity", "com.quarinex.decoration.marketing.activity.PreChoiceProductActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
