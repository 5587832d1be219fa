/*
 * Hosts an editor that shows a decoration page as one vertical list of mixed form rows, such as
 * images, text fields, links, colours, times, product pools and tabs. The presenter builds the row
 * models and hands them to setAdapter. EditAdapter maps each model's class to an ItemType, whose
 * ordinal serves as the RecyclerView view type, and builds the matching holder. Many holders are
 * given the presenter and its view. Setter methods store the current edit, colour, time,
 * pool-item, picture and goods targets. Activity results, EventBus events and crop requests are
 * then routed to whichever target is stored. Save, back and retry are delegated to the presenter.
 * setAdapter must run before any method that touches adapter.
 */
package com.quarinex.decoration.editer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.event.ReloadDataEvent;
import com.quarinex.decoration.editer.itemview.Add31203PoolItemHolder;
import com.quarinex.decoration.editer.itemview.Add31205PoolItemHolder;
import com.quarinex.decoration.editer.itemview.AddImageHolder;
import com.quarinex.decoration.editer.itemview.AddLinkHolder;
import com.quarinex.decoration.editer.itemview.AddLinkTipsHolder;
import com.quarinex.decoration.editer.itemview.AddTextButtonHolder;
import com.quarinex.decoration.editer.itemview.CMS31200BannerHolder;
import com.quarinex.decoration.editer.itemview.CMS31200BroadcastHolder;
import com.quarinex.decoration.editer.itemview.CMS31200CornerHolder;
import com.quarinex.decoration.editer.itemview.CMS31200TagHolder;
import com.quarinex.decoration.editer.itemview.CMS31201PicItemHolder;
import com.quarinex.decoration.editer.itemview.CMS31207PositionHolder;
import com.quarinex.decoration.editer.itemview.ChooseColorHolder;
import com.quarinex.decoration.editer.itemview.ChooseHrefHolder;
import com.quarinex.decoration.editer.itemview.ChooseIconHolder;
import com.quarinex.decoration.editer.itemview.ChooseMarginHolder;
import com.quarinex.decoration.editer.itemview.ChooseMenuHolder;
import com.quarinex.decoration.editer.itemview.ChooseTimeHolder;
import com.quarinex.decoration.editer.itemview.CommonTipsHolder;
import com.quarinex.decoration.editer.itemview.EditHrefHolder;
import com.quarinex.decoration.editer.itemview.EditImageHolder;
import com.quarinex.decoration.editer.itemview.EditTextAreaHolder;
import com.quarinex.decoration.editer.itemview.EditTextHolder;
import com.quarinex.decoration.editer.itemview.FooterHolder;
import com.quarinex.decoration.editer.itemview.HeaderLableHolder;
import com.quarinex.decoration.editer.itemview.HeaderLableSwitchHolder;
import com.quarinex.decoration.editer.itemview.ImagePlaceHolder;
import com.quarinex.decoration.editer.itemview.ItemDividerHolder;
import com.quarinex.decoration.editer.itemview.PoolItem31203Holder;
import com.quarinex.decoration.editer.itemview.PoolItem31205Holder;
import com.quarinex.decoration.editer.itemview.ProductPoolItemHolder;
import com.quarinex.decoration.editer.itemview.TabItem31206Holder;
import com.quarinex.decoration.editer.itemview.TabItem31206Tab2Holder;
import com.quarinex.decoration.editer.itemview.TabItem31206Tab3Holder;
import com.quarinex.decoration.editer.itemview.TagItemHolder;
import com.quarinex.decoration.editer.model.Add31203PoolItemModel;
import com.quarinex.decoration.editer.model.Add31205PoolItemModel;
import com.quarinex.decoration.editer.model.AddImageModel;
import com.quarinex.decoration.editer.model.AddLinkModel;
import com.quarinex.decoration.editer.model.AddTextButtonModel;
import com.quarinex.decoration.editer.model.CMS31001CornerImageModel;
import com.quarinex.decoration.editer.model.CMS31001CoverImageModel;
import com.quarinex.decoration.editer.model.CMS31200BannerModel;
import com.quarinex.decoration.editer.model.CMS31200BroadcastModel;
import com.quarinex.decoration.editer.model.CMS31200CornerModel;
import com.quarinex.decoration.editer.model.CMS31200TagItemModel;
import com.quarinex.decoration.editer.model.CMS31200TagModel;
import com.quarinex.decoration.editer.model.CMS31201PicListItemModel;
import com.quarinex.decoration.editer.model.CMS31207PositionModel;
import com.quarinex.decoration.editer.model.ChooseColorModel;
import com.quarinex.decoration.editer.model.ChooseHrefModel;
import com.quarinex.decoration.editer.model.ChooseIconModel;
import com.quarinex.decoration.editer.model.ChooseMarginModel;
import com.quarinex.decoration.editer.model.ChooseMenuModel;
import com.quarinex.decoration.editer.model.ChooseTimeModel;
import com.quarinex.decoration.editer.model.CommonTipsModel;
import com.quarinex.decoration.editer.model.EditHrefModel;
import com.quarinex.decoration.editer.model.EditImageModel;
import com.quarinex.decoration.editer.model.EditImageSquareModel;
import com.quarinex.decoration.editer.model.EditTextAreaModel;
import com.quarinex.decoration.editer.model.EditTextModel;
import com.quarinex.decoration.editer.model.EditTextSingleLineModel;
import com.quarinex.decoration.editer.model.FooterModel;
import com.quarinex.decoration.editer.model.ImagePlaceHolderModel;
import com.quarinex.decoration.editer.model.ItemDivider2Model;
import com.quarinex.decoration.editer.model.ItemDividerModel;
import com.quarinex.decoration.editer.model.LabelHeaderModel;
import com.quarinex.decoration.editer.model.LabelHeaderSwitchModel;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.model.PoolItem31205Model;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.Tab31206Model;
import com.quarinex.decoration.editer.model.Tab31206Tab2Model;
import com.quarinex.decoration.editer.model.Tab31206Tab3Model;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;
import com.quarinex.decoration.live.activity.PageTypeChooseDialog;
import com.quarinex.decoration.live.model.PageItemModel;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.decoration.utils.BitmapUtil;
import com.quarinex.decoration.view.DecorationItemTouchHelperCallback;
import com.quarinex.monitor.Monitor;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.live.LiveGoodsCallback;

import editevent.ChooseColorEvent;
import editevent.ProductListEvent;

import editview.IColorView;
import editview.IEditView;
import editview.IProductPoolItemView;
import editview.ITimeView;

import event.BitmapDecoder;

import tips.AddLinkTipsModel;

import route.Route;

/**
 * The screen is a BSBaseActivity parameterised with the contract view and DecorationEditPresenter.
 * It also implements BatchImageUtils.ImageUploadCallback, which is why it passes itself into
 * BatchImageUtils in onCreate.
 */
@Route(path = "decoration_edit")
public class DecorationEditActivity extends BSBaseActivity<DecorationEditContract.View, DecorationEditPresenter>
        implements DecorationEditContract.View, BatchImageUtils.ImageUploadCallback {

    public EmptyStateLayout stateLayout;
    public RecyclerView recyclerView;
    public TitleBarLayout titleBar;
    private LinearLayoutManager layoutManager;

    /**
     * The only receiver of activity results that carry request code 1 with RESULT_OK. It stays
     * null until setIEditView is called, and such results are dropped while it is null.
     */
    private IEditView editView;
    private EditAdapter adapter;
    public TextView saveButton;
    /**
     * Target of both adjustCropOptions and onSharePicReady. While it is null, crop builders pass
     * through unchanged and share pictures are ignored.
     */
    private BitmapUtil.OnPicReadyListener picReadyListener;
    public View saveLayout;
    /**
     * Receives the colour chosen in a ChooseColorEvent. Only the most recently set view is kept.
     */
    private IColorView colorView;
    /**
     * Holds the view last passed to setCurrentTimeView; a later call replaces it.
     */
    private ITimeView timeView;
    /**
     * Created in onCreate. It then receives every activity result and is released in onDestroy, so
     * both of those calls depend on onCreate having run.
     */
    private BatchImageUtils batchImageUtils;
    /**
     * Receives pool-item updates that arrive either as EventBus events or through
     * notifyPoolItemUpdated. Updates are dropped while it is null.
     */
    private IProductPoolItemView productPoolItemView;
    /**
     * Receives goods actions from forwardEvent and added goods from BitmapDecoder events. Nothing
     * is forwarded until setListener is called.
     */
    private LiveGoodsCallback listener;
    /**
     * Kept between setAdapter calls so the previous drag helper can be detached before a new
     * adapter is installed. Without this, repeated calls would leave several helpers attached to
     * the same list.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Returns a new presenter on every call; the rest of this class works through mPresenter.
     */
    @Override
    public DecorationEditPresenter createPresenter() {
        return new DecorationEditPresenter();
    }

    /**
     * Names the layout whose title bar, list, state layout and save views onCreate looks up by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_edit;
    }

    /**
     * Setup order: the base class runs first, then the EventBus subscription is made. Next the
     * views are looked up and the save button is wired. BatchImageUtils is initialised before the
     * presenter receives the intent extras, so results and events from the first load have a
     * receiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_view);
        stateLayout = findViewById(R.id.st_state_layout);
        saveLayout = findViewById(R.id.rl_save);
        saveButton = findViewById(R.id.tv_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });
        // The same activity fills all three constructor arguments. init must come before any
        // activity result is forwarded to this object.
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.init();
        // getExtras returns null when the launching intent carried no extras, and that null is
        // passed on to the presenter as is.
        mPresenter.setBundle(getIntent().getExtras());
        // The retry control on the empty or error state simply asks the presenter to load the data
        // again.
        stateLayout.setOnRetryClickListener(v -> onRetryClick(v));
    }

    /**
     * Public entry point for saving; both the save button and any other caller go through the
     * presenter's save.
     */
    public void onSaveClicked() {
        mPresenter.save();
    }

    /**
     * Only clickability and background change here. Whether the button is shown at all is decided
     * separately by the adapter observer registered in setAdapter.
     */
    @Override
    public void setSaveEnabled(boolean isEnabled) {
        if(isEnabled) {
            saveButton.setClickable(true);
            saveButton.setBackgroundResource(R.drawable.bzui_round_button_backgroud);
        } else {
            saveButton.setClickable(false);
            saveButton.setBackgroundResource(R.drawable.decoration_rect_grey);
        }
    }

    @Override
    public EmptyStateLayout getStateLayout() {
        return stateLayout;
    }

    /**
     * Lets the currently registered picture listener set crop options, such as for an image row.
     * With no listener, the builder is returned unchanged.
     */
    @Override
    public CropImage.ActivityBuilder adjustCropOptions(CropImage.ActivityBuilder builder) {
        if(picReadyListener != null) {
            return picReadyListener.adjustCropOptions(builder);
        } else {
            return builder;
        }
    }

    /**
     * Uses the adapter created in setAdapter, so this expects setAdapter to have been called
     * first.
     */
    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes the event and its text to the goods callback; the call is a no-op until setListener
     * supplies one.
     */
    @Override
    public void forwardEvent(BitmapDecoder event, String shareemptytxt) {
        if(listener != null) {
            listener.onGoodsItemAction(event, shareemptytxt);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Only request code 1 with result -1, which is Activity.RESULT_OK, goes to the stored edit
     * view. Every result, including that one, is also handed to batchImageUtils so its own
     * requests are handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == -1) {
            if(editView != null) {
                editView.onActivityResult(requestCode, resultCode, data);
            }
        }
        batchImageUtils.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public View getDecorView() {
        return getWindow().getDecorView();
    }

    /**
     * Unregistering stops EventBus from delivering events to this destroyed activity. Releasing
     * batchImageUtils frees what init set up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        batchImageUtils.release();
    }

    /**
     * The unsaved-changes dialog appears only when the presenter reports both edit mode and
     * unsaved modifications. In every other case back works normally. The title bar's navigation
     * button also comes through here.
     */
    @Override
    public void onBackPressed() {
        if(mPresenter.isInEdit() && mPresenter.hasModifyUnSave()) {
            mPresenter.showUnsavedDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reached from the state layout's retry click and reloads through the presenter.
     */
    private void onRetryClick(View v) {
        mPresenter.loadData();
    }

    /**
     * Routes the title bar's navigation click through onBackPressed so the unsaved-changes check
     * applies there too.
     */
    private void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * Forwards a ready share picture to the stored picture listener, or drops it if none is set.
     */
    @Override
    public void onSharePicReady(BBSSharePicEntry entry) {
        if(picReadyListener != null) {
            picReadyListener.onSharePicReady(entry);
        }

    }

    /**
     * Adapter over a list of plain model objects. The class of each model picks both its layout
     * and its holder. Holders are built with the presenter and/or its view when they need to
     * report edits back.
     */
    public class EditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Null until setData runs; getItemCount treats null as zero rows. The field holds the
         * caller's list itself, not a copy, so reorders made through getDatas are seen by whoever
         * supplied it.
         */
        public List<Object> datas;
        private LayoutInflater inflater;

        public EditAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Stores the list reference and redraws everything. This fires onChanged, so the observer
         * added in setAdapter updates the save button.
         */
        public void setData(List<Object> items) {
            datas = items;
            notifyDataSetChanged();
        }

        /**
         * viewType is an ItemType ordinal produced by getItemViewType. Several types share a
         * holder class with different layouts. The four image types all use EditImageHolder. Area
         * and single-line text both use EditTextAreaHolder. The two dividers share
         * ItemDividerHolder. The add-image layout serves ADD_IMAGE and both add-pool rows. For
         * UNKOWN the holder is left null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Example: a CMS31001CoverImageModel yields ordinal 4. fromOrdinal(4) gives
            // EDIT_IMAGE_31001_COVER, which builds an EditImageHolder over the cover layout.
            ItemType type = ItemType.fromOrdinal(viewType);
            RecyclerView.ViewHolder holder = null;
            switch(type) {
                case ADD_IMAGE:
                    holder = new AddImageHolder(inflater.inflate(R.layout.decoration_edit_layout_add_img, parent, false), mPresenter, mPresenter.getView());
                    break;
                case EDIT_IMAGE:
                    holder = new EditImageHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_img, parent, false), mPresenter, mPresenter.getView());
                    break;
                case EDIT_IMAGE_31001_CORNER:
                    holder = new EditImageHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_img_31001_corner, parent, false), mPresenter, mPresenter.getView());
                    break;
                case EDIT_IMAGE_31001_COVER:
                    holder = new EditImageHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_img_31001_cover, parent, false), mPresenter, mPresenter.getView());
                    break;
                case EDIT_IMAGE_2:
                    holder = new EditImageHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_img2, parent, false), mPresenter, mPresenter.getView());
                    break;
                case ADD_TEXT_BUTTON:
                    holder = new AddTextButtonHolder(inflater.inflate(R.layout.decoration_edit_layout_add, parent, false), mPresenter);
                    break;
                case EDIT_TEXT:
                    holder = new EditTextHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_text, parent, false), mPresenter, mPresenter.getView());
                    break;
                case CHOOSE_HREF:
                    holder = new ChooseHrefHolder(inflater.inflate(R.layout.decoration_edit_layout_choose_href, parent, false), mPresenter, mPresenter.getView());
                    break;
                case EDIT_HREF:
                    holder = new EditHrefHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_href, parent, false), mPresenter, mPresenter.getView());
                    break;
                case CHOOSE_ICON:
                    holder = new ChooseIconHolder(inflater.inflate(R.layout.decoration_edit_layout_choose_icon, parent, false));
                    break;
                case CMS_31200_TAG_ITEM:
                    holder = new TagItemHolder(inflater.inflate(R.layout.decoration_edit_layout_31200_tag_item, parent, false), mPresenter.getView());
                    break;
                case ADD_LINK_TIPS:
                    holder = new AddLinkTipsHolder(inflater.inflate(R.layout.decoration_edit_layout_add_link_tips, parent, false));
                    break;
                case PRODUCT_POOL_ITEM:
                    holder = new ProductPoolItemHolder(inflater.inflate(R.layout.decoration_edit_layout_product_pool_item, parent, false), mPresenter, mPresenter.getView());
                    break;
                case LABEL_HEADER_ITEM:
                    holder = new HeaderLableHolder(inflater.inflate(R.layout.decoration_edit_layout_header_label, parent, false));
                    break;
                case EDIT_TEXT_AREA:
                    holder = new EditTextAreaHolder(inflater.inflate(R.layout.decoration_edit_layout_input_text_area, parent, false));
                    break;
                case ITEM_DIVIDER:
                    holder = new ItemDividerHolder(inflater.inflate(R.layout.decoration_edit_layout_divider, parent, false));
                    break;
                case ITEM_DIVIDER_2:
                    holder = new ItemDividerHolder(inflater.inflate(R.layout.decoration_edit_layout_divider2, parent, false));
                    break;
                case ADD_LINK:
                    holder = new AddLinkHolder(inflater.inflate(R.layout.decoration_edit_layout_choose_link, parent, false), mPresenter, mPresenter.getView());
                    break;
                case CHOOSE_COLOR:
                    holder = new ChooseColorHolder(inflater.inflate(R.layout.decoration_edit_layout_choose_color, parent, false), mPresenter.getView());
                    break;
                case CHOOSE_MARGIN:
                    holder = new ChooseMarginHolder(inflater.inflate(R.layout.decoration_edit_layout_input_number, parent, false));
                    break;
                case COMMON_TIPS:
                    holder = new CommonTipsHolder(inflater.inflate(R.layout.decoration_edit_layout_common_tips, parent, false));
                    break;
                case CHOOSE_TIME:
                    holder = new ChooseTimeHolder(inflater.inflate(R.layout.decoration_edit_layout_choose_time, parent, false), mPresenter.getView());
                    break;
                case CHOOSE_MENU:
                    holder = new ChooseMenuHolder(inflater.inflate(R.layout.decoration_edit_layout_choose_menu, parent, false), mPresenter, mPresenter.getView());
                    break;
                case EDIT_TEXT_SINGLE_LINE:
                    holder = new EditTextAreaHolder(inflater.inflate(R.layout.decoration_edit_layout_input_text_single_line, parent, false));
                    break;
                case IMAGE_PLACE_HOLDER:
                    holder = new ImagePlaceHolder(inflater.inflate(R.layout.decoration_edit_layout_image_place_holder, parent, false));
                    break;
                case FOOTER:
                    holder = new FooterHolder(inflater.inflate(R.layout.decoration_editor_layout_list_footer, parent, false));
                    break;
                case LABEL_HEADER_SWITCH:
                    holder = new HeaderLableSwitchHolder(inflater.inflate(R.layout.decoration_edit_layout_header_label_switch, parent, false));
                    break;
                case POOL_ITEM_31203:
                    holder = new PoolItem31203Holder(inflater.inflate(R.layout.decoration_edit_layout_pool_item_31203, parent, false), mPresenter, mPresenter.getView());
                    break;
                case ADD_POOL_ITEM_31203:
                    holder = new Add31203PoolItemHolder(inflater.inflate(R.layout.decoration_edit_layout_add_img, parent, false), mPresenter);
                    break;
                case POOL_ITEM_31205:
                    holder = new PoolItem31205Holder(inflater.inflate(R.layout.decoration_edit_layout_pool_item_31205, parent, false), mPresenter, mPresenter.getView());
                    break;
                case ADD_POOL_ITEM_31205:
                    holder = new Add31205PoolItemHolder(inflater.inflate(R.layout.decoration_edit_layout_add_img, parent, false), mPresenter);
                    break;
                case TAB_ITEM_31206:
                    holder = new TabItem31206Holder(inflater.inflate(R.layout.decoration_edit_layout_tab_item_31206, parent, false), mPresenter, mPresenter.getView());
                    break;
                case TAB_ITEM_31206_TAB_2:
                    holder = new TabItem31206Tab2Holder(inflater.inflate(R.layout.decoration_edit_layout_tab_item_31206_tab2, parent, false), mPresenter.getView());
                    break;
                case TAB_ITEM_31206_TAB_3:
                    holder = new TabItem31206Tab3Holder(inflater.inflate(R.layout.decoration_edit_layout_tab_item_31206_tab3, parent, false), mPresenter.getView());
                    break;
                case CMS_31201_PIC_ITEM:
                    holder = new CMS31201PicItemHolder(inflater.inflate(R.layout.decoration_edit_layout_31201_pic_item, parent, false), mPresenter.getView());
                    break;
                case CMS_31207_POSITION_ITEM:
                    holder = new CMS31207PositionHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_31207_position, parent, false), mPresenter.getView());
                    break;
                case CMS_31200_BROADCAST:
                    holder = new CMS31200BroadcastHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_31200_broadcast, parent, false));
                    break;
                case CMS_31200_CORNER:
                    holder = new CMS31200CornerHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_31200_corner, parent, false), mPresenter, mPresenter.getView());
                    break;
                case CMS_31200_BANNER:
                    holder = new CMS31200BannerHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_31200_banner, parent, false));
                    break;
                case CMS_31200_TAG:
                    holder = new CMS31200TagHolder(inflater.inflate(R.layout.decoration_edit_layout_edit_31200_tag, parent, false));
                    break;
                case UNKOWN:
                default:
                    break;
            }
            return holder;
        }

        /**
         * Zero rows before setData or after a null list, otherwise the list size.
         */
        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

        /**
         * The first matching instanceof wins, so order matters. The corner, cover and square image
         * models are tested before EditImageModel, because the bind step treats them all as
         * EditImageModel. Likewise EditTextSingleLineModel is tested before EditTextAreaModel. A
         * new model type that shares a parent must be placed above that parent's branch.
         */
        @Override
        public int getItemViewType(int position) {
            Object model = datas.get(position);
            if(model instanceof CMS31200CornerModel) {
                return ItemType.CMS_31200_CORNER.ordinal();
            } else if(model instanceof AddLinkModel) {
                return ItemType.ADD_LINK.ordinal();
            } else if(model instanceof AddTextButtonModel) {
                return ItemType.ADD_TEXT_BUTTON.ordinal();
            } else if(model instanceof AddImageModel) {
                return ItemType.ADD_IMAGE.ordinal();
            } else if(model instanceof PoolItem31205Model) {
                return ItemType.POOL_ITEM_31205.ordinal();
            } else if(model instanceof CMS31001CornerImageModel) {
                return ItemType.EDIT_IMAGE_31001_CORNER.ordinal();
            } else if(model instanceof CMS31001CoverImageModel) {
                return ItemType.EDIT_IMAGE_31001_COVER.ordinal();
            } else if(model instanceof EditImageSquareModel) {
                return ItemType.EDIT_IMAGE_2.ordinal();
            } else if(model instanceof EditImageModel) {
                return ItemType.EDIT_IMAGE.ordinal();
            } else if(model instanceof EditTextModel) {
                return ItemType.EDIT_TEXT.ordinal();
            } else if(model instanceof ChooseHrefModel) {
                return ItemType.CHOOSE_HREF.ordinal();
            } else if(model instanceof EditHrefModel) {
                return ItemType.EDIT_HREF.ordinal();
            } else if(model instanceof ChooseIconModel) {
                return ItemType.CHOOSE_ICON.ordinal();
            } else if(model instanceof CMS31200TagItemModel) {
                return ItemType.CMS_31200_TAG_ITEM.ordinal();
            } else if(model instanceof AddLinkTipsModel) {
                return ItemType.ADD_LINK_TIPS.ordinal();
            } else if(model instanceof ProductInfo) {
                return ItemType.PRODUCT_POOL_ITEM.ordinal();
            } else if(model instanceof LabelHeaderModel) {
                return ItemType.LABEL_HEADER_ITEM.ordinal();
            } else if(model instanceof EditTextSingleLineModel) {
                return ItemType.EDIT_TEXT_SINGLE_LINE.ordinal();
            } else if(model instanceof EditTextAreaModel) {
                return ItemType.EDIT_TEXT_AREA.ordinal();
            } else if(model instanceof ItemDividerModel) {
                return ItemType.ITEM_DIVIDER.ordinal();
            } else if(model instanceof ItemDivider2Model) {
                return ItemType.ITEM_DIVIDER_2.ordinal();
            } else if(model instanceof AddLinkModel) {
                return ItemType.ADD_LINK.ordinal();
            } else if(model instanceof ChooseColorModel) {
                return ItemType.CHOOSE_COLOR.ordinal();
            } else if(model instanceof ChooseMarginModel) {
                return ItemType.CHOOSE_MARGIN.ordinal();
            } else if(model instanceof CommonTipsModel) {
                return ItemType.COMMON_TIPS.ordinal();
            } else if(model instanceof ChooseTimeModel) {
                return ItemType.CHOOSE_TIME.ordinal();
            } else if(model instanceof ChooseMenuModel) {
                return ItemType.CHOOSE_MENU.ordinal();
            } else if(model instanceof ImagePlaceHolderModel) {
                return ItemType.IMAGE_PLACE_HOLDER.ordinal();
            } else if(model instanceof FooterModel) {
                return ItemType.FOOTER.ordinal();
            } else if(model instanceof LabelHeaderSwitchModel) {
                return ItemType.LABEL_HEADER_SWITCH.ordinal();
            } else if(model instanceof PoolItem31203Model) {
                return ItemType.POOL_ITEM_31203.ordinal();
            } else if(model instanceof Add31203PoolItemModel) {
                return ItemType.ADD_POOL_ITEM_31203.ordinal();
            } else if(model instanceof Add31205PoolItemModel) {
                return ItemType.ADD_POOL_ITEM_31205.ordinal();
            } else if(model instanceof Tab31206Model) {
                return ItemType.TAB_ITEM_31206.ordinal();
            } else if(model instanceof Tab31206Tab2Model) {
                return ItemType.TAB_ITEM_31206_TAB_2.ordinal();
            } else if(model instanceof Tab31206Tab3Model) {
                return ItemType.TAB_ITEM_31206_TAB_3.ordinal();
            } else if(model instanceof CMS31201PicListItemModel) {
                return ItemType.CMS_31201_PIC_ITEM.ordinal();
            } else if(model instanceof CMS31207PositionModel) {
                return ItemType.CMS_31207_POSITION_ITEM.ordinal();
            } else if(model instanceof CMS31200BroadcastModel) {
                return ItemType.CMS_31200_BROADCAST.ordinal();
            } else if(model instanceof CMS31200BannerModel) {
                return ItemType.CMS_31200_BANNER.ordinal();
            } else if(model instanceof CMS31200TagModel) {
                return ItemType.CMS_31200_TAG.ordinal();
            } else {
                return super.getItemViewType(position);
            }
        }

        /**
         * The row type is recomputed from the position and must match the one used to create the
         * holder, or the casts below fail. Each branch casts both holder and model to the pair
         * chosen in onCreateViewHolder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemType type = ItemType.fromOrdinal(getItemViewType(position));
            switch(type) {
                case ADD_IMAGE: {
                    ((AddImageHolder) holder).setData((AddImageModel) datas.get(position));
                    break;
                }
                case EDIT_IMAGE:
                case EDIT_IMAGE_31001_CORNER:
                case EDIT_IMAGE_31001_COVER:
                case EDIT_IMAGE_2: {
                    ((EditImageHolder) holder).setData((EditImageModel) datas.get(position));
                    break;
                }
                case ADD_TEXT_BUTTON: {
                    ((AddTextButtonHolder) holder).setData((AddTextButtonModel) datas.get(position));
                    break;
                }
                case EDIT_TEXT: {
                    ((EditTextHolder) holder).setData((EditTextModel) datas.get(position));
                    break;
                }
                // href, icon, tag item, product pool and menu rows are bound with their position
                // and the total row count as well as the model.
                case CHOOSE_HREF: {
                    ((ChooseHrefHolder) holder).bindData((ChooseHrefModel) datas.get(position), position, datas.size());
                    break;
                }
                case EDIT_HREF: {
                    ((EditHrefHolder) holder).setData((EditHrefModel) datas.get(position));
                    break;
                }
                case CHOOSE_ICON: {
                    ((ChooseIconHolder) holder).bindData((ChooseIconModel) datas.get(position), position, datas.size());
                    break;
                }
                case CMS_31200_TAG_ITEM: {
                    ((TagItemHolder) holder).bindData((CMS31200TagItemModel) datas.get(position), position, datas.size());
                    break;
                }
                case ADD_LINK_TIPS: {
                    AddLinkTipsHolder tipsHolder = (AddLinkTipsHolder) holder;
                    break;
                }
                case PRODUCT_POOL_ITEM: {
                    ((ProductPoolItemHolder) holder).bindData((ProductInfo) datas.get(position), position, datas.size());
                    break;
                }
                case LABEL_HEADER_ITEM: {
                    ((HeaderLableHolder) holder).setData((LabelHeaderModel) datas.get(position));
                    break;
                }
                case EDIT_TEXT_AREA: {
                    ((EditTextAreaHolder) holder).setData((EditTextAreaModel) datas.get(position));
                    break;
                }
                case ITEM_DIVIDER: {
                    ItemDividerHolder dividerHolder = (ItemDividerHolder) holder;
                    break;
                }
                case ITEM_DIVIDER_2: {
                    ItemDividerHolder dividerHolder2 = (ItemDividerHolder) holder;
                    break;
                }
                // A second AddLinkModel branch exists in getItemViewType, but the first one is the
                // branch that matches, so add-link rows always arrive here as ADD_LINK.
                case ADD_LINK: {
                    ((AddLinkHolder) holder).setData((AddLinkModel) datas.get(position));
                    break;
                }
                case CHOOSE_COLOR: {
                    ((ChooseColorHolder) holder).setData((ChooseColorModel) datas.get(position));
                    break;
                }
                case CHOOSE_MARGIN: {
                    ((ChooseMarginHolder) holder).setData((ChooseMarginModel) datas.get(position));
                    break;
                }
                case COMMON_TIPS: {
                    ((CommonTipsHolder) holder).setData((CommonTipsModel) datas.get(position));
                    break;
                }
                case CHOOSE_TIME: {
                    ((ChooseTimeHolder) holder).setData((ChooseTimeModel) datas.get(position));
                    break;
                }
                case CHOOSE_MENU: {
                    ((ChooseMenuHolder) holder).bindData((ChooseMenuModel) datas.get(position), position, datas.size());
                    break;
                }
                // The single-line model goes into the same EditTextAreaHolder as the text-area
                // model; only the layout inflated for it differs.
                case EDIT_TEXT_SINGLE_LINE: {
                    ((EditTextAreaHolder) holder).setData((EditTextSingleLineModel) datas.get(position));
                    break;
                }
                case IMAGE_PLACE_HOLDER: {
                    ((ImagePlaceHolder) holder).setData((ImagePlaceHolderModel) datas.get(position));
                    break;
                }
                case FOOTER: {
                    ((FooterHolder) holder).setData((FooterModel) datas.get(position));
                    break;
                }
                case LABEL_HEADER_SWITCH: {
                    ((HeaderLableSwitchHolder) holder).setData((LabelHeaderSwitchModel) datas.get(position));
                    break;
                }

                case POOL_ITEM_31203: {
                    ((PoolItem31203Holder) holder).setData((PoolItem31203Model) datas.get(position));
                    break;
                }

                case ADD_POOL_ITEM_31203: {
                    ((Add31203PoolItemHolder) holder).setData((Add31203PoolItemModel) datas.get(position));
                    break;
                }

                case POOL_ITEM_31205: {
                    ((PoolItem31205Holder) holder).setData((PoolItem31205Model) datas.get(position));
                    break;
                }

                case ADD_POOL_ITEM_31205: {
                    ((Add31205PoolItemHolder) holder).setData((Add31205PoolItemModel) datas.get(position));
                    break;
                }

                case TAB_ITEM_31206: {
                    ((TabItem31206Holder) holder).setData((Tab31206Model) datas.get(position));
                    break;
                }

                case TAB_ITEM_31206_TAB_2: {
                    ((TabItem31206Tab2Holder) holder).setData((Tab31206Tab2Model) datas.get(position));
                    break;
                }

                case TAB_ITEM_31206_TAB_3: {
                    ((TabItem31206Tab3Holder) holder).setData((Tab31206Tab3Model) datas.get(position));
                    break;
                }

                case CMS_31201_PIC_ITEM: {
                    ((CMS31201PicItemHolder) holder).setData((CMS31201PicListItemModel) datas.get(position));
                    break;
                }

                case CMS_31207_POSITION_ITEM: {
                    ((CMS31207PositionHolder) holder).setData((CMS31207PositionModel) datas.get(position));
                    break;
                }

                case CMS_31200_BROADCAST: {
                    ((CMS31200BroadcastHolder) holder).setData((CMS31200BroadcastModel) datas.get(position));
                    break;
                }

                case CMS_31200_CORNER: {
                    ((CMS31200CornerHolder) holder).setData((CMS31200CornerModel) datas.get(position));
                    break;
                }

                case CMS_31200_BANNER: {
                    ((CMS31200BannerHolder) holder).setData((CMS31200BannerModel) datas.get(position));
                    break;
                }

                case CMS_31200_TAG: {
                    ((CMS31200TagHolder) holder).setData((CMS31200TagModel) datas.get(position));
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Returns the live list rather than a copy; onItemMove swaps entries in it directly.
         */
        public List<Object> getDatas() {
            return datas;
        }
    }

    /**
     * Rebuilds the list from scratch on every call. It sets a new layout manager, clears child
     * views and all item decorations, and adds the presenter's decoration if one is given. It then
     * creates a fresh adapter and replaces the drag helper. Because decorations are cleared first,
     * repeated calls do not stack spacing.
     */
    @Override
    public void setAdapter(List<Object> items) {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.removeAllViews();
        RecyclerView.ItemDecoration itemDecoration = mPresenter.getItemDecoration();
        // Removing index 0 until the count is zero clears every decoration, however many earlier
        // calls added.
        while(recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        if(itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        adapter = new EditAdapter(this);
        // The observer is registered before setData, so that first full refresh already sets the
        // save button's visibility. An empty list hides the button. Only onChanged is overridden,
        // so item-range updates such as notifyItemMoved leave the visibility as it was.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // getAdapter returns the adapter field assigned just above, so the count is taken
                // from this adapter.
                saveButton.setVisibility(getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        adapter.setData(items);
        recyclerView.setAdapter(adapter);

        // The old helper is detached whether or not drag stays enabled. With drag now disabled,
        // the list is left with no helper.
        if(itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        // 如果支持拖动功能则自动注册
        if(mPresenter.isLongPressDragEnabled()) {
            itemTouchHelper = new ItemTouchHelper(new DecorationItemTouchHelperCallback(this));
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Moves one row by swapping neighbours step by step, which keeps every other row in its order.
     * For example, moving from 1 to 4 in [A,B,C,D,E] swaps (1,2), (2,3) and (3,4), giving
     * [A,C,D,E,B]. The same list the presenter passed to setAdapter is reordered. Equal positions
     * swap nothing.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if(fromPosition < toPosition) {
            for(int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getDatas(), i, i + 1);
            }
        } else {
            for(int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getDatas(), i, i - 1);
            }
        }
        // Tells the adapter about a single move so RecyclerView animates it rather than redrawing
        // all rows.
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Replaces any previous edit view, since only one row at a time receives the request-code-1
     * result.
     */
    @Override
    public void setIEditView(IEditView editView) {
        this.editView = editView;
    }

    /**
     * Same effect as notifyDataSetChanged and likewise needs setAdapter to have run first. The
     * full refresh also re-evaluates save button visibility.
     */
    @Override
    public void onDataRefresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the target used by adjustCropOptions and onSharePicReady.
     */
    @Override
    public void setOnPicReadyListener(BitmapUtil.OnPicReadyListener listener) {
        this.picReadyListener = listener;
    }

    @Override
    public EditAdapter getAdapter() {
        return adapter;
    }

    /**
     * Only the last view set here receives ChooseColorEvent results.
     */
    @Override
    public void setCurrentColroView(IColorView colorView) {
        this.colorView = colorView;
    }

    /**
     * A later call replaces the stored time view.
     */
    @Override
    public void setCurrentTimeView(ITimeView timeView) {
        this.timeView = timeView;
    }

    /**
     * Delivered on the main thread. The chosen colour goes to the stored colour view and is
     * ignored if none is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseColorEvent event) {
        ChooseColorModel model = event.getColorModel();
        if(colorView != null) {
            colorView.onColorChosen(model);
        }
    }

    /**
     * Events whose id equals this screen's provideId() are ignored, so an event carrying this
     * screen's own id does not make it reload. Other ids trigger a reload through the presenter
     * 500 ms later, posted on the window's decor view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadDataEvent event) {
        if(event.getEventid() != provideId()) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.loadData();
                }
            }, 500);
        }
    }

    /**
     * An added-goods event is passed to the goods callback only when one has been set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BitmapDecoder event) {
        if(listener != null) {
            listener.onGoodsItemAdded(event);
        }
    }

    /**
     * Hands the product list carried by the event to the presenter to add.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        mPresenter.addProducts(event.getList());
    }

    /**
     * A PoolItem31203Model posted on EventBus is routed exactly like a direct
     * notifyPoolItemUpdated call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PoolItem31203Model model) {
        if(productPoolItemView != null) {
            productPoolItemView.notifyPoolItemUpdated(model);
        }
    }

    /**
     * Forwards to the stored pool-item view; nothing happens while it is null.
     */
    @Override
    public void notifyPoolItemUpdated(PoolItem31203Model model) {
        if(productPoolItemView != null) {
            productPoolItemView.notifyPoolItemUpdated(model);
        }
    }

    /**
     * Replaces the view that receives pool-item updates from both paths above.
     */
    @Override
    public void setiProductPoolItemView(IProductPoolItemView iProductPoolItemView) {
        this.productPoolItemView = iProductPoolItemView;
    }

    /**
     * Shows the chooser as a dialog fragment under a fixed tag in the support fragment manager.
     */
    @Override
    public void showPageTypeChooseDialog(List<PageItemModel> pages) {
        PageTypeChooseDialog dialog = PageTypeChooseDialog.newInstance(pages);
        dialog.show(getSupportFragmentManager(), "page_type_choose_dialog");
    }

    /**
     * The cast to String picks the single-argument overload, passing a null message.
     */
    @Override
    public void showLoadingProgress() {
        showLoadingProgress((String) null);
    }

    /**
     * The title bar is set up with back-press handling first. The navigation listener is set last
     * so that it is the one in place, sending taps through onBackPressed and its unsaved-changes
     * check.
     */
    @Override
    public void setTitle(String title) {
        StatusBarUtil.setStatusBarBackground(this, titleBar, R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, title, null, true);
        titleBar.setNavigationOnClickListener(v -> onNavigationClick(v));
    }

    /**
     * Only the top padding changes; left, right and bottom are read back and kept. The null check
     * covers calls made before onCreate has found the list.
     */
    @Override
    public void setPaddingTop(int paddingTop) {
        if(recyclerView != null) {
            int newLeft = recyclerView.getPaddingLeft();
            int newRight = recyclerView.getPaddingRight();
            int newBottom = recyclerView.getPaddingBottom();
            recyclerView.setPadding(newLeft, paddingTop, newRight, newBottom);
        }
    }

    /**
     * Stores the callback for forwardEvent and BitmapDecoder events; a later call replaces it.
     */
    @Override
    public void setListener(LiveGoodsCallback listener) {
        this.listener = listener;
    }

    /**
     * On every resume, the key_refer_url extra is read, or null when there is no intent. It is
     * passed as the last argument of Monitor.onMonitorEnter, along with this class and method
     * name.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent=getIntent();
        String backUrl = intent == null ? null : intent.getStringExtra("key_refer_url");
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationEditActivity", "com.quarinex.decoration.editer.activity.DecorationEditActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null,null,null,backUrl);
    }

    /**
     * Each constant's ordinal is the RecyclerView view type, and it is decoded again through
     * fromOrdinal. Reordering or inserting constants changes the numbers, but both directions stay
     * consistent within one run. UNKOWN is the fallback and creates no holder.
     */
    public enum ItemType {
        ADD_IMAGE,
        EDIT_IMAGE,
        EDIT_IMAGE_2,
        EDIT_IMAGE_31001_CORNER,
        EDIT_IMAGE_31001_COVER,
        ADD_TEXT_BUTTON,
        EDIT_TEXT,
        CHOOSE_HREF,
        EDIT_HREF,
        CHOOSE_ICON,
        ADD_LINK_TIPS,
        PRODUCT_POOL_ITEM,
        LABEL_HEADER_ITEM,
        EDIT_TEXT_AREA,
        ITEM_DIVIDER,
        ITEM_DIVIDER_2,
        ADD_LINK,
        CHOOSE_COLOR,
        CHOOSE_MARGIN,
        COMMON_TIPS,
        CHOOSE_TIME,
        CHOOSE_MENU,
        EDIT_TEXT_SINGLE_LINE,
        IMAGE_PLACE_HOLDER,
        FOOTER,
        LABEL_HEADER_SWITCH,
        POOL_ITEM_31203,
        ADD_POOL_ITEM_31203,
        POOL_ITEM_31205,
        ADD_POOL_ITEM_31205,
        TAB_ITEM_31206,
        TAB_ITEM_31206_TAB_2,
        TAB_ITEM_31206_TAB_3,
        CMS_31201_PIC_ITEM,
        CMS_31207_POSITION_ITEM,
        CMS_31200_BROADCAST,
        CMS_31200_CORNER,
        CMS_31200_BANNER,
        CMS_31200_TAG,
        CMS_31200_TAG_ITEM,
        UNKOWN;

        /**
         * Scans all constants for a matching ordinal. There are 41 constants, numbered 0 to 40.
         * Any value outside that range, such as -1 or 41, returns UNKOWN, and 40 is UNKOWN itself.
         * For example, 38 gives CMS_31200_TAG.
         */
        public static ItemType fromOrdinal(int value) {
            for(ItemType type : values()) {
                if(type.ordinal() == value) {
                    return type;
                }
            }

            return UNKOWN;
        }
    }
}
