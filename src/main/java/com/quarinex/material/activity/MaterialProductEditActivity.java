/*
 * Builds the screen for adding or editing a product share material, which holds a title, a
 * description and either up to eight uploaded pictures or an existing video cover, and submits it
 * through a presenter. onCreate binds the views and then calls loadIntentData, which reads the
 * extras, fills the fields and creates the shared Uploader. Only if that returns true do the title
 * bar, listeners and media area get set up, because they depend on the uploader and the parsed
 * extras. Picked photos become PicUploadTask items in PicAdapter, and an upload listener redraws
 * the grid as they progress. On publish the input is validated, nested maps are serialized with
 * JsonHelper, and the presenter's success callbacks close the screen without the unsaved-changes
 * dialog that finish() shows.
 */
package com.quarinex.material.activity;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.album.model.Photo;
import com.quarinex.basic.adapter.AbsListAdapter;
import com.quarinex.basic.adapter.AdapterViewHolder;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.comment.utils.ImageUtils;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.AppLogger;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.fileupdownload.KWFileUpDownloadApi;
import com.quarinex.fileupdownload.file.upload.FileUploadTask;
import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.dialog.MaterialMenuDialog;
import com.quarinex.material.dialog.action.ActionMenuItem;
import com.quarinex.material.event.MaterialEditEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.MaterialVideoContent;
import com.quarinex.material.presenter.MaterialEditContract;
import com.quarinex.material.presenter.MaterialEditPresenter;
import com.quarinex.material.view.MaterialGoodsView;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.kidim.util.TextLengthFilter;
import com.daldenia.component.util.image.GlideImageHelper;
import com.daldenia.component.util.image.ImageLoader2;

import callback.CancelCallback;

import constants.ProductConsts;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonHelper;

import menu.CancelMenuItem;
import menu.MenuItem;
import menu.PicMenuItem;

import network.ServiceFactory;

import picupload.PicUploadTask;

import route.Route;

import service.ProductService;

import toolkit.EditTextHelper;
import app.format.ToastUtils2;

import uihelper.KeyboardUtil;
import com.quarinex.component.util.statusbar.StatusBarUtils;

import upload.PollingTask;
import upload.UploadItem;
import upload.UploadTask;
import upload.Uploader;

/**
 * 商品素材编辑
 */

@Route(path = "product_material_edit")
public class MaterialProductEditActivity extends BSBaseActivity implements MaterialApi.Callback, MaterialEditContract.View {
    /**
     * Caps the user's pictures; the grid adds an "add" tile while below this cap and always adds
     * one sample QR tile after the pictures.
     */
    private static final int MAX_PIC_COUNT = 8;
    public static final int MAX_TEXT_LENGTH = 300;

    public TitleBarLayout titleBar;

    public EditText descEdit;

    public TextView wordCountView;

    public GridView picGrid;

    public MaterialGoodsView goodsView;

    public EditText titleEdit;

    public View videoCoverView;

    public ImageView videoCoverImage;

    public TextView picCountView;

    /**
     * Read from "key_share_type" with a default of 0; the value 1 selects the live variant, 2 the
     * article variant and any other value the goods variant, for the title, the request params and
     * the contentType.
     */
    private int shareType;

    /**
     * Like itemPmPriceName, this is only logged and passed on to goodsView.
     */
    private String salePrice;

    private String itemPmPriceName;

    /**
     * May be null when an existing material is edited; then the goods view is hidden and
     * buildEditParams leaves out the type-specific entry and categoryId.
     */
    private MaterialGoodsModel goodsModel;

    /**
     * Null means a new material; otherwise it decides the edit title, and a non-empty product_id
     * makes checkAndSubmit call submitEdit.
     */
    private Material material;

    private PicAdapter picAdapter;

    /**
     * Created in loadIntentData and shared by every PicUploadTask; its isAllUploaded result gates
     * submission, and it is released in onDestroy.
     */
    private Uploader uploader;

    /**
     * Kept as a field so onDestroy can unregister the same instance before releasing the uploader.
     */
    private PollingTask uploadListener;

    /**
     * Set only when the edited material's content is a MaterialProductContent; it supplies the
     * existing images and video and is the source of the video that is carried over on submit.
     */
    private MaterialProductContent productContent;

    /**
     * When true, the hook methods onPicDeleted, onPickMediaStart and onBeforeSubmit are called,
     * and a successful edit also calls MaterialApi.notifyEdited.
     */
    private boolean jumpToPreview;

    /**
     * Must run after the views are bound because it writes into them. It returns false, after
     * finishing the activity, when neither a goods model nor a material was passed, and onCreate
     * then skips the rest of the setup.
     */
    private boolean loadIntentData() {
        salePrice = getIntent().getStringExtra("salePrice");
        itemPmPriceName = getIntent().getStringExtra("itemPmPriceName");
        AppLogger.log("zxl-MaterialProductEditActivity-mSalePrice:" + salePrice + " mItemPmPriceName:" + itemPmPriceName);
        goodsModel = getIntent().getParcelableExtra("key_product");
        shareType = getIntent().getIntExtra("key_share_type", 0);
        material = getIntent().getParcelableExtra("KEY_MATERIAL");
        jumpToPreview = getIntent().getBooleanExtra("key_is_jump_preview", false);
        if (goodsModel == null && material == null) {
            ToastUtils2.show(MaterialProductEditActivity.this, "商品不能为空");
            finishActivity();
            return false;
        }

        if (material != null) {
            //编辑
            MaterialContent content = material.getMaterialContent();
            if (content != null) {
                if (content instanceof MaterialProductContent) {
                    productContent = (MaterialProductContent) content;
                    descEdit.setText(productContent.desc);
                    // The counter is set by hand here because the TextWatcher that normally
                    // updates it is added later, in initListeners; 600 matches the length filter
                    // set there.
                    wordCountView.setText(String.format("%s/600", descEdit.getText().toString().length()));
                    titleEdit.setText(productContent.title);
                }
            }

            // Only the existing-material path requests product info, keyed by the material's
            // product_id.
            loadProductInfo(material.product_id);
        } else {
            //新增
            descEdit.setText("精选好礼，等你来挑选");
            titleEdit.setText(getDefaultTitle());
        }

        if (goodsModel != null) {
            goodsView.setData(goodsModel, shareType, itemPmPriceName, salePrice);
        } else {
            goodsView.setVisibility(View.GONE);
        }

        // Created before initListeners and initPicGrid run, since both use it; the first
        // constructor argument is null.
        uploader = new Uploader(null, KWFileUpDownloadApi.getInstance().getUploadManager());

        return true;
    }

    private void loadProductInfo(String productId) {
        ProductService service = ServiceFactory.create(ProductService.class);
        // The request is tied to the activity lifecycle through bindToLifecycle, and both
        // subscription and observation run on the io scheduler.
        service.requestProduct(ProductConsts.PRODUCT_TYPE, productId, BSInternal.getInstance().getPlatformNum())
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 response) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Any exception thrown while reading the SKU name yields an empty title instead of a crash.
     */
    private String getDefaultTitle() {
        try {
            return goodsModel.getSkuName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Picks one of three add/edit string pairs by shareType, using the add text when material is
     * null; for example shareType 2 with an existing material shows
     * title_text_share_material_edit.
     */
    private void updateTitleBar() {
        switch (shareType) {
            case 1: {
                TitleBarHelper.setupTitleBarWithActionNav(titleBar, MaterialProductEditActivity.this,
                        getString(material == null ? R.string.title_online_share_material_add : R.string.title_online_share_material_edit), null, true);
                break;
            }
            case 2: {
                TitleBarHelper.setupTitleBarWithActionNav(titleBar, MaterialProductEditActivity.this,
                        getString(material == null ? R.string.title_text_share_material_add : R.string.title_text_share_material_edit), null, true);
                break;
            }
            default: {
                TitleBarHelper.setupTitleBarWithActionNav(titleBar, MaterialProductEditActivity.this,
                        getString(material == null ? R.string.title_goods_share_material_add : R.string.title_goods_share_material_edit), null, true);
                break;
            }
        }

        // Colors the status bar with the same drawable as the title bar, since onCreate made the
        // status bar transparent.
        StatusBarUtil.setStatusBarColor(MaterialProductEditActivity.this, titleBar,
                R.drawable.bzui_titlebar_background, true);
    }

    /**
     * Its data list holds only PicUploadTask objects; positions past the data are synthetic tiles.
     * Layout with 3 pictures: positions 0–2 are pictures, 3 is the sample QR tile and 4 is the add
     * tile; with 8 pictures, 0–7 are pictures, 8 is the sample and there is no add tile.
     */
    public class PicAdapter extends AbsListAdapter<Object> {
        private Context context;

        public PicAdapter(Context context) {
            this.context = context;
        }

        // 末尾多出添加按钮（未满时）和示例二维码的位置
        @Override
        public int getCount() {
            int count;
            // Example: 3 pictures give 3 + 1 + 1 = 5 cells, and 8 pictures give 8 + 1 = 9 cells.
            int picCount = getDataList().size();
            if (picCount < MAX_PIC_COUNT) {
                count = picCount + 1;
            } else {
                count = picCount;
            }

            return count + 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final AdapterViewHolder holder = AdapterViewHolder.get(context, convertView, parent, R.layout.material_product_pic_item);

            // The add tile exists only below the cap, and it is always the last cell; the add
            // check comes first so that the sample tile matches only at position size.
            if (getDataList().size() < MAX_PIC_COUNT && position == getCount() - 1) {
                holder.setVisible(R.id.iv_delete, false);
                holder.setVisible(R.id.fl_upload_status, false);
                ((ImageView) holder.findView(R.id.image_view_add)).setImageResource(R.drawable.material_add_pic_icon);
                holder.findView(R.id.image_view_add).setVisibility(View.VISIBLE);
                holder.findView(R.id.image_view).setVisibility(View.GONE);
            } else if (position == getDataList().size()) {
                //示例图
                holder.setVisible(R.id.iv_delete, false);
                holder.setVisible(R.id.fl_upload_status, false);

                // The sample tile always shows a bundled drawable and has no delete or status
                // overlay.
                ImageView imageView = (ImageView) holder.findView(R.id.image_view);
                GlideImageHelper.loadResourceId(
                        MaterialProductEditActivity.this,
                        R.drawable.material_qrcode_ic,
                        imageView
                );

                holder.findView(R.id.image_view_add).setVisibility(View.GONE);
                holder.findView(R.id.image_view).setVisibility(View.VISIBLE);
            } else {
                // Only PicUploadTask items are bound; an item of any other type would leave the
                // recycled view as it was.
                final Object item = getItem(position);
                if (item instanceof PicUploadTask) {
                    final PicUploadTask task = (PicUploadTask) item;
                    holder.setVisible(R.id.iv_delete, true);
                    // There are three overlay states: on success the overlay is hidden, on failure
                    // the retry icon shows, and otherwise the in-progress text shows.
                    if (task.isSuccess()) {
                        holder.setVisible(R.id.fl_upload_status, false);
                    } else if (task.isFail()) {
                        holder.setVisible(R.id.fl_upload_status, true);
                        holder.setVisible(R.id.iv_upload_status, true);
                        holder.setVisible(R.id.tv_upload_status, false);
                    } else {
                        holder.setVisible(R.id.fl_upload_status, true);
                        holder.setVisible(R.id.iv_upload_status, false);
                        holder.setVisible(R.id.tv_upload_status, true);
                    }
                    ImageLoader2.loadUrlSmallWithListener(task.getFilePath(), (ImageView) holder.findView(R.id.image_view), null);

                    holder.findView(R.id.image_view_add).setVisibility(View.GONE);
                    holder.findView(R.id.image_view).setVisibility(View.VISIBLE);

                    // Listeners are set again on every bind because views are recycled. Retry
                    // switches the overlay to the progress text right away, before the upload
                    // listener redraws the cell.
                    holder.findView(R.id.iv_upload_status).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            task.retry();
                            holder.setVisible(R.id.iv_upload_status, false);
                            holder.setVisible(R.id.tv_upload_status, true);
                        }
                    });

                    holder.findView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The task is removed from the uploader before the adapter, so
                            // isAllUploaded no longer waits on a deleted picture.
                            uploader.remove(task);
                            picAdapter.removeItem(item);

                            //跳转预览，每次删除素材重新加载图片
                            if (jumpToPreview) {
                                onPicDeleted();
                            }
                        }
                    });
                }
            }

            return holder.getConvertView();
        }
    }

    //删除图片后的回调
    public void onPicDeleted() {

    }

    /**
     * Creates the adapter and registers the count observer before any item is added, so the first
     * notify already updates the label. The grid is then seeded either with the edited material's
     * images or with the goods cover, and only the add tile reacts to taps.
     */
    private void initPicGrid() {
        picAdapter = new PicAdapter(this);
        picAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                int picCount = picAdapter.getDataList().size();
                // The label counts the sample QR tile too; for example 3 pictures show "(4/9)" and
                // 8 show "(9/9)". The +1 is skipped only when the list holds 9 or more entries.
                if (picCount < MAX_PIC_COUNT + 1) {
                    picCount = picCount + 1;
                }
                picCountView.setText(String.format("图片数量(%d/9)", picCount));
            }
        });

        picGrid.setAdapter(picAdapter);

        if (productContent != null && productContent.images != null) {
            //编辑已发布的素材图片
            for (MaterialPicContent item : productContent.images) {
                // Existing images are wrapped with the flag true and are not started, unlike album
                // picks in onActivityResult, which pass false and call start().
                picAdapter.addItem(new PicUploadTask(uploader, item, true));
            }
            picAdapter.notifyDataSetChanged();
        } else {
            //商品默认主图
            if (goodsModel != null && !TextUtils.isEmpty(goodsModel.getCover())) {
                MaterialPicContent picContent = new MaterialPicContent();
                picContent.image = goodsModel != null ? goodsModel.getCover() : "";
                // The goods cover is seeded the same way, flagged true and not started.
                picAdapter.addItem(new PicUploadTask(uploader, picContent, true));
                picAdapter.notifyDataSetChanged();
            }
        }

        picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position test alone would also match the last cell at the cap (the sample
                // tile), so the size check is what limits this to the add tile. The remaining
                // slots go to the picker; for example 3 pictures allow 5 more.
                if (position == picAdapter.getCount() - 1 && picAdapter.getDataList().size() < MAX_PIC_COUNT) {
                    showPicMenuDialog(MAX_PIC_COUNT - picAdapter.getDataList().size());
                    //跳转预览更新图片
                    if (jumpToPreview) {
                        onPickMediaStart();
                    }
                }
            }
        });
    }

    //开始选择图片
    public void onPickMediaStart() {

    }

    /**
     * Wires text counting, length limits, scroll handling and the upload listener onto uploader,
     * and the video-preview tap. It relies on uploader already existing.
     */
    private void initListeners() {
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                wordCountView.setText(String.format("%s/600", descEdit.getText().toString().length()));
            }
        });
        // The 600-character limit matches the counter text; TextLengthFilter is given the message
        // to show when input exceeds it.
        descEdit.setFilters(new InputFilter[]{new TextLengthFilter(mContext, 600,
                "商品素材描述不能超过600字")});
        descEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the field can scroll, the parent is asked not to steal the gesture until
                // ACTION_UP, so dragging scrolls the text and not the page. Returning false lets
                // the EditText still handle the event.
                if (EditTextHelper.canScroll(descEdit)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        //标题
        titleEdit.setFilters(new InputFilter[]{new TextLengthFilter(mContext, 50,
                "商品素材标题不能超过50字")});
        titleEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (EditTextHelper.canScroll(titleEdit)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        //图片上传监听
        uploadListener = new PollingTask() {
            @Override
            public void onUploadChanged(UploadTask task, UploadItem item) {
                // Every upload change whose status is not 2 redraws the whole grid so that the
                // overlays follow each task's state; the null check covers video mode, where no
                // adapter is built.
                if (item.getUploadStatus() != 2) {
                    if (picAdapter != null) {
                        picAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        uploader.addUploadListener(uploadListener);

        videoCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The preview opens only for a material that has a non-empty video URL, and it
                // passes both the video URL and the cover URL.
                if (productContent != null && productContent.video != null && !TextUtils.isEmpty(productContent.video.url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_url", productContent.video.url);
                    bundle.putString("cover_url", productContent.video.image);
                    Router.getInstance().build("mateial_video_preview")
                            .with(bundle).navigation(MaterialProductEditActivity.this);
                }
            }
        });

    }

    //系统默认推荐上传图片最多8张，现添加第9张为默认二维码图片
    private void showPicMenuDialog(int maxNum) {
        // The menu holds a picture item limited to maxNum, an action item with this activity as
        // its callback, and a cancel item, in that order.
        PicMenuItem picMenuItem = new PicMenuItem(MaterialProductEditActivity.this, maxNum);
        ActionMenuItem actionItem = new ActionMenuItem(MaterialProductEditActivity.this, "", MaterialProductEditActivity.this);
        CancelMenuItem cancelMenuItem = new CancelMenuItem();
        List<MenuItem> list = new ArrayList<>();
        list.add(picMenuItem);
        list.add(actionItem);
        list.add(cancelMenuItem);
        MaterialMenuDialog menuDialog = MaterialMenuDialog.create(list);

        menuDialog.show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Video and pictures are exclusive: with a video URL the grid is hidden and initPicGrid is
     * never called, so picAdapter stays null. That is why getUploadedPics and getCoverImageUrl
     * check it.
     */
    private void updateMediaView() {
        if (productContent != null && productContent.video != null && !TextUtils.isEmpty(productContent.video.url)) {
            picGrid.setVisibility(View.GONE);
            videoCoverView.setVisibility(View.VISIBLE);
            updateVideoCover();
            // In video mode the label drops the count, since no picture grid is shown.
            picCountView.setText("图片数量");
        } else {
            picGrid.setVisibility(View.VISIBLE);
            videoCoverView.setVisibility(View.GONE);

            initPicGrid();
        }
    }

    private void updateVideoCover() {
        ViewGroup.LayoutParams params = buildCoverLayoutParams(productContent.video);
        videoCoverView.setLayoutParams(params);

        ImageLoader2.loadUrlScreenWidth(productContent.video.image, videoCoverImage);
    }

    /**
     * Makes the cover a square whose side is 280/750 of the screen width, using integer math; for
     * example a 1080 px screen gives 1080 * 280 / 750 = 403 px.
     */
    private ViewGroup.LayoutParams buildCoverLayoutParams(MaterialVideoContent videoContent) {
        ViewGroup.LayoutParams params = videoCoverView.getLayoutParams();
        int screenWidth = DeviceUtil.getScreenWidth();
        int width = screenWidth * 280 / 750;
        params.width = width;
        params.height = width;

        return params;
    }

    /**
     * Takes the current title, description and every picture in the grid. The video is copied from
     * the loaded content only, so a new material never has one.
     */
    private MaterialProductContent buildProductContent() {
        MaterialProductContent content = new MaterialProductContent();
        content.title = titleEdit.getText().toString();
        content.desc = descEdit.getText().toString();
        content.images = getUploadedPics();
        if (productContent != null) {
            content.video = productContent.video;
        }
        return content;
    }

    /**
     * Collects every task's picContent whatever its upload state; checkAndSubmit ensures all
     * uploads finished before this runs. The synthetic tiles are not in the data list, so they are
     * never included.
     */
    private ArrayList<MaterialPicContent> getUploadedPics() {
        ArrayList<MaterialPicContent> list = new ArrayList<>();
        if (picAdapter != null) {
            for (Object object : picAdapter.getDataList()) {
                if (object instanceof PicUploadTask) {
                    MaterialPicContent picContent = ((PicUploadTask) object).picContent;
                    list.add(picContent);
                }
            }
        }

        return list;
    }

    /**
     * Returns the first picture with a non-empty image, in grid order, or null when there is none;
     * buildGoodsInfo then leaves out the "cover" key.
     */
    private String getCoverImageUrl() {
        if (picAdapter != null) {
            for (Object object : picAdapter.getDataList()) {
                if (object instanceof PicUploadTask) {
                    MaterialPicContent picContent = ((PicUploadTask) object).picContent;
                    if (picContent != null && !TextUtils.isEmpty(picContent.image)) {
                        return ((PicUploadTask) object).picContent.image;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Relies on createPresenter returning a MaterialEditPresenter.
     */
    private void submitAdd() {
        ((MaterialEditPresenter) mPresenter).createMaterial(buildEditParams());
    }

    private void submitEdit() {
        ((MaterialEditPresenter) mPresenter).updateMaterial(buildEditParams());
    }

    /**
     * The type-specific entry and categoryId are added only when goodsModel is present, while
     * goods_info and member_id are always sent; every value is a JSON string. For example,
     * shareType 2 gives articleInfo with categoryId "-7", and 0 gives goods_sku with "-2".
     */
    private Map<String, Object> buildEditParams() {
        Map<String, Object> map = new HashMap<>(16);
        if (goodsModel != null) {
            switch (shareType) {
                case 1:
                    map.put("liveInfo", JsonHelper.toJson(buildLiveList()));
                    map.put("categoryId", "-6");
                    break;
                case 2:
                    map.put("articleInfo", JsonHelper.toJson(buildArticleList()));
                    map.put("categoryId", "-7");
                    break;
                default:
                    map.put("goods_sku", JsonHelper.toJson(buildGoodsList()));
                    map.put("categoryId", "-2");
                    break;
            }
        }
        map.put("goods_info", JsonHelper.toJson(buildGoodsInfo()));
        map.put("member_id", JsonHelper.toJson(buildMemberInfo()));

        return map;
    }

    /**
     * Each of the three list builders returns a one-element list holding a single map.
     */
    private List<Map<String, Object>> buildLiveList() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> pmap = new HashMap<>(16);
        if (goodsModel != null) {
            pmap.put("liveImage", goodsModel.getLiveImage());
            // A null live start time is sent as an empty string, while the other live fields are
            // passed as they are.
            pmap.put("liveStartTime", goodsModel.getLiveStartTime() != null ? goodsModel.getLiveStartTime() : "");
            pmap.put("liveState", goodsModel.getLiveState());
            pmap.put("roomId", goodsModel.getRoomId());
            pmap.put("roomName", goodsModel.getRoomName());
        }
        list.add(pmap);

        return list;
    }

    private List<Map<String, Object>> buildArticleList() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> pmap = new HashMap<>(16);
        // Every article field, like every goods field below, falls back to an empty string when
        // goodsModel is null.
        pmap.put("articleId", goodsModel != null ? goodsModel.getArticleId() : "");
        pmap.put("articleImg", goodsModel != null ? goodsModel.getArticleImg() : "");
        pmap.put("columnId", goodsModel != null ? goodsModel.getColumnId() : "");
        pmap.put("title", goodsModel != null ? goodsModel.getTitle() : "");
        list.add(pmap);

        return list;
    }

    private List<Map<String, Object>> buildGoodsList() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> pmap = new HashMap<>(16);
        pmap.put("goods_name", goodsModel != null ? goodsModel.getSkuName() : "");
        pmap.put("goodsSku", goodsModel != null ? goodsModel.getSkuId() : "");
        pmap.put("goodsCode", goodsModel != null ? goodsModel.getErpCode() : "");
        list.add(pmap);

        return list;
    }

    /**
     * contentType follows the same shareType split as buildEditParams: 1 gives 60001, 2 gives
     * 70001 and any other value gives 20001.
     */
    private Map<String, Object> buildGoodsInfo() {
        Map<String, Object> map = new HashMap<>(16);
        switch (shareType) {
            case 1: {
                map.put("contentType", 60001);
                break;
            }
            case 2: {
                map.put("contentType", 70001);
                break;
            }
            default: {
                map.put("contentType", 20001);
                break;
            }
        }
        map.put("brandId", "3");
        map.put("status", "1");
        // When editing, the existing material's category and product ids are sent inside
        // goods_info, separately from the top-level categoryId.
        if (material != null) {
            map.put("categoryId", material.category_id);
            map.put("productId", material.product_id);
        }

        if (goodsModel != null) {
            map.put("price", goodsModel.getPromotionPrice());
        }
        map.put("name", titleEdit.getText().toString());

        String coverUrl = getCoverImageUrl();
        if (!TextUtils.isEmpty(coverUrl)) {
            map.put("cover", coverUrl);
        }

        // The product content is serialized here and then serialized again as part of goods_info,
        // so the server receives it as JSON nested inside a JSON string.
        map.put("content", JsonHelper.toJson(buildProductContent()));

        return map;
    }

    /**
     * Built from the current login info; the whole map is sent under the top-level key
     * "member_id".
     */
    private Map<String, Object> buildMemberInfo() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("member_id", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
        map.put("platformId", BSInternal.getInstance().getPlatformNum());
        map.put("memberName", BSInternal.getInstance().getLsLoginInfoModel().getName());
        return map;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return new MaterialEditPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_edit_activity;
    }

    /**
     * Views must be bound before loadIntentData because it fills them, and the rest of the setup
     * runs only when that call succeeds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarTran(this);

        titleBar = (TitleBarLayout) findViewById(R.id.tbl_title);
        descEdit = (EditText) findViewById(R.id.edit_text);
        wordCountView = (TextView) findViewById(R.id.tv_last_word_count);
        picGrid = (GridView) findViewById(R.id.grid_view);
        goodsView = (MaterialGoodsView) findViewById(R.id.material_product_view);
        titleEdit = (EditText) findViewById(R.id.edit_material_title);
        videoCoverView = findViewById(R.id.fl_video_cover);
        videoCoverImage = (ImageView) findViewById(R.id.iv_video_cover);
        picCountView = (TextView) findViewById(R.id.tv_pic_num);
        findViewById(R.id.iv_clear_material_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClearMaterialTitleClick(view);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        findViewById(R.id.cv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPublishClick();
            }
        });

        // This order is required: updateTitleBar needs shareType and material, initListeners needs
        // uploader, and updateMediaView needs productContent.
        if (loadIntentData()) {
            updateTitleBar();
            initListeners();
            updateMediaView();
        }
    }

    /**
     * Clears only the title; the description and pictures are left unchanged.
     */
    public void onClearMaterialTitleClick(View view) {
        titleEdit.setText("");
    }

    /**
     * A press outside both text fields hides the keyboard. If KeyboardUtil.hide reports that it
     * did so, the press is consumed and does not reach the view beneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideView(titleEdit, event) && isTouchOutsideView(descEdit, event)) {
                if (KeyboardUtil.hide(this, v)) {
                    return true;
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the field's window position with the event coordinates, using strict bounds, so a
     * touch exactly on an edge counts as outside. For example, a field at left 40 and width 600
     * treats x = 40 as outside. Views that are not EditText are treated as touched inside.
     */
    public static boolean isTouchOutsideView(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();

            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }

    /**
     * Unregisters the listener first so that release triggers no grid redraw on a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (uploader != null) {
            if (uploadListener != null) {
                uploader.removeUploadListener(uploadListener);
            }
            uploader.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        // Request 1001 returns the album picks under "data_album_media"; a missing or empty list
        // does nothing.
        if (requestCode == 1001) {
            ArrayList<Photo> list = data.getParcelableArrayListExtra("data_album_media");
            if (list == null || list.isEmpty()) {
                return;
            }

            for (Photo photo : list) {
                MaterialPicContent picContent = new MaterialPicContent();
                picContent.image = photo.getMediaUri().getPath();
                // The size array is read as width at index 0 and height at index 1.
                int[] size = ImageUtils.getImageSize(picContent.image);
                picContent.width = size[0];
                picContent.height = size[1];
                // New picks use the flag false and start uploading at once, unlike seeded images.
                FileUploadTask uploadTask = new PicUploadTask(uploader, picContent, false);
                uploadTask.start();
                picAdapter.addItem(uploadTask);
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a fixed toast and posts MaterialEditEvent. It notifies the preview only when
     * jumpToPreview is set and the message is non-empty, then closes through finishEditing so that
     * no confirm dialog appears.
     */
    @Override
    public void onEditSuccess(String message) {
        ToastUtils2.show(this, "编辑成功");
        EventBusHelper.post(new MaterialEditEvent());

        //跳转预览时通知编辑完成
        if (jumpToPreview && !TextUtils.isEmpty(message)) {
            MaterialApi.notifyEdited(this, null, message);
        }

        finishEditing();
    }

    /**
     * Every call to finish() now shows an unsaved-changes confirm dialog, and only Confirm
     * actually closes the screen; Cancel keeps it open.
     */
    @Override
    public void finish() {
        BaseConfirmDialog dialog = BaseConfirmDialog.createTitled("提示", getString(R.string.material_edit_not_save), true,
                new CancelCallback() {
                    @Override
                    public void onConfirm() {
                        finishEditing();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Calls super.finish() directly, skipping the dialog in the overridden finish().
     */
    private void finishEditing() {
        super.finish();
    }

    /**
     * The create path reuses the edit success flow, including the "编辑成功" toast.
     */
    @Override
    public void onSubmitSuccess(String message) {
        onEditSuccess(message);
    }

    /**
     * Only picture content is added, as an already-uploaded task (flag true); any other content
     * type is ignored.
     */
    @Override
    public void onMaterialLoaded(Material material) {
        if (material.getMaterialContent() == null || !(material.getMaterialContent() instanceof MaterialPicContent)) {
            return;
        }

        picAdapter.addItem(new PicUploadTask(uploader, (MaterialPicContent) material.getMaterialContent(), true));
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void onError(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Bound to the cancel button; it calls the base class's finishActivity rather than this
     * class's finish().
     */
    public void closeActivity() {
        finishActivity();
    }

    /**
     * Sets only the goods and material extras, so shareType defaults to 0 (goods), jumpToPreview
     * to false and the price extras to null.
     */
    public static void startActivity(Context context, MaterialGoodsModel goodsModel, Material material) {
        Intent intent = new Intent(context, MaterialProductEditActivity.class);
        if (goodsModel != null) {
            intent.putExtra("key_product", goodsModel);
        }
        if (material != null) {
            intent.putExtra("KEY_MATERIAL", material);
        }
        context.startActivity(intent);
    }

    /**
     * Empty here; checkAndSubmit calls it first, only when jumpToPreview is set.
     */
    public void onBeforeSubmit() {

    }

    public void onPublishClick() {
        checkAndSubmit();
    }

    /**
     * Checks run in order and stop at the first failure: title non-empty, description non-empty,
     * and all uploads finished. After that, edit is chosen only for a material with a non-empty
     * product_id, and anything else is created as new.
     */
    private void checkAndSubmit() {
        if (jumpToPreview) {
            onBeforeSubmit();
        }

        KeyboardUtil.hide(MaterialProductEditActivity.this, descEdit);
        KeyboardUtil.hide(MaterialProductEditActivity.this, titleEdit);

        if (TextUtils.isEmpty(titleEdit.getText().toString())) {
            ToastUtils2.showRes(this, R.string.material_text_title_not_empty);
            return;
        }

        if (TextUtils.isEmpty(descEdit.getText().toString())) {
            ToastUtils2.showRes(this, R.string.material_text_desc_not_empty);
            return;
        }

        if (!uploader.isAllUploaded()) {
            ToastUtils2.showRes(this, R.string.material_text_image_not_upload_success);
            return;
        }
        if (material == null || TextUtils.isEmpty(material.product_id)) {
            submitAdd();
        } else {
            submitEdit();
        }
    }

    /**
     * Reports entry to Monitor on each resume, with the "key_refer_url" extra, or null when there
     * is no intent.
     */
    @Override
    public void onResume() {
        super.onResume();
        String url = getIntent()!=null? getIntent().getStringExtra("key_refer_url"):null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialProductEditActivity",
                "com.quarinex.material.activity.MaterialProductEditActivity", "onResume", false,
                new Object[]{}, null, void.class, 0, null, null, "", null,
                null, null, url);
    }
}
