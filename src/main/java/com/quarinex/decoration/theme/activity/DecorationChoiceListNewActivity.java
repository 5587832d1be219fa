/*
 * Shows the pages of one decoration template, passed as a serialized "info" extra, as a swipeable
 * pager of thumbnails, and lets the user publish, preview or edit it. onCreate builds the pager
 * and asks the presenter to load the template and the current template only when the template has
 * pages. The presenter reports back through the contract callbacks. onCurrentTemplateLoaded sends
 * the chosen template's id and colors as a theme update, and the publish callbacks end the loading
 * state that publishTheme starts. The stored "current_id" links publishing and updating: it
 * decides which presenter call publishTheme makes, and a successful publish rewrites it.
 */
package com.quarinex.decoration.theme.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.format.ToastUtils2;

import storage.SpHelper;

import events.ThemeUpdateEvent;

import imageload.ImageTarget;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationCurrentTemplate;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo;
import com.quarinex.decoration.theme.presenter.DecorationEditContract;
import com.quarinex.decoration.theme.presenter.DecorationEditPresenter;
import com.quarinex.decoration.utils.BitmapUtil;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.List;

import route.Route;

/**
 * Registered under the decoration_choice route. Callers must put a DecorationTemplatesInfo under
 * "info"; without it the title falls back to a fixed text, no pages are shown and the publish
 * button does nothing.
 */
@Route(path = "decoration_choice")
public class DecorationChoiceListNewActivity extends BSBaseActivity<DecorationEditContract.View, DecorationEditPresenter> implements DecorationEditContract.View {
    @Override
    public DecorationEditPresenter createPresenter() {
        return new DecorationEditPresenter();
    }

    public TitleBarLayout titleBar;
    /**
     * Template read from the intent in onCreate; it may be null, and the publish, preview and edit
     * actions all read it.
     */
    private DecorationTemplatesInfo templateInfo;
    /**
     * Starts empty and is replaced by the template's own list when that list has pages; the
     * adapter is handed this same list reference.
     */
    private ArrayList<DecorationTemplatesInfo.TemplatePageInfo> pages = new ArrayList<>();
    public ViewPager viewPager;
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_choice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        viewPager = findViewById(R.id.viewpager);
        findViewById(R.id.tv_page_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishTheme();
            }
        });
        findViewById(R.id.tv_page_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPreview();
            }
        });
        templateInfo = (DecorationTemplatesInfo) getIntent().getSerializableExtra("info");
        // With no template the title is a fixed text; otherwise a fixed edit prefix is joined with
        // the template name.
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, templateInfo == null ? "编辑模板" : "编辑" + this.templateInfo.getName(), null, true);
        StatusBarUtil.setStatusBarBackground(this,titleBar,R.drawable.decoration_icon_status_bg,true);
        // The pager and the presenter loads are set up only for a template with at least one page;
        // a null or empty page list leaves the pager without an adapter.
        if (templateInfo != null && templateInfo.getPages() != null && !templateInfo.getPages().isEmpty()) {
            this.pages = templateInfo.getPages();
            // Puts a 15dp gap between pages and keeps up to three pages on each side of the
            // current one instantiated, so their thumbnails are not reloaded on short swipes.
            viewPager.setPageMargin(DensityUtil.dp2px(15f));
            viewPager.setOffscreenPageLimit(3);
            TemplatePageAdapter pageAdapter = new TemplatePageAdapter(mContext, pages);
            viewPager.setAdapter(pageAdapter);
            // Requests the template for the platform number taken from BSInternal, then the
            // current template; the results return through the contract callbacks below.
            mPresenter.loadTemplate(templateInfo.getId(), BSInternal.getInstance().getPlatformNum());
            mPresenter.loadCurrentTemplate();
        }
    }

    /**
     * Chooses between updating and publishing. If the chosen template id equals the stored
     * "current_id", it is already live and gets updated. Otherwise it is published. templateInfo
     * is checked first, so without the "info" extra nothing happens.
     */
    public void publishTheme() {
        if (templateInfo == null) {
            return;
        }
        // Each of the three publish callbacks hides this progress again.
        showLoadingProgress();
        if (TextUtils.equals(templateInfo.getId(), SpHelper.getString("current_id"))) {
            mPresenter.updateCurrentTemplate(templateInfo);
        } else {
            mPresenter.publishTemplate("", templateInfo);
        }
    }

    /**
     * Opens the preview route under the same "info" key, passing templateInfo even when it is
     * null.
     */
    public void openPreview() {
        Router.getInstance().build("decoration_cms_preview")
                .withSerializable("info", templateInfo)
                .navigation(mContext);
    }

    @Override
    public void onCurrentTemplateLoaded() {
        // The update runs only when the stored JSON is longer than 10 characters. A missing, empty
        // or short value such as "{}" (2 characters) skips it entirely.
        String currentTemplateStr = SpHelper.getString("current_template");
        DecorationCurrentTemplate currentTemplate;
        if (!TextUtils.isEmpty(currentTemplateStr) && currentTemplateStr.length()>10) {
            // Writes the chosen template's id and colors into the current template's theme fields
            try {
                // If parsing or building throws, control goes to the catch below, which does
                // nothing, so updateTheme is not called.
                currentTemplate = JSON.parseObject(currentTemplateStr, DecorationCurrentTemplate.class);
                // Each FieldInfo carries a one-segment path and a one-element data list; the four
                // fields built here go into multi as a single update.
                DecorationUpdateThemeInfo decorationUpdateThemeInfo = new DecorationUpdateThemeInfo();
                ArrayList<DecorationUpdateThemeInfo.FieldInfo> fieldInfos = new ArrayList<>();
                DecorationUpdateThemeInfo.FieldInfo fieldInfo1 = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> mPaths1 = new ArrayList<>();
                mPaths1.add("current_template_id");
                fieldInfo1.setPath(mPaths1);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> mData1 = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo data1 = new DecorationUpdateThemeInfo.dataInfo();
                data1.setValue(templateInfo.getId());
                mData1.add(data1);
                fieldInfo1.setData(mData1);
                fieldInfos.add(fieldInfo1);
                DecorationUpdateThemeInfo.FieldInfo fieldInfo2 = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> mPaths2 = new ArrayList<>();
                mPaths2.add("theme_color_template");
                fieldInfo2.setPath(mPaths2);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> mData2 = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo data2 = new DecorationUpdateThemeInfo.dataInfo();
                data2.setValue(templateInfo.getTheme_color());
                mData2.add(data2);
                fieldInfo2.setData(mData2);
                fieldInfos.add(fieldInfo2);

                DecorationUpdateThemeInfo.FieldInfo fieldInfo5 = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> mPaths5 = new ArrayList<>();
                mPaths5.add("tabbar_color_template");
                fieldInfo5.setPath(mPaths5);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> mData5 = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo data5 = new DecorationUpdateThemeInfo.dataInfo();
                data5.setValue(templateInfo.getTabbar_color());
                mData5.add(data5);
                fieldInfo5.setData(mData5);
                fieldInfos.add(fieldInfo5);

                DecorationUpdateThemeInfo.FieldInfo fieldInfo6 = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> mPaths6 = new ArrayList<>();
                mPaths6.add("navi_color");
                fieldInfo6.setPath(mPaths6);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> mData6 = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo data6 = new DecorationUpdateThemeInfo.dataInfo();
                data6.setValue(templateInfo.getNavi_color());
                mData6.add(data6);
                fieldInfo6.setData(mData6);
                fieldInfos.add(fieldInfo6);

                decorationUpdateThemeInfo.setMulti(fieldInfos);
                // The update targets the site and page ids of the stored current template, not ids
                // from the chosen template.
                mPresenter.updateTheme(templateInfo.getId(), decorationUpdateThemeInfo, currentTemplate.getSiteId(), currentTemplate.getPageId());
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onPublishSuccess(String templateId) {
        // Storing the published id as current_id makes the next publishTheme for this template
        // take the update path. For example, publishing template "t1" stores "t1", so the next tap
        // calls updateCurrentTemplate. The event tells EventBus subscribers that the theme
        // changed.
        hideLoadingProgress();
        ToastUtils2.showToast(this, "发布成功");
        EventBusHelper.post(new ThemeUpdateEvent());
        SpHelper.putString("current_id", templateId);
    }

    @Override
    public void onLoadResult(String response) {

    }

    @Override
    public void onPublishFailed(String reason) {
        // Failure and error are handled alike: loading ends and the same failure toast appears;
        // the reason is not shown.
        hideLoadingProgress();
        ToastUtils2.showToast(this, "发布失败");
    }

    @Override
    public void onPublishError(String reason) {
        hideLoadingProgress();
        ToastUtils2.showToast(this, "发布失败");
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // Reports the screen entry to Monitor with this class name and the referring URL from the
        // intent, or null when the intent has none.
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.theme.activity.DecorationChoiceListNewActivity", "com.quarinex.decoration.theme.activity.DecorationChoiceListNewActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Inner class, so it can reach the activity's viewPager, mContext and openCmsEditor.
     */
    public class TemplatePageAdapter extends PagerAdapter {
        private List<DecorationTemplatesInfo.TemplatePageInfo> pages;
        private Context context;

        public TemplatePageAdapter(Context context, List<DecorationTemplatesInfo.TemplatePageInfo> pages) {
            this.context = context;
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the inflated view itself as the page key, so comparing
            // identity is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final DecorationTemplatesInfo.TemplatePageInfo pageInfo = pages.get(position);
            final int width = viewPager.getMeasuredWidth();
            int spaceWidth = DensityUtil.dip2px(mContext, 90f);

            // Inflated without a parent, then added to the container with full-size layout params;
            // destroyItem removes this same view.
            final View item = LayoutInflater.from(context).inflate(R.layout.decoration_template_page_item, null);

            final ImageView icon = item.findViewById(R.id.iv_template_icon);
            final LinearLayout llEdit = item.findViewById(R.id.ll_template_page_edit);
            final TextView tvBtn = item.findViewById(R.id.tv_template_page_name);
            container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            item.setOnClickListener(v -> selectPage(position, v));
            // Loads the page image as a bitmap. DATA caches only the source data on disk, so the
            // scaled copy is made again on each load.
            Glide.with(mContext)
                    .asBitmap()
                    .load(pageInfo.getPageImage())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(new ImageTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Scales to the icon's current measured size, then fits the result
                            // centered, keeping its aspect ratio.
                            android.graphics.Bitmap mBitmap = BitmapUtil.scaleBitmap(resource, icon.getMeasuredWidth(), icon.getMeasuredHeight());
                            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            icon.setImageBitmap(mBitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            icon.setScaleType(ImageView.ScaleType.FIT_XY);
                            icon.setImageResource(R.drawable.ls_default_icon);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            icon.setScaleType(ImageView.ScaleType.FIT_XY);
                            icon.setImageResource(R.drawable.ls_default_icon);
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            // Starting, clearing and failing all show the default icon stretched
                            // to fill the view until a bitmap arrives.
                            icon.setScaleType(ImageView.ScaleType.FIT_XY);
                            icon.setImageResource(R.drawable.ls_default_icon);
                        }

                    });
            // The edit area and the whole item both open the editor for this page index.
            llEdit.setOnClickListener(v -> onEditClicked(position, v));
            tvBtn.setText(pageInfo.getName());
            // Replaces the selectPage listener set earlier, so a tap on the item opens the editor
            // instead of only selecting the page.
            item.setOnClickListener(v -> onPageClicked(position, v));
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        private void selectPage(int position, View view) {
            viewPager.setCurrentItem(position, false);
        }

        private void onPageClicked(int position, View view) {
            openCmsEditor(position);
        }

        private void onEditClicked(int position, View view) {
            openCmsEditor(position);
        }


    }

    /**
     * Opens the editor route with the whole template and the page index under "postion", the key
     * DecorationEditActivity reads back.
     */
    private void openCmsEditor(int position) {
        Router.getInstance().build("decoration_cms_edit").withSerializable("info", templateInfo).withInt("postion", position).navigation(mContext);
    }
}
