/*
 * Shows one material full-screen for preview, taken from the intent's "KEY_MATERIAL" parcel or
 * else loaded by id through MaterialPreviewPresenter, with an empty state when neither is given.
 * showMaterialView reports the view to MaterialService and then adds the material's own view to
 * the container, keeping it when it is a product view. Sharing a product material takes two events
 * in turn. A MaterialChooseProductEvent tagged with this screen's id stores the material and share
 * type and opens the product store list in choose mode. A later MaterialShareProductEvent binds
 * the chosen product to the product view and shares it. chosenMaterial is the state that links
 * these two events.
 */
package com.quarinex.material.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.event.MaterialActionEvent;
import com.quarinex.material.event.MaterialChooseProductEvent;
import com.quarinex.material.event.MaterialShareProductEvent;
import com.quarinex.material.manager.MaterialPicShareManager;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.presenter.MaterialPreviewContract;
import com.quarinex.material.presenter.MaterialPreviewPresenter;
import com.quarinex.material.view.MaterialPosterView;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.material.view.MaterialView;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import constant.MaterialConstants;
import network.ServiceFactory;
import service.MaterialService;
import com.quarinex.component.util.statusbar.StatusBarUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import route.Route;

@Route(path = "product_material_preview")
public class MaterialProductPreviewActivity extends BSBaseActivity implements MaterialPreviewContract.View {
    public TitleBarLayout titleBarLayout;
    public FrameLayout containerLayout;
    public StateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    private MaterialProductView productView;
    private Material material;
    /**
     * Non-null only between a matching choose event and the next share event. It gates whether a
     * share event is acted on.
     */
    private Material chosenMaterial;
    private String materialId;
    private MaterialPicShareManager.ShareType chosenShareType;

    /**
     * Pull-to-refresh and load-more are both turned off because the screen shows a single item.
     */
    private void disableRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void setupTitleBar() {
        TitleBarHelper.setupTitleBar(titleBarLayout, this, "预览素材", null, true);
        StatusBarUtil.setStatusBarBackground(MaterialProductPreviewActivity.this, titleBarLayout, R.drawable.bzui_titlebar_background, false);
    }

    private void loadMaterial(boolean showDialog) {
        ((MaterialPreviewPresenter) mPresenter).getMaterialDetail(materialId, showDialog);
    }

    private void showEmptyView() {
        stateLayout.showEmpty();
    }

    /**
     * material must be non-null here. For a product view, setChooseType with provideId makes its
     * events come back tagged with this screen's id.
     */
    private void showMaterialView() {

        reportMaterialView();
        MaterialView materialView = material.getMaterialView(this);
        if (materialView instanceof MaterialProductView) {
            productView = (MaterialProductView) materialView;
            ((MaterialProductView) materialView).setShowQrCodePic(true);
            ((MaterialProductView) materialView).setChooseType(this.provideId());
        } else if (materialView instanceof MaterialPosterView) {
            // A poster gets the full screen height with its own width and is centered horizontally
            // in the container.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.getScreenHeight(this));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            ((MaterialPosterView) materialView).setLayoutParams(layoutParams);
        }
        materialView.setMaterial(material);
        // Adds a view on each call, so the material is expected to be set once, either from the
        // intent or from the presenter.
        containerLayout.addView(materialView);

    }

    public void onShareAction() {

    }

    public void onDownloadAction() {

    }

    /**
     * Extras are added only when present. initData then prefers the parcel over the id.
     */
    public static void launch(Context context, Material material, String materialId) {
        Intent intent = new Intent(context, MaterialProductPreviewActivity.class);
        if (material != null) {
            intent.putExtra("KEY_MATERIAL", material);
        }
        if (!TextUtils.isEmpty(materialId)) {
            intent.putExtra("key_material_id", materialId);
        }
        context.startActivity(intent);
    }

    private void initData() {

        Parcelable parcelable = getIntent().getParcelableExtra("KEY_MATERIAL");
        this.materialId = getIntent().getStringExtra("key_material_id");
        // A parcel that is not a Material is treated like a missing one, and the id is tried next.
        if (parcelable != null && parcelable instanceof Material) {
            this.material = (Material) parcelable;
            showMaterialView();
        } else if (!TextUtils.isEmpty(materialId)) {
            loadMaterial(true);
        } else {
            showEmptyView();
        }

    }

    @Override
    public void setMaterial(Material material) {
        this.material = material;
        showMaterialView();
    }

    @Override
    public void onEmptyState() {
        showEmptyView();
    }

    @Override
    public ExBasePresenter createPresenter() {
        return new MaterialPreviewPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_preview_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the status bar transparent before super.onCreate, and the views are looked up only
        // after it.
        StatusBarUtils.setStatusBarTran(this);
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.tbl_title);
        containerLayout = (FrameLayout) findViewById(R.id.fl_container);
        stateLayout = (StateLayout) findViewById(R.id.st_state_layout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_layout);
        setupTitleBar();
        disableRefresh();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialChooseProductEvent productEvent) {
        // Events for another screen clear any pending choice, so a later share event will not act
        // on a stale material.
        if (productEvent.getEventid() != provideId()) {
            chosenMaterial = null;
            return;
        }
        if (productEvent.material == null) {
            chosenMaterial = null;
            return;
        }

        chosenMaterial = productEvent.material;
        chosenShareType = productEvent.shareType;
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_choose_product", true);
        // Opens the store list in choose mode. The chosen product comes back as a
        // MaterialShareProductEvent.
        Router.getInstance().build("product_store_list").with(bundle).navigation(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialShareProductEvent event) {
        MaterialGoodsModel productInfoModel = event.productInfoModel;
        if (productInfoModel == null) {
            return;
        }
        // Only acts when a choice is pending, so a share event without a prior matching choose
        // event is ignored.
        if (chosenMaterial == null) {
            return;
        }
        // With a poster or other non-product view, productView stays null and nothing is shared,
        // but the choice is still cleared below.
        if (productView != null) {
            productView.setData(productInfoModel);

            productView.shareMaterial(chosenShareType);
        }
        // Cleared after use so that each choice shares at most once.
        chosenMaterial = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialActionEvent event) {
        if (event == null) {
            return;
        }
        // Only actions tagged with this screen's id are handled. 3 goes to onShareAction, 4 goes
        // to onDownloadAction, and any other action is ignored.
        if (event.getEventid() != provideId()) {
            return;
        }
        if (event.action == 3) {
            onShareAction();
        } else if (event.action == 4) {
            onDownloadAction();
        }

    }

    /**
     * Reports the view for the material's product_id and the platform number. Both the result and
     * any error are dropped, and bindToLifecycle ties the request to the activity's lifecycle.
     */
    private void reportMaterialView(){
        if (material == null) {
            return;
        }
        ServiceFactory.create(MaterialService.class)

                .reportView(MaterialConstants.VIEW_REPORT_URL, material.product_id, BSInternal.getInstance().getPlatformNum())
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
        // Reports page entry on each resume with the referral URL, or null when the intent lacks
        // one. Unlike the list page, it passes an empty tag and no refer key.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialProductPreviewActivity",
                "com.quarinex.material.activity.MaterialProductPreviewActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }


}
