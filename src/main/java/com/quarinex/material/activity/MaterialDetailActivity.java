/*
 * Shows one Material in a detail page and lets the user confirm it. The material arrives as a
 * Parcelable under KEY_MATERIAL and the caller's id under key_provide_id. initData sets the title
 * and adds the view the material supplies. Confirming posts a MaterialEvent with that id and
 * closes the page, which lets a listening page with the same provideId(), such as
 * MaterialCategoryActivity, hand the material back.
 */
package com.quarinex.material.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.event.MaterialEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.view.MaterialView;
import com.quarinex.monitor.Monitor;

import network.ServiceFactory;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import constants.ApiPaths;
import service.ProductService;

import route.Route;

@Route(path = "resourse_shop_detail")
public class MaterialDetailActivity extends BSBaseActivity {

    public TitleBarLayout titleBar;
    public FrameLayout container;

    private Material material;

    private int provideId;

    /**
     * Only the material is put in the intent, so a page started here reads provideId as 0.
     */
    public static void start(Context context, Material material) {
        Intent intent = new Intent(context, MaterialDetailActivity.class);
        intent.putExtra("KEY_MATERIAL", material);
        context.startActivity(intent);
    }

    private void initData() {
        Parcelable materialParcelable = getIntent().getParcelableExtra("KEY_MATERIAL");
        // Defaults to 0 when the extra is missing.
        provideId = getIntent().getIntExtra("key_provide_id", 0);
        // Anything that is not a Material is ignored and material stays null, so confirm does
        // nothing.
        if (materialParcelable != null && materialParcelable instanceof Material) {
            material = (Material) materialParcelable;
            // Falls back to the default detail title when the material has no name.
            titleBar.setTitle(TextUtils.isEmpty(material.name) ? getString(R.string.page_material_detail) : material.name);

            // The material chooses its own view type; the view is filled and then placed in the
            // container.
            MaterialView materialView = material.getMaterialView(this);
            materialView.setMaterial(material);
            container.addView(materialView);
        }
    }

    @Override
    public ExBasePresenter createPresenter() {
        // No presenter is used on this page.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_detail_activity;
    }


    public void onClickConfirm(View view) {
        if(material!=null) {
            // Confirm works only once a material was loaded, and the event's id routes it to the
            // page with the matching provideId().
            EventBusHelper.post(new MaterialEvent(provideId, material));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.tbl_title);
        container = findViewById(R.id.fl_container);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirm(v);
            }
        });
        TitleBarHelper.setupTitleBarWithNav(titleBar, this, getString(R.string.page_material_detail), true);
        StatusBarUtil.setupStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, true);

        // initData runs after the views are found because it writes into titleBar and container.
        initData();
    }

    private void requestProductDetail() {
        // Requires material to be non-null, since its product_id is read here. The request is tied
        // to the activity lifecycle through bindToLifecycle.
        ServiceFactory.create(ProductService.class)
                .requestProduct(ApiPaths.PRODUCT_DETAIL, material.product_id, BSInternal.getInstance().getPlatformNum())
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports the page entry to Monitor with the referring URL extra, or null when there is no
        // intent.
        String key_refer_url = getIntent()!=null? getIntent().getStringExtra("key_refer_url"):null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialDetailActivity", "com.quarinex.material.activity.MaterialDetailActivity",
                "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, key_refer_url);
    }
}
