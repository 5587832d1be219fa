/*
 * Lists the pages of a decoration template passed in the intent under "info". From this list the
 * user can open the editor for one page or preview the whole template. onCreate reads the
 * template, titles the bar with its name, adds a preview action only when the template has pages,
 * and attaches ChoiceAdapter over those pages. The commit button calls goToEdit, which either
 * updates or publishes the template, depending on whether its id matches "current_id" in SpHelper.
 * The presenter reports back through the DecorationEditContract.View callbacks;
 * updateCurrentTheme, one of them, builds a theme update request from the stored current template.
 */
package com.quarinex.decoration.theme.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import storage.SpHelper;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.view.titlebar.TextAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationCurrentTemplate;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.decoration.theme.model.DecorationUpdateThemeInfo;
import com.quarinex.decoration.theme.presenter.DecorationEditContract;
import com.quarinex.decoration.theme.presenter.DecorationEditPresenter;
import com.quarinex.router.Router;

import route.ActivityRoute;

import toast.ToastUtils;

import events.ThemeUpdateEvent;

import java.util.ArrayList;

/**
 * 装修页面列表选择页
 */
@ActivityRoute(value = "decoration_choice")
public class DecorationChoiceListActivity extends BSBaseActivity<DecorationEditContract.View, DecorationEditPresenter> implements DecorationEditContract.View {

    @BindView(2131428787)
    TitleBarLayout titleBarLayout;
    @BindView(2131428434)
    RecyclerView recyclerView;

    private ChoiceAdapter adapter;
    /**
     * Template read from the intent. If it is null, the title uses an empty name and no pages are
     * listed.
     */
    private DecorationTemplatesInfo templateInfo;
    private LinearLayoutManager layoutManager;

    /**
     * Starts empty. It is replaced by the template's own page list only when that list is non-null
     * and has at least one page, so it is never null here.
     */
    private ArrayList<DecorationTemplatesInfo.TemplatePageInfo> pages = new ArrayList<>();

    /**
     * Returns a new DecorationEditPresenter on each call, the same as createPresenter.
     */
    protected ExBasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_choice;
    }

    @Override
    public DecorationEditPresenter createPresenter() {
        return new DecorationEditPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must hold a DecorationTemplatesInfo. The cast throws ClassCastException for
        // any other Serializable.
        templateInfo = (DecorationTemplatesInfo) getIntent().getSerializableExtra("info");
        // With a null template the title is only the suffix. Otherwise it is the template name
        // followed by the suffix.
        TitleBarHelper.setupTitleBar(titleBarLayout, this,
                (templateInfo == null ? "" : templateInfo.getName()) + "-页面列表");
        // Both checks are needed: the page list must be non-null and non-empty before it replaces
        // the empty default and before a preview is offered.
        if (null != templateInfo && null != templateInfo.getPages() && !templateInfo.getPages().isEmpty()) {
            pages = templateInfo.getPages();

            // The preview action routes to decoration_cms_preview with the whole template under
            // "info".
            titleBarLayout.addAction(new TextAction("预览") {
                @Override
                public void performAction(View view) {
                    Router.getInstance().build("decoration_cms_preview")
                            .withSerializable("info", templateInfo)
                            .navigation(DecorationChoiceListActivity.this.mContext);
                }

                @Override
                public ViewGroup.LayoutParams getLayoutParams() {
                    // Gives the action a width of 50 dp, converted to pixels, and the full height
                    // of the title bar.
                    return new ViewGroup.LayoutParams(DensityUtil.dp2px(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
                }
            });
        }
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChoiceAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the loading indicator first; each result callback below hides it again. If the
     * template id equals the stored "current_id", the existing template is updated; otherwise it
     * is published with an empty first argument. TextUtils.equals treats two nulls as equal, so a
     * template with no id, when no id is stored, takes the update path.
     */
    @OnClick(2131427661)
    public void goToEdit() {
        showLoadingProgress();

        if (TextUtils.equals(templateInfo.getId(), SpHelper.getString("current_id"))) {
            mPresenter.updateCurrentTemplate(templateInfo);
        } else {
            mPresenter.publishTemplate("", templateInfo);
        }
    }

    /**
     * 更新主题
     */
    @Override
    public void updateCurrentTheme() {
        // The stored current template is JSON. It must be non-empty and longer than 10 characters,
        // otherwise the method returns without sending any request.
        String decorationInfo = SpHelper.getString("current_template");
        if (!TextUtils.isEmpty(decorationInfo) && decorationInfo.length() > 10) {
            try {
                // Parsing supplies the site and page ids passed to the presenter. An exception
                // anywhere in this block ends the method silently, without a request or a toast.
                DecorationCurrentTemplate jsonInfo = JSON.parseObject(decorationInfo, DecorationCurrentTemplate.class);

                DecorationUpdateThemeInfo updateThemeInfo = new DecorationUpdateThemeInfo();
                ArrayList<DecorationUpdateThemeInfo.FieldInfo> multi = new ArrayList<>();

                // Each FieldInfo entry pairs a one-element path with a one-element data list that
                // holds a single value from the template. This first entry sets
                // current_template_id to the template id.
                DecorationUpdateThemeInfo.FieldInfo templates = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> templatesPath = new ArrayList<>();
                templatesPath.add("current_template_id");
                templates.setPath(templatesPath);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> templatesData = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo templatesDataInfo = new DecorationUpdateThemeInfo.dataInfo();
                templatesDataInfo.setValue(templateInfo.getId());
                templatesData.add(templatesDataInfo);
                templates.setData(templatesData);
                multi.add(templates);

                // The next three entries repeat the same shape for the theme, tab bar and
                // navigation colors, added to the list in that order.
                DecorationUpdateThemeInfo.FieldInfo theme = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> themePath = new ArrayList<>();
                themePath.add("theme_color_template");
                theme.setPath(themePath);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> themeData = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo themeDataInfo = new DecorationUpdateThemeInfo.dataInfo();
                themeDataInfo.setValue(templateInfo.getTheme_color());
                themeData.add(themeDataInfo);
                theme.setData(themeData);
                multi.add(theme);

                DecorationUpdateThemeInfo.FieldInfo tabbar = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> tabbarPath = new ArrayList<>();
                tabbarPath.add("tabbar_color_template");
                tabbar.setPath(tabbarPath);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> tabbarData = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo tabbarDataInfo = new DecorationUpdateThemeInfo.dataInfo();
                tabbarDataInfo.setValue(templateInfo.getTabbar_color());
                tabbarData.add(tabbarDataInfo);
                tabbar.setData(tabbarData);
                multi.add(tabbar);

                DecorationUpdateThemeInfo.FieldInfo navi = new DecorationUpdateThemeInfo.FieldInfo();
                ArrayList<String> naviPath = new ArrayList<>();
                naviPath.add("navi_color");
                navi.setPath(naviPath);
                ArrayList<DecorationUpdateThemeInfo.dataInfo> naviData = new ArrayList<>();
                DecorationUpdateThemeInfo.dataInfo naviDataInfo = new DecorationUpdateThemeInfo.dataInfo();
                naviDataInfo.setValue(templateInfo.getNavi_color());
                naviData.add(naviDataInfo);
                navi.setData(naviData);
                multi.add(navi);

                updateThemeInfo.setMulti(multi);
                // The request carries the template id, the four built entries, and the site and
                // page ids from the stored current template.
                mPresenter.updateTheme(templateInfo.getId(), updateThemeInfo, jsonInfo.getSiteId(), jsonInfo.getPageId());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Left empty: an empty or failed load leaves the page list as it is.
     */
    public void onDataEmpty() {

    }

    public void onDataError(String msg) {

    }

    /**
     * Hides the loader and shows the same failure toast that showUpdateError uses.
     */
    @Override
    public void onPublishFailed(String message) {
        hideLoadingProgress();
        ToastUtils.show(this, "发布失败");
    }

    @Override
    public void onPublishSuccess(String id) {
        // Hides the loader, posts a ThemeUpdateEvent on the bus and saves the returned id as
        // "current_id". The next goToEdit for this template therefore takes the update path
        // instead of publishing again.
        hideLoadingProgress();
        ToastUtils.show(this, "发布成功");
        BusManager.post(new ThemeUpdateEvent());
        SpHelper.putString("current_id", id);
    }

    @Override
    public void showUpdateError(String message) {
        hideLoadingProgress();
        ToastUtils.show(this, "发布失败");
    }

    class ChoiceItemHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameView;

        public ChoiceItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
        }

    }

    /**
     * Adapter over the activity's pages list; each adapter position is the index of a page.
     */
    class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public ChoiceAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ChoiceItemHolder(inflater.inflate(R.layout.decoration_choice_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ChoiceItemHolder myHolder = ((ChoiceItemHolder) holder);

            // Loads the page icon with a placeholder drawable, without the fade-in.
            Glide.with(mContext)
                    .load(pages.get(position).getPageImage())
                    .placeholder(R.drawable.ls_empty_menu).dontAnimate().into(myHolder.icon);
            // The row label is the page name at the same index as its image.
            myHolder.nameView.setText(pages.get(position).getName());
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap opens decoration_cms_edit with the whole template, plus the tapped
                    // index under the key "postion". The page is passed by index, not as a
                    // separate object.
                    Router.getInstance().build("decoration_cms_edit")
                            .withSerializable("info", templateInfo)
                            .withInt("postion", position)
                            .navigation(mContext);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives 0 rows; otherwise there is one row per page.
            if (pages == null || pages.isEmpty()) {
                return 0;
            } else {
                return pages.size();
            }
        }
    }
}
