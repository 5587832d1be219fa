/*
 * Shows one product, article or live material as a card: title, collapsible text, a picture grid
 * or a video cover with its code image, share counters and a row of action buttons. setMaterial
 * rebuilds the card and the shareItems list, then maps that list onto the buttons. Picture and
 * video shares pass through the network hint, the storage permission, a loading dialog and the
 * code save in the package's callback classes before MaterialPicShareManager runs. Card share
 * fetches share info and hands it to ShareConsumer. The material's miniProgramCodeUrl and
 * miniProgramUrlStatus are state that grid binding, the share checks and code loading all read and
 * update.
 */
package com.quarinex.material.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.common.manager.NetworkStateManager;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.share.ShareBaseActivity;
import com.quarinex.common.utils.NetHintDialog;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.helper.PermissionHelper;
import com.quarinex.component.util.ToastUtil;
import com.quarinex.component.view.ExpandableTextView;
import com.quarinex.component.view.squareview.SquareImageView;
import com.quarinex.kwmoduleshare.ShareImageUtils;
import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.event.MaterialActionEvent;
import com.quarinex.material.event.MaterialChooseProductEvent;
import com.quarinex.material.manager.MaterialPicShareManager;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.MaterialVideoContent;
import com.quarinex.material.model.Product;
import com.quarinex.material.view.ninegridimageview.NineGridImageView;
import com.quarinex.router.Router;
import com.daldenia.component.util.image.ImageLoader2;

import app.format.ToastUtils2;

import provider.IdProvider;

import network.ServiceFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import callback.CancelCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import track.TrackCallback;

import media.MediaFileUtils;

import com.bumptech.glide.request.target.CustomTarget;

import grid.NineGridAdapter;

import commonapi.ShareChannelChecker;

import service.MaterialService;

import constant.MaterialConstants;

/**
 * 商品/文章/直播素材样式
 */
public class MaterialProductView extends MaterialView {

    /**
     * Shared by every instance: the last 4G switch count for which the network hint was shown, so
     * each new switch shows the hint once. Because it starts at -1, the first switch differs
     * unless the manager reports -1.
     */
    public static int lastSwitch4GCount = -1;
    /**
     * Fragment tag of the picture loading dialog; createLoadingDialog uses it to find and dismiss
     * an earlier dialog before showing a new one.
     */
    private static final String PIC_LOADING_TAG = "tag_material_fragment_pic_loading";
    public View editButton;
    public TextView titleView;
    public ExpandableTextView contentView;
    public NineGridImageView<MaterialPicContent> imageGrid;
    public MaterialProductContent productContent;
    public LinearLayout videoCoverContainer;
    public ImageView miniCodeView;
    /**
     * Read only while setMaterial runs, as are showTradeCount, showQrCodePic and showCheckProduct,
     * so their setters must be called before setMaterial to affect the card.
     */
    public boolean showEdit;
    public boolean showQrCodePic;
    public ProductActionListener actionListener;
    public MaterialPicShareManager shareManager;
    /**
     * Buttons to show, in order; rebuilt on every setMaterial call and then mapped onto the button
     * container from its last child backwards.
     */
    public List<ShareItem> shareItems = new ArrayList<>();
    /**
     * Set through setData; while null, openSharePage, shareProductLink and loadMiniCodeImage
     * return without doing anything.
     */
    public MaterialGoodsModel goodsModel;
    private TextView tradeCountView, shareCountView, scanCountView, inviteCountView;
    private boolean showTradeCount;
    private int chooseType;
    /**
     * Side length in pixels for the square video cover and code views, computed in initView from
     * the screen width.
     */
    private int imageSize;
    /**
     * Holds only the related products subscription started by the check product button; it is
     * disposed on detach.
     */
    private Disposable loadDisposable;
    private Material material;
    private View videoContainer;
    private View videoCoverView;
    private ImageView videoCoverImage;
    private LinearLayout shareCountContainer;
    private ViewGroup buttonContainer;
    private TrackCallback trackCallback;
    /**
     * Cache of related products for the current material; setMaterial clears it when a different
     * material object is set, so fetchProducts requests again.
     */
    private ArrayList<Product> products;
    /**
     * Chooses the extras put into the share page bundle in openSharePage: 1 and 2 pick their own
     * fields, and any other value picks the default.
     */
    private int shareType;
    private View.OnClickListener simpleShareListener;
    private View.OnClickListener cardShareListener;
    private View.OnClickListener moreShareListener;
    private View.OnClickListener videoShareListener;
    private View.OnClickListener checkProductListener;
    private boolean showCheckProduct;
    private boolean showActions = true;
    private String itemPmPriceName;
    private String salePrice;
    private String sourceId;

    public MaterialProductView(Context context) {
        this(context, null);
    }

    public MaterialProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.material_main_round_bg_12);
        int pl = DensityUtil.dp2px(context, 12);
        int pt = DensityUtil.dp2px(context, 16);
        int pb = DensityUtil.dp2px(context, 12);

        setPaddingRelative(pl, pt, pl, pb);

        // Integer math, for example 1080 * 280 / 750 = 403 pixels on a 1080 pixel wide screen.
        imageSize = DeviceUtil.getScreenWidth() * 280 / 750;
        // Inflates into this view itself, so the findViewById lookups below search the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.material_product_view, this);

        editButton = findViewById(R.id.tv_material_edit);
        titleView = findViewById(R.id.tv_material_title);
        contentView = findViewById(R.id.tv_material_content);
        buttonContainer = findViewById(R.id.ll_btn_container);

        tradeCountView = findViewById(R.id.tv_trade_count);
        imageGrid = findViewById(R.id.nine_grid_image);
        videoContainer = findViewById(R.id.fl_video_pic_container);
        videoCoverView = findViewById(R.id.fl_video_cover);
        videoCoverImage = findViewById(R.id.iv_video_cover);
        videoCoverContainer = findViewById(R.id.ll_video_cover);
        miniCodeView = findViewById(R.id.iv_video_minicode);
        shareCountView = findViewById(R.id.tv_share_count);
        scanCountView = findViewById(R.id.tv_scan_count);
        inviteCountView = findViewById(R.id.tv_custom_add_count);
        shareCountContainer = findViewById(R.id.ll_share_count);
        TextView contentAction = findViewById(R.id.tv_material_content_action);
        // The text collapses to 4 lines; the listener below keeps the action label in step with
        // that limit.
        contentView.setCollapseLines(4);
        contentView.setOnExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpandChanged(boolean expanded) {

            }

            @Override
            public void onStateChanged(ExpandableTextView contentView, boolean expanded, int lineCount, int maxLines) {
                // The expand or collapse label is only needed when the text is longer than the
                // collapsed line count; its text follows the current expanded state.
                if (lineCount <= contentView.getCollapseLines()) {
                    contentAction.setVisibility(GONE);
                } else {
                    contentAction.setVisibility(VISIBLE);
                    if (expanded) {
                        contentAction.setText(R.string.material_text_collapse);
                    } else {
                        contentAction.setText(R.string.material_text_expand);
                    }
                }
            }
        });
        contentAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contentView.toggle();
            }
        });
        // Each share listener reports to the tracker only when both the tracker and a material are
        // present, then starts its share. Simple and more shares first go through checkAndShare,
        // which may stop for the code prompt.
        simpleShareListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackCallback != null && getMaterial() != null) {
                    trackCallback.onSimpleShare("", String.format(getContext().getString(R.string.track_value), "sourceid", getMaterial().product_id));
                }
                // The listener itself is passed so onShareListenerClicked can tell which share to
                // run once the prompt is passed.
                checkAndShare(simpleShareListener);
            }
        };
        moreShareListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackCallback != null && getMaterial() != null) {
                    trackCallback.onMoreShare("", String.format(getContext().getString(R.string.track_value), "sourceid", getMaterial().product_id));
                }
                checkAndShare(moreShareListener);
            }
        };
        videoShareListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackCallback != null && getMaterial() != null) {
                    trackCallback.onVideoShare("", String.format(getContext().getString(R.string.track_value), "sourceid", getMaterial().product_id));
                }
                // Video share skips checkAndShare and goes straight to the network hint and
                // permission path.
                shareMaterial(MaterialPicShareManager.ShareType.vidoe);
            }
        };
        cardShareListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackCallback != null && getMaterial() != null) {
                    trackCallback.onCardShare("220518000001", "", String.format(getContext().getString(R.string.track_value), "sourceid", getMaterial().product_id));
                }
                // Card share sends a link with a picture instead of saving pictures, so it needs
                // no storage permission.
                shareProductLink();
            }
        };
        checkProductListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                trackShareAction(2);
                // fetchProducts returns the cached list when present; otherwise the request runs
                // on the io scheduler and the result is handled on the main thread. An empty or
                // failed response arrives as an error whose message is shown.
                loadDisposable = fetchProducts().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<Product>>() {
                    @Override
                    public void accept(ArrayList<Product> products1) throws Exception {
                        products = products1;
                        MaterialApi.openProductList(getContext(), products);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils2.show(getContext(), throwable.getMessage());
                    }
                });
            }
        };
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onProductAction(v, productContent, goodsModel);
                }
                trackShareAction(5);
            }
        });
        // Grid cells are square images with rounded corners; data comes from setGridImageViewData,
        // which may append a FakeQrCodePicContent as the last item.
        imageGrid.setAdapter(new NineGridAdapter<MaterialPicContent>() {
            @Override
            public ImageView createView(Context context) {
                SquareImageView imageView = new SquareImageView(context);
                imageView.setRadius(DensityUtil.dpToPx(4.0F));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return imageView;
            }

            @Override
            public void bindPosition(Context context, ImageView imageView, int position, List<MaterialPicContent> models) {
                super.bindPosition(context, imageView, position, models);
            }

            @Override
            public void bindView(Context context, ImageView imageView, MaterialPicContent item) {
                // The placeholder item shows the material's code image. When no URL exists and
                // generation has not started (status 0), status becomes 1 before loading, so
                // rebinding the cell does not start a second request; any other state leaves the
                // cell as it is.
                if (item instanceof FakeQrCodePicContent) {
                    if (!TextUtils.isEmpty(material.miniProgramCodeUrl)) {
                        Glide.with(context)
                                .load(material.miniProgramCodeUrl)
                                .into(imageView);
                    } else if (material.miniProgramUrlStatus == 0) {
                        material.miniProgramUrlStatus = 1;
                        loadMiniCodeImage(imageView, "", "");
                    }
                } else {
                    // Real pictures load at 200 x 200; a null item loads an empty string.
                    ImageLoader2.load(null,
                            item != null ? item.image : "", imageView, 200, 200, 0, null);
                }
            }
        });
        videoCoverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview only when the content has a video with a non-empty URL; the
                // cover URL may still be null.
                if (productContent != null && productContent.video != null && !TextUtils.isEmpty(productContent.video.url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_url", productContent.video.url);
                    bundle.putString("cover_url", productContent.video.image);
                    Router.getInstance().build("mateial_video_preview").with(bundle).navigation(getContext());
                }
            }
        });
    }

    /**
     * Changes the view's existing layout params in place to imageSize on both sides; the view must
     * already have params from the inflated layout.
     */
    private ViewGroup.LayoutParams squareLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = layoutParams.width = imageSize;
        return layoutParams;
    }

    public MaterialProductView setShowTradeCount(boolean showTradeCount) {
        this.showTradeCount = showTradeCount;
        return this;
    }

    public MaterialProductView setTrackCallback(TrackCallback trackCallback) {
        this.trackCallback = trackCallback;
        return this;
    }

    public Material getMaterial() {
        return material;
    }

    @Override
    public void setMaterial(Material material) {
        // A null material leaves the card showing the previous one.
        if (material == null) {
            return;
        }
        // Reference comparison: setting the same object again keeps the cached related products.
        if (this.material != material) {
            products = null;
        }
        this.material = material;

        MaterialContent content = material.getMaterialContent();
        // shareItems is rebuilt from scratch, so earlier buttons never carry over.
        shareItems.clear();
        if (content instanceof MaterialProductContent) {
            productContent = (MaterialProductContent) content;
            titleView.setText(productContent.title);
            contentView.setText(productContent.desc);

            MaterialVideoContent video = productContent.video;
            // No playable video means the picture layout: grid visible, video cover hidden.
            if (video == null || TextUtils.isEmpty(video.url)) {
                imageGrid.setVisibility(VISIBLE);
                videoCoverContainer.setVisibility(GONE);
                setGridImageViewData(productContent.images);
                int imagsSize = productContent.images != null ? productContent.images.size() : 0;
                // Picture shares: simple share with at least one image, card share when a share
                // channel is enabled, and more share with two or more images and card share
                // enabled. For example, three images with a channel enabled give simple, card and
                // more.
                if (imagsSize > 0) {
                    shareItems.add(new ShareItem(getResources().getString(R.string.material_share_simple), simpleShareListener, R.drawable.material_single_share_bg, R.color._584DFF));
                    if (isCardShareEnabled()) {
                        shareItems.add(new ShareItem(getResources().getString(R.string.material_share_card), cardShareListener, R.drawable.material_single_share_bg, R.color._584DFF));
                    }
                }
                if (imagsSize > 1 && isCardShareEnabled()) {
                    shareItems.add(new ShareItem(getResources().getString(R.string.material_share_more), moreShareListener, R.drawable.material_more_share_bg, R.color._F73131));
                }
            } else {
                imageGrid.setVisibility(GONE);
                videoCoverContainer.setVisibility(VISIBLE);
                // Cover and code image are laid out as imageSize squares.
                ViewGroup.LayoutParams params = squareLayoutParams(videoCoverView);
                videoCoverView.setLayoutParams(params);
                ViewGroup.LayoutParams minicodeP = squareLayoutParams(videoCoverView);
                miniCodeView.setLayoutParams(minicodeP);
                // Same code image rule as the grid placeholder: show an existing URL, or start
                // generation once while status is 0.
                if (!TextUtils.isEmpty(material.miniProgramCodeUrl)) {
                    Glide.with(getContext())
                            .load(material.miniProgramCodeUrl)
                            .into(miniCodeView);
                } else if (material.miniProgramUrlStatus == 0) {
                    material.miniProgramUrlStatus = 1;
                    loadMiniCodeImage(miniCodeView, "", "");
                }
                ImageLoader2.loadUrlScreenWidth(video.image, videoCoverImage);
                // Video materials offer video share and, when a channel is enabled, card share,
                // but no simple or more share.
                shareItems.add(new ShareItem(getResources().getString(R.string.material_share_video), videoShareListener, R.drawable.material_single_share_bg, R.color._584DFF));
                if (isCardShareEnabled()) {
                    shareItems.add(new ShareItem(getResources().getString(R.string.material_share_card), cardShareListener, R.drawable.material_single_share_bg, R.color._584DFF));
                }
            }
            // Use counts over 999 show as 999+.
            tradeCountView.setText(getResources().getString(R.string.material_trade_count, material.use_count > 999 ? "999+" : "" + material.use_count));
            String shareCount = material.shareCount;
            // Empty counts fall back to 0, and a non-numeric count makes Integer.parseInt throw.
            // formatCount shortens values of 1000 and more, for example 1234 becomes 1.2k+.
            String sc = !TextUtils.isEmpty(shareCount) ? shareCount : "0";
            shareCountView.setText(String.format("分享%s次", formatCount(Integer.parseInt(sc))));
            String scanCount = material.scanCount;
            String sscan = !TextUtils.isEmpty(scanCount) ? scanCount : "0";
            scanCountView.setText(String.format("扫码%s次", formatCount(Integer.parseInt(sscan))));
            String inviteNewerCount = material.inviteNewerCount;
            String sn = !TextUtils.isEmpty(inviteNewerCount) ? inviteNewerCount : "0";
            inviteCountView.setText(String.format("拉新%s人", formatCount(Integer.parseInt(sn))));
            shareCountContainer.setVisibility(VISIBLE);
        } else {
            // Non-product content clears the text and the grid; only the check product button can
            // still appear.
            titleView.setText(null);
            contentView.setText(null);
            setGridImageViewData(null);
        }
        editButton.setVisibility(showEdit ? VISIBLE : GONE);
        tradeCountView.setVisibility(showTradeCount ? View.VISIBLE : GONE);

        // The check product item always goes last.
        if (showCheckProduct) {
            shareItems.add(new ShareItem(getResources().getString(R.string.material_check_product), checkProductListener, R.drawable.material_check_product, R.color.material_check_product_text_color));
        }
        // Buttons are filled from the last child backwards: item i goes to child count - 1 - i,
        // and children without an item are hidden. With three children and two items, child 2
        // shows item 0, child 1 shows item 1 and child 0 is hidden. Every child must be a TextView
        // or the cast throws.
        int buttonChildSize = buttonContainer.getChildCount();
        for (int i = 0; i < buttonChildSize; i++) {
            TextView child = (TextView) buttonContainer.getChildAt(buttonChildSize - i - 1);
            if (child != null) {
                if (shareItems.isEmpty() || shareItems.size() <= i) {
                    child.setVisibility(View.GONE);
                } else {
                    child.setText(shareItems.get(i).text);
                    child.setOnClickListener(shareItems.get(i).listener);
                    child.setBackgroundResource(shareItems.get(i).iconRes);
                    child.setTextColor(getResources().getColor(shareItems.get(i).colorRes));
                    child.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Card share is offered when either of the two channel checks accepts the share config string.
     */
    private boolean isCardShareEnabled() {
        String channel = com.quarinex.common.function.BSInternal.getInstance().getShareConfig();
        return ShareChannelChecker.INSTANCE.isWechatEnabled(channel) || ShareChannelChecker.INSTANCE.isWeWorkEnabled(channel);
    }

    /**
     * Only works inside a KidBaseActivity. Shows a network hint dialog when the network is
     * unavailable or a 4G switch has happened since the last hint; otherwise it goes straight to
     * the storage permission request. Confirming the hint continues the same way, and cancelling
     * stops.
     */
    public void shareMaterial(MaterialPicShareManager.ShareType shareType) {
        Context context = getContext();
        if (!(context instanceof KidBaseActivity)) {
            return;
        }
        // show the network hint unless the network is available and no new switch to 4G happened
        boolean needHint = true;
        if (NetworkStateManager.getInstance().isAvailable()) {
            if (NetworkStateManager.getInstance().isSwitchTo4G()
                    && lastSwitch4GCount != NetworkStateManager.getInstance().getSwitch4GCount()) {
                // Recording the count here means the hint for this switch is shown only once
                // across all instances.
                lastSwitch4GCount = NetworkStateManager.getInstance().getSwitch4GCount();
            } else {
                needHint = false;
            }
        }
        if (!needHint) {
            requestStoragePermission((KidBaseActivity) context, shareType);
            return;
        }
        NetHintDialog.builder()
                .setTitle(context.getString(R.string.material_download_net_hint))
                .setContent(context.getString(R.string.material_download_net_hint_msg))
                .setButtonText(context.getString(R.string.material_download_net_no))
                .setCallback(new NetHintDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        requestStoragePermission((KidBaseActivity) context, shareType);
                    }

                    @Override
                    public boolean isHandled() {
                        return false;
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show((KidBaseActivity) context);
    }

    /**
     * Sharing without a code URL prompts first: while status is 1 it only asks the user to wait;
     * otherwise a dialog offers to continue without the code or to generate it. With a URL the
     * share runs at once. Outside a FragmentActivity nothing happens when the URL is empty.
     */
    private void checkAndShare(View.OnClickListener listener) {
        if (TextUtils.isEmpty(material.miniProgramCodeUrl)) {
            Context context = getContext();
            if (context instanceof FragmentActivity) {
                if (material.miniProgramUrlStatus == 1) {
                    ToastUtils2.show(getContext(), "稍等，小程序码正在生成中");
                } else {
                    BaseConfirmDialog
                            .createMessageFull("素材暂未生成小程序码，分享出去无法计算业绩", true, true, "继续分享", "生成小程序码", new CancelCallback() {
                                @Override
                                public void onCancel() {
                                    // The cancel action continues sharing without the code.
                                    onShareListenerClicked(listener);
                                }

                                @Override
                                public void onConfirm() {
                                    // Generates the code into the last grid child, where
                                    // setGridImageViewData appends the placeholder; with no
                                    // children getChildAt(0) returns null and nothing loads.
                                    int size = imageGrid.getChildCount();
                                    int index = size > 0 ? size - 1 : size;
                                    View view = imageGrid.getChildAt(index);
                                    if (view instanceof ImageView) {
                                        loadMiniCodeImage((ImageView) view, "小程序码生成成功，素材图片展示小程序码", "小程序码生成失败");
                                    }
                                }
                            }).show(((FragmentActivity) context).getSupportFragmentManager(), null);
                }
            }
        } else {
            onShareListenerClicked(listener);
        }
    }

    /**
     * Only the simple and more share listeners are handled here; any other listener does nothing.
     */
    private void onShareListenerClicked(View.OnClickListener listener) {
        if (listener == simpleShareListener) {
            openSharePage();
        } else if (listener == moreShareListener) {
            // More share saves the pictures and goes through the network hint and permission path,
            // while simple share opens the poster page directly.
            shareMaterial(MaterialPicShareManager.ShareType.morePic);
            trackShareAction(3);
        }
    }

    @SuppressLint("CheckResult")
    private void shareProductLink() {
        // Needs both the goods model and the material, and the hosting activity must be a
        // ShareBaseActivity to fetch share info.
        if (goodsModel == null || material == null) {
            return;
        }
        if (!(getContext() instanceof ShareBaseActivity)) {
            ToastUtils.showShort("请继承ShareBaseActivity类");
            return;
        }
        ShareBaseActivity<?, ?> context = (ShareBaseActivity<?, ?>) getContext();
        // Share info is fetched on the io scheduler and handled on the main thread by
        // ShareConsumer, which loads the picture and calls back into shareToPlatform; errors show
        // their message.
        context.fetchShareInfo(getMaterial().product_id, getMaterial().category_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareConsumer(this, context), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds the share from the material and the fetched info: ghid feeds both the mini program
     * path and the H5 link, the user name becomes the title text and the image bytes become the
     * card picture. A null activity ends the share.
     */
    private void shareToPlatform(ShareBaseActivity activity, String ghid, String userName, byte[] image) {
        if (activity == null) {
            return;
        }
        KWInternal.getInstance().getShare().setRkLink(activity.buildMiniProgramPath(ghid, material.product_id, material.category_id))
                .setTitle(material.name)
                .setRkEmpId(material.name)
                .setTitleText(userName)
                .setImageBytes(image)
                .setLinkName(activity.buildH5ShareUrl(ghid, material.product_id, material.category_id))
                .enableCopy()
                .clearImages()
                .showShareDialog(activity.getSupportFragmentManager());
    }

    /**
     * A code generation still running (status 1) blocks the share with a wait message. Otherwise
     * the storage write permission is requested, and PermissionCallback continues the share once
     * it is granted.
     */
    private void requestStoragePermission(KidBaseActivity activity, MaterialPicShareManager.ShareType shareType) {
        if (material.miniProgramUrlStatus == 1) {
            ToastUtils2.show(getContext(), "稍等，小程序码正在生成中");
            return;
        }
        PermissionHelper.Permissions.request(activity, new PermissionCallback(MaterialProductView.this, shareType), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns null when the context is not a KidBaseActivity. Any dialog still registered under
     * PIC_LOADING_TAG is dismissed first so only one is shown; the new one starts at 0%.
     */
    private BaseLoadingDialog createLoadingDialog() {
        FragmentManager fm = null;
        if (getContext() instanceof KidBaseActivity) {
            fm = ((KidBaseActivity) getContext()).getSupportFragmentManager();
        }
        if (fm == null) {
            return null;
        }

        Fragment fragment = fm.findFragmentByTag(PIC_LOADING_TAG);
        if (fragment instanceof BaseLoadingDialog) {
            ((BaseLoadingDialog) fragment).dismissAllowingStateLoss();
        }

        BaseLoadingDialog dialog = BaseLoadingDialog.newInstance("0%");
        dialog.show(fm, PIC_LOADING_TAG);
        return dialog;
    }

    /**
     * Runs the picture save and share through the MaterialPicShareManager instance, fetched
     * lazily. miniCodeSaved reports whether the code image step succeeded and only affects the
     * progress text.
     */
    private void sharePictures(MaterialPicShareManager.ShareType shareType, BaseLoadingDialog dialog, boolean miniCodeSaved) {
        if (shareManager == null) {
            shareManager = MaterialPicShareManager.getInstance();
        }
        shareManager.with(getContext())
                .setData(material.product_id, productContent, goodsModel)
                .setSource(2)
                .setShareType(shareType)
                .setCallback(new MaterialPicShareManager.ShareCallback() {
                    @Override
                    public void onBindProductRequired(MaterialPicShareManager.ShareType type) {
                        if (getContext() instanceof KidBaseActivity) {
                            BaseConfirmDialog.createTitled("提示", "分享素材需要绑定门店商品，是否前往绑定", true, new CancelCallback() {
                                @Override
                                public void onConfirm() {
                                    EventBusHelper.post(new MaterialChooseProductEvent(chooseType, material, type));
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show(((KidBaseActivity) getContext()).getSupportFragmentManager(), null);
                        }
                    }

                    @Override
                    public void onFinish(boolean success) {
                        // Finish and error both hide the activity's loading progress and dismiss
                        // the dialog if it is still visible.
                        if (getContext() instanceof KidBaseActivity) {
                            ((KidBaseActivity) getContext()).hideLoadingProgress();
                        }
                        if (dialog != null && dialog.isVisible()) {
                            dialog.dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onProgress(String progress) {
                        if (dialog != null && dialog.isVisible()) {
                            // the saved mini program code counts as one extra picture
                            if (!TextUtils.isEmpty(material.miniProgramCodeUrl) && miniCodeSaved
                                    && !TextUtils.isEmpty(progress) && progress.contains("/")) {
                                // Progress in the form done/total is shifted by one on both sides,
                                // for example 3/5 becomes 4/6. Any other form, or a share without
                                // a saved code, is shown unchanged.
                                String[] parts = progress.split("/");
                                if (parts.length == 2 && TextUtils.isDigitsOnly(parts[0]) && TextUtils.isDigitsOnly(parts[1])) {
                                    dialog.setProgress((Integer.parseInt(parts[0]) + 1) + "/" + (Integer.parseInt(parts[1]) + 1));
                                    return;
                                }
                            }
                            dialog.setProgress(progress);
                        }
                    }

                    @Override
                    public void onError() {
                        if (getContext() instanceof KidBaseActivity) {
                            ((KidBaseActivity) getContext()).hideLoadingProgress();
                        }
                        if (dialog != null && dialog.isVisible()) {
                            dialog.dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onMessage(String message) {

                    }
                }).start();
    }

    /**
     * With no code URL the callback runs at once with true, so the share goes on without saving
     * anything. Otherwise the code image is loaded as a bitmap, compressed and written to the
     * album before the callback gets true; a null or recycled bitmap or a failed load gives false.
     * PermissionCallback passes a DialogCallback here, which starts the share with that result.
     */
    private void saveMiniCodeToAlbum(final BaseLoadingDialog dialog, final Function1<Boolean, Void> callback) {
        if (TextUtils.isEmpty(material.miniProgramCodeUrl)) {
            callback.invoke(true);
            return;
        }
        Glide.with(getContext())
                .asBitmap()
                .load(material.miniProgramCodeUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource == null) {
                    callback.invoke(false);
                    return;
                }
                if (resource.isRecycled()) {
                    callback.invoke(false);
                    return;
                }
                byte[] out = ToastUtil.compressBitmap(resource, true);
                byte[] bytes = ShareImageUtils.compress(out, 10485760);
                MediaFileUtils.insertImage(getContext(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                callback.invoke(true);
                if (dialog != null && productContent != null && productContent.images != null) {
                    // Shows the saved code as the first of images + 1 items, for example 1/4 for
                    // three images.
                    dialog.setProgress("1" + "/" + (productContent.images.size() + 1));
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.invoke(false);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Copies the description to the clipboard when it has one, then opens the share poster page.
     * shareType 1 adds the live room fields, 2 adds the article fields, and any other value adds
     * the material name; the picture, prices, sku and material ids are added in every case.
     * productContent must be set, which setMaterial only does for product content.
     */
    private void openSharePage() {
        if (goodsModel == null || material == null) {
            return;
        }

        trackShareAction(4);
        if (!TextUtils.isEmpty(productContent.desc)) {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("Label", productContent.desc);
            clipboardManager.setPrimaryClip(data);
            ToastUtils2.show(getContext(), "已复制到剪切板");
        }
        Bundle bundle = new Bundle();
        switch (shareType) {
            case 1:
                bundle.putInt("shareType", 8);
                bundle.putString("liveTime", goodsModel.getLiveStartTime());
                bundle.putString("liveState", goodsModel.getLiveState());
                bundle.putString("roomId", goodsModel.getRoomId());
                bundle.putString("desc", goodsModel.getRoomName());
                break;
            case 2:
                bundle.putInt("shareType", 2);
                bundle.putString("articleId", goodsModel.getArticleId());
                bundle.putString("desc", goodsModel.getTitle());
                bundle.putString("columnId", goodsModel.getColumnId());
                break;
            default:
                bundle.putInt("shareType", 6);
                bundle.putString("desc", material.name);
                break;
        }
        bundle.putString("picUrl", getPicurl());
        bundle.putString("price", goodsModel.getPromotionPrice());
        bundle.putString("skuid", goodsModel.getSkuId());
        bundle.putString("material_id", material.product_id);
        bundle.putString("material_type", material.category_id);
        bundle.putString("trackParam", String.format(getContext().getString(R.string.track_value), "skuid", goodsModel.getSkuId()));
        bundle.putString("salePrice", salePrice);
        bundle.putString("itemPmPriceName", itemPmPriceName);
        Router.getInstance().build("sharepostpage").with(bundle).navigation(getContext());
    }

    /**
     * Posts a MaterialActionEvent with the activity's id only when the context implements
     * IdProvider; otherwise the action is not reported.
     */
    private void trackShareAction(int actionType) {
        if (getContext() != null && getContext() instanceof IdProvider) {
            EventBusHelper.post(new MaterialActionEvent(((IdProvider) getContext()).provideId(), actionType));
        }
    }

    @SuppressLint("CheckResult")
    private void loadMiniCodeImage(final ImageView imageView, final String successMsg, final String errorMsg) {
        if (goodsModel == null || material == null) {
            return;
        }

        if (!(getContext() instanceof ShareBaseActivity)) {
            ToastUtils.showShort("请继承ShareBaseActiviy类");
            return;
        }

        ShareBaseActivity<?, ?> context = (ShareBaseActivity<?, ?>) getContext();
        context.fetchShareInfo(getMaterial().product_id, getMaterial().category_id)
                .map(pair -> {
                    String path = pair.getFirst();
                    String appid = pair.getSecond().getAppid();
                    String content = context.buildWxAppUrl(path, appid, getMaterial().product_id, getMaterial().category_id);
                    Bitmap resourc = Glide.with(getContext())
                            .asBitmap()
                            .load(
                                    content)
                            .submit(
                                    500, 500).get();
                    material.miniProgramCodeUrl = content;
                    material.miniProgramUrlStatus = 2;
                    return resourc;
                }).compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                            if (!TextUtils.isEmpty(successMsg)) {
                                ToastUtils2.show(getContext(), successMsg);
                            }
                        }
                    }
                }, error -> {
                    material.miniProgramUrlStatus = 3;
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils2.show(getContext(), errorMsg);
                    }
                });
    }

    /**
     * Returns the cached list as an observable that emits it at once, or requests related products
     * for the material's product id. A response that is not successful, has no data or has an
     * empty list becomes an error with a message for the user.
     */
    private Observable<ArrayList<Product>> fetchProducts() {
        if (products != null) {
            return Observable.just(products);
        }

        return ServiceFactory.create(MaterialService.class)
                .getRelatedProducts(MaterialConstants.RELATED_PRODUCTS_URL, material.product_id)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseDataEntity3<ArrayList<Product>>, ArrayList<Product>>() {
                    @Override
                    public ArrayList<Product> apply(BaseDataEntity3<ArrayList<Product>> product) throws Exception {
                        if (product != null && product.isSuccessful() && product.getData() != null && !product.getData().isEmpty()) {
                            return product.getData();
                        } else {
                            throw new RuntimeException("该素材暂未关联商品哦");
                        }
                    }
                });
    }

    /**
     * Falls back from cover to article image to live image, but the first content picture, when
     * present and not null, replaces whichever was found. Returns an empty string without a goods
     * model; the result may still be empty otherwise.
     */
    private String getPicurl() {
        if (goodsModel == null) {
            return "";
        }
        String pic = goodsModel.getCover();
        if (TextUtils.isEmpty(pic)) {
            pic = goodsModel.getArticleImg();
        }
        if (TextUtils.isEmpty(pic)) {
            pic = goodsModel.getLiveImage();
        }
        if (productContent != null && productContent.images != null && !productContent.images.isEmpty()) {
            MaterialPicContent content = productContent.images.get(0);
            if (content != null) {
                pic = content.image;
            }
        }
        return pic;
    }

    /**
     * Package-level bridges that let PermissionCallback, DialogCallback, ShareConsumer and the
     * image targets reach this view's private methods.
     */
    static BaseLoadingDialog showLoadingDialog(MaterialProductView view) {
        return view.createLoadingDialog();
    }

    static void loadMiniCodeThen(MaterialProductView view, BaseLoadingDialog dialog, Function1<Boolean, Void> callback) {
        view.saveMiniCodeToAlbum(dialog, callback);
    }

    static void startPicShare(MaterialProductView view, MaterialPicShareManager.ShareType shareType, BaseLoadingDialog dialog,
                              boolean miniCodeSaved) {
        view.sharePictures(shareType, dialog, miniCodeSaved);
    }

    static void shareWithBytes(MaterialProductView view, ShareBaseActivity activity, String ghid, String userName, byte[] image) {
        view.shareToPlatform(activity, ghid, userName, image);
    }

    static String picUrlOf(MaterialProductView view) {
        return view.getPicurl();
    }

    public MaterialProductView setChooseType(int chooseType) {
        this.chooseType = chooseType;
        return this;
    }

    public void setData(MaterialGoodsModel goodsModel) {
        this.goodsModel = goodsModel;
    }

    public MaterialProductView setActionListener(ProductActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    /**
     * The price fields are stored after setMaterial and only read when openSharePage runs, so this
     * order does not change what is shown.
     */
    public void setMaterial(final Material myMaterial, final String itemPmPriceName, final String salePrice) {
        setMaterial(myMaterial);
        this.itemPmPriceName = itemPmPriceName;
        this.salePrice = salePrice;
    }

    /**
     * Copies the images into a new list so appending the placeholder never alters the content's
     * list; with showQrCodePic the placeholder comes last, even when there are no images.
     */
    private void setGridImageViewData(ArrayList<MaterialPicContent> images) {
        ArrayList<MaterialPicContent> datas = new ArrayList<>();
        if (images != null && !images.isEmpty()) {
            datas.addAll(images);
        }
        if (showQrCodePic) {
            FakeQrCodePicContent fakeQrCodePic = new FakeQrCodePicContent();
            datas.add(fakeQrCodePic);
        }
        imageGrid.setImagesData(datas);
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public MaterialProductView setShowActions(boolean showActions) {
        this.showActions = showActions;
        return this;
    }

    public MaterialProductView setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
        return this;
    }

    public MaterialProductView setShowQrCodePic(boolean showQrCodePic) {
        this.showQrCodePic = showQrCodePic;
        return this;
    }

    public MaterialProductView setShowCheckProduct(boolean showCheckProduct) {
        this.showCheckProduct = showCheckProduct;
        return this;
    }

    public MaterialProductView setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    private void checkShareActivity() {
        boolean isShareActivity = getContext() instanceof ShareBaseActivity;
    }

    /**
     * Below 1000 the number is returned as is. Otherwise it gives the thousands and the hundreds
     * digit, adding + when the last two digits are not zero: 1234 gives 1.2k+, 1200 gives 1.2k and
     * 12000 gives 12.0k.
     */
    private String formatCount(int count) {
        int first = count / 1000;
        int last = count % 1000;
        if (first == 0) {
            return String.valueOf(count);
        } else {
            int percent = last / 100;
            int res = last % 100;
            if (res > 0) {
                return String.format("%d.%dk+", first, percent);
            } else {
                return String.format("%d.%dk", first, percent);
            }
        }
    }

    /**
     * Releases the share manager and disposes the related products request before detaching; the
     * code load subscription is bound to the activity lifecycle instead.
     */
    @Override
    public void onDetachedFromWindow() {
        if (shareManager != null) {
            shareManager.release();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * One action button's label, click listener, background drawable and text color resource.
     */
    public class ShareItem {

        public String text;
        public View.OnClickListener listener;
        public int iconRes;
        public int colorRes;

        public ShareItem(String text, OnClickListener listener, int iconRes, int colorRes) {
            this.text = text;
            this.listener = listener;
            this.iconRes = iconRes;
            this.colorRes = colorRes;
        }
    }

    /**
     * Marker item for the code image cell; the private constructor leaves this class as its only
     * creator, and bindView recognizes it with instanceof.
     */
    public static class FakeQrCodePicContent extends MaterialPicContent {

        private FakeQrCodePicContent() {
        }
    }

    /**
     * Called by the edit button with the current product content and goods model.
     */
    public interface ProductActionListener {
        void onProductAction(View view, MaterialProductContent content, MaterialGoodsModel goodsModel);
    }
}
