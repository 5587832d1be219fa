/*
 * Edits a list of vote options, each with a cover image, a title and a slogan, and publishes the
 * finished list on the event bus. onCreate takes the list from the intent, seeding one empty
 * option when none is passed, and OptionAdapter shows one editable row per option plus a footer
 * row that appends a new one. Text watchers write edits straight into the OptionInfo objects,
 * while tapping a picture records the row in selectedPos and opens the album picker; the uploaded
 * image later arrives in onImageUploaded and is stored in the option at that index. Commit
 * validates every option before posting an OptionListEvent and finishing, whereas back and the
 * title bar close the screen without posting.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.AlbumPicker;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.OptionInfo;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.theartofdev.edmodo.cropper.CropImage;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import callback.CancelCallback;

import marketingevent.OptionListEvent;

import route.Route;

@Route(path = "addoption")
public class AddVoteOptionActivity extends BSBaseActivity implements BatchImageUtils.ImageUploadCallback {

    public TitleBarLayout titleBar;

    public RecyclerView recyclerView;

    public TextView commitView;

    /**
     * Built in onCreate with this activity as context and callback, initialised there, fed
     * activity results in onActivityResult and released in onDestroy.
     */
    private BatchImageUtils imageUtils;

    /**
     * Index of the option whose picture was tapped last, read when the upload result arrives; -1
     * means none, and deletions shift or reset it so it keeps pointing at the same option.
     */
    private int selectedPos = -1;

    private LinearLayoutManager layoutManager;

    private OptionAdapter adapter;

    /**
     * Shared by the adapter, the text watchers and validation; from onCreate on it holds at least
     * one option, since delete is offered only when two or more exist.
     */
    private ArrayList<OptionInfo> options;

    /**
     * Options are checked in list order and, within each, cover, then title, then slogan; the
     * first gap stops the check. The toast uses the number set during binding, e.g. a second
     * option without a title gives 编号2参赛名称为空.
     */
    private boolean validateOptions() {
        if (options == null || options.size() < 1) {
            showToast("至少添加1个选项");
            return false;
        } else {
            for (OptionInfo info : options) {
                if (TextUtils.isEmpty(info.getCover_img())) {
                    showToast("编号" + info.getPos() + "参赛封面图为空");
                    return false;
                } else if (TextUtils.isEmpty(info.getTitle())) {
                    showToast("编号" + info.getPos() + "参赛名称为空");
                    return false;
                } else if (TextUtils.isEmpty(info.getSlogan())) {
                    showToast("编号" + info.getPos() + "参赛口号为空");
                    return false;
                }
            }

        }
        return true;
    }

    private void initView() {
        adapter = new OptionAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Taps within 1.5 seconds of an accepted one are dropped, so a double tap cannot post the
        // event twice.
        RxView.clicks(commitView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (validateOptions()) {
                    OptionListEvent event = new OptionListEvent();
                    // Nothing goes back through setResult; the edited list reaches other code only
                    // through this event.
                    event.setList(options);
                    EventBusHelper.post(event);
                    finishActivity();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_add_prize;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_view);
        commitView = findViewById(R.id.commit);
        // Must be built and initialised before any picture can be picked, since clicks and
        // activity results go through it.
        imageUtils = new BatchImageUtils(this, this, this);
        imageUtils.init();

        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "添加投票选项", null, true);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

        options = (ArrayList<OptionInfo>) getIntent().getSerializableExtra("list");
        // A missing or empty list becomes one blank option, so there is always a row to fill in.
        if (options == null || options.isEmpty()) {
            options = new ArrayList<>();
            OptionInfo infoDefault = new OptionInfo();
            options.add(infoDefault);
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageUtils.release();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Leaves without posting the event, so edits since opening are dropped; both the back key and
     * the title bar come here.
     */
    private void exit() {
        finishActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so imageUtils, which holds this activity as its callback, receives the result
        // of the album picker started with request code 2.
        imageUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImageUploaded(BBSSharePicEntry entry) {
        // The range check stops a late upload from landing anywhere once a deletion has reset
        // selectedPos to -1.
        if (options != null && selectedPos >= 0 && selectedPos < options.size() && options.get(selectedPos) != null) {
            CoverImgBean coverImgBean = new CoverImgBean();
            if (entry.width > 0) {
                coverImgBean.setWidth(entry.width);
            }

            if (entry.height > 0) {
                coverImgBean.setHeight(entry.height);
            }
            coverImgBean.setUrl(entry.picWebUrl);
            // Only the uploaded image's web URL is stored in the option; notifyDataSetChanged then
            // rebinds the rows so the new picture is shown.
            options.get(selectedPos).setCover_img(entry.picWebUrl);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder builder) {
        // A case-sensitive substring match on brand, model and manufacturer.
        boolean isHuawei = Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER
                .contains("HUAWEI");
        int aspectX;
        int aspectY;
        // Huawei devices get 9998:9999 instead of an exact 1:1
        if (isHuawei) {
            aspectX = 9998;
            aspectY = 9999;
        } else {
            aspectX = 1;
            aspectY = 1;
        }
        // All other devices crop to an exact square.
        builder.setAspectRatio(aspectX, aspectY);
        return builder;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String pageUrl = null;
        if (intent != null) {
            pageUrl = intent.getStringExtra("key_refer_url");

        }
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.AddVoteOptionActivity", "com.quarinex.decoration.marketing.activity.AddVoteOptionActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, pageUrl);
    }

    /**
     * Rows 0 to size-1 show options and the row at index size is the footer; the view type is
     * chosen by comparing the position with options.size().
     */
    public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        /**
         * Constant int fields, so they can serve as case labels in onCreateViewHolder.
         */
        public final int itemType = 1;

        public final int footType = 2;

        public OptionAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // One extra row for the footer, e.g. three options give four rows; a null list gives
            // only the footer.
            return options != null ? options.size() + 1 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // the last row is the "add option" footer
            if (options != null && position != options.size()) {
                return itemType;
            } else {
                return footType;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof OptionViewHolder) {
                OptionViewHolder viewHolder = (OptionViewHolder) holder;
                // The position captured by the listeners below stays fixed until the next bind;
                // the notifyDataSetChanged calls after every add or delete rebind all rows so
                // captured positions stay current.
                OptionInfo info = options.get(position);
                // An empty cover shows the placeholder and hides picView; both views open the
                // picker.
                if (TextUtils.isEmpty(info.getCover_img())) {
                    viewHolder.defaultPicView.setVisibility(View.VISIBLE);
                    viewHolder.picView.setVisibility(View.GONE);
                } else {
                    viewHolder.defaultPicView.setVisibility(View.GONE);
                    viewHolder.picView.setVisibility(View.VISIBLE);
                }
                // The corner radius is 3dp converted to pixels, e.g. 6px at density 2.0.
                Glide.with(mContext)
                        .load(info.getCover_img())
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .transform(new transform.ImageTransformation(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners((int) (3 * getResources().getDisplayMetrics().density)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewHolder.picView);

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saved before the picker opens because the upload result later arrives
                        // without a row index.
                        selectedPos = position;
                        AlbumMediaOptions mediaOptions = new AlbumMediaOptions.Builder()
                                .imageOnly()
                                .showCamera()
                                .enableCrop()
                                .setMaxCount(1)
                                .build();
                        // Picks a single image with cropping enabled; the crop shape comes from
                        // configureCrop.
                        AlbumPicker.getInstance().setOptions(mediaOptions).startForResult(AddVoteOptionActivity.this, 2);
                    }
                };
                viewHolder.defaultPicView.setOnClickListener(onClickListener);
                viewHolder.picView.setOnClickListener(onClickListener);
                viewHolder.posText.setText("编号：" + (position + 1));
                // Renumbers the option to its 1-based row so validation messages match the shown
                // numbers, e.g. after deleting row 0 the former 编号2 becomes 编号1.
                info.setPos(position + 1 + "");
                // Delete is offered only with two or more options, so deleting can never empty the
                // list.
                if (options != null && options.size() >= 2) {
                    viewHolder.deleteView.setVisibility(View.VISIBLE);
                    viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            BaseConfirmDialog.createMessageFull("是否删除当前项？", false, true, "取消", "确定", new CancelCallback() {
                                @Override
                                public void onConfirm() {
                                    options.remove(position);
                                    // Example: with selectedPos 3, deleting row 1 moves it to 2,
                                    // still the same option; deleting row 3 resets it to -1.
                                    if (position == selectedPos) {
                                        selectedPos = -1;
                                    } else if (position < selectedPos) {
                                        selectedPos--;
                                    }
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show(getSupportFragmentManager(), null);
                        }
                    });
                } else {
                    viewHolder.deleteView.setVisibility(View.GONE);
                }

                // the tag holds the watcher of the previous binding so it can be detached
                if (viewHolder.nameEdit.getTag() instanceof TextWatcher) {
                    viewHolder.nameEdit.removeTextChangedListener((TextWatcher) viewHolder.nameEdit.getTag());
                }
                // setText runs after the old watcher is removed, so loading this option's title
                // cannot write into the option the view showed before; the new watcher is added
                // only afterwards.
                viewHolder.nameEdit.setText(info.getTitle());
                TextWatcher nameWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Edits go straight into the option object, so the list already holds the
                        // current text when commit validates it.
                        info.setTitle(s.toString());
                    }
                };
                viewHolder.nameEdit.addTextChangedListener(nameWatcher);
                viewHolder.nameEdit.setTag(nameWatcher);

                // The slogan field follows the same remove, set, then add order as the title.
                if (viewHolder.descEdit.getTag() instanceof TextWatcher) {
                    viewHolder.descEdit.removeTextChangedListener((TextWatcher) viewHolder.descEdit.getTag());
                }
                viewHolder.descEdit.setText(info.getSlogan());

                TextWatcher descWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        info.setSlogan(s.toString());
                    }
                };
                viewHolder.descEdit.addTextChangedListener(descWatcher);
                viewHolder.descEdit.setTag(descWatcher);

            } else if (holder instanceof AddFootHolder) {
                ((AddFootHolder) holder).addText.setText("添加选项");
                ((AddFootHolder) holder).addLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appends a blank option and rebinds every row, which also shows the
                        // delete buttons once there are two options.
                        OptionInfo optionInfo = new OptionInfo();
                        options.add(optionInfo);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Inflates an option row or the footer by view type; any other type leaves the holder
         * null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case itemType:
                    View view = inflater.inflate(R.layout.decoration_add_option_item, parent, false);
                    holder = new OptionViewHolder(view);
                    break;
                case footType:
                    View footView = inflater.inflate(R.layout.decoration_add_prize_foot_item, parent, false);
                    holder = new AddFootHolder(footView);
                    break;
            }
            return holder;
        }
    }

    /**
     * Caches the views of one option row so binding does not look them up again.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {

        public TextView posText;

        public TextView deleteView;

        public ImageView picView;

        public ImageView defaultPicView;

        public EditText nameEdit;

        public EditText descEdit;

        public OptionViewHolder(View itemView) {
            super(itemView);
            posText = itemView.findViewById(R.id.pos);
            deleteView = itemView.findViewById(R.id.delete);
            picView = itemView.findViewById(R.id.pic);
            defaultPicView = itemView.findViewById(R.id.default_pic);
            nameEdit = itemView.findViewById(R.id.name);
            descEdit = itemView.findViewById(R.id.desc);
        }
    }

    /**
     * Holds the footer views; addText is looked up by the id name within the footer layout.
     */
    public class AddFootHolder extends RecyclerView.ViewHolder {
        public RelativeLayout addLayout;

        public TextView addText;

        public AddFootHolder(View itemView) {
            super(itemView);
            addLayout = itemView.findViewById(R.id.add);
            addText = itemView.findViewById(R.id.name);
        }
    }
}
