/*
 * Shows poster templates grouped by category in a ViewPager once the presenter has loaded the
 * category list. Start-up shows a loading state and asks the presenter for templates; the
 * presenter answers through showTemplateCategories or showError. Both the error and the empty case
 * show a tappable no-data view that asks again. When the intent carries a type, only the first
 * category whose tag equals it is shown, without tabs, and the custom-picture entry stays visible.
 * Otherwise a combined first tab precedes one tab per category and the custom entry is hidden;
 * picking an album image opens the custom poster screen with it.
 */
package com.quarinex.decoration.poster.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.album.AlbumPicker;
import com.quarinex.album.model.Photo;
import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.model.TemplateCategoryInfo;
import com.quarinex.decoration.poster.model.TemplateInfo;
import com.quarinex.decoration.poster.presenter.PosterCategoryContract;
import com.quarinex.decoration.poster.presenter.PosterCategoryPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import java.util.ArrayList;

import route.Route;

@Route(path = "posterlist")
public class PosterCategoryActivity extends BSBaseActivity<PosterCategoryContract.View, PosterCategoryPresenter> implements PosterCategoryContract.View {
    public TitleBarLayout titleBar;
    public LinearLayout titleLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public EmptyStateLayout emptyStateLayout;
    public ConstraintLayout defineSelfLayout;
    public View noDataView;

    /**
     * Request code for the album picker, matched again in onActivityResult.
     */
    private static int REQUEST_CODE = 1001;
    private TemplatePagerAdapter pagerAdapter;

    /**
     * Pages in tab order, shared by reference with the pager adapter; showTemplateCategories only
     * adds to it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Read from the launching intent in onCreate. miniCodeUrl and storeName reach only the
     * fragment built in single-type mode.
     */
    private String type, miniCodeUrl, storeName;

    @Override
    public PosterCategoryPresenter createPresenter() {
        return new PosterCategoryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_poster_category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title_layout);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        emptyStateLayout = (EmptyStateLayout) findViewById(R.id.st_state_layout);
        defineSelfLayout = (ConstraintLayout) findViewById(R.id.cl_define_self);

        StatusBarUtil.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.configureTitleBarDarkMode(titleBar, this, "选择海报类型", null, true);

        // Built once here and reused for both the empty-list and the error case as the state
        // layout's content.
        noDataView = LayoutInflater.from(mContext).inflate(R.layout.decoration_poster_no_data_layout, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(lp);
        // tapping the empty view retries the request
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getPosterTemplateList();
            }
        });
        // Stays until the presenter reports back; both result methods replace it.
        emptyStateLayout.showLoading();
        defineSelfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumPicker.getInstance().startForResult(PosterCategoryActivity.this, REQUEST_CODE);
            }
        });

        type = getIntent().getStringExtra("type");
        miniCodeUrl = getIntent().getStringExtra("minicodeurl");
        storeName = getIntent().getStringExtra("storename");

        // The intent extras must be read before this call, because showTemplateCategories reads
        // type.
        mPresenter.getPosterTemplateList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands the referring URL from the intent, or null when there is no intent, to the
        // monitoring hook.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.poster.activity.PosterCategoryActivity",
                "com.quarinex.decoration.poster.activity.PosterCategoryActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void showError(String msg) {
        // The message is not shown; the same no-data view, whose click retries the load, covers
        // failure and an empty list.
        emptyStateLayout.showStateView(noDataView);
    }

    @Override
    public void showTemplateCategories(ArrayList<TemplateCategoryInfo> list) {
        if (list == null || list.isEmpty()) {
            emptyStateLayout.showStateView(noDataView);
            return;
        }
        emptyStateLayout.showContent();
        // a given type shows only the first matching category, without tabs
        if (!TextUtils.isEmpty(type)) {
            // The loop stops at the first match, so later categories with the same tag are
            // skipped. With no match the method returns without setting an adapter.
            for (TemplateCategoryInfo info : list) {
                if (TextUtils.equals(info.getFunctionTag(), type)) {
                    // A one-element category list gives the adapter a count of 1, matching the
                    // single fragment.
                    ArrayList<TemplateCategoryInfo> temlist = new ArrayList<>();
                    PosterCategoryFragment fragment = PosterCategoryFragment.newInstance(info.getTitle(), info.getItems(), miniCodeUrl, storeName);
                    fragments.add(fragment);
                    temlist.add(info);
                    pagerAdapter = new TemplatePagerAdapter(getSupportFragmentManager(), fragments, temlist);
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setVisibility(View.GONE);
                    break;
                }
            }
            return;
        }
        defineSelfLayout.setVisibility(View.GONE);
        // first tab collects the templates of all categories
        TemplateCategoryInfo all = new TemplateCategoryInfo();
        all.setTitle("全部类型");
        all.setFunctionTag("全部类型");
        // Concatenates every category's items in list order. For example, categories of 2 and 3
        // templates give a combined tab of 5.
        ArrayList<TemplateInfo> allTemplates = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TemplateCategoryInfo info = list.get(i);
            allTemplates.addAll(info.getItems());
            PosterCategoryFragment fragment = PosterCategoryFragment.newInstanceWithoutUrls(info.getTitle(), info.getItems());
            fragments.add(fragment);
        }
        all.setItems(allTemplates);
        PosterCategoryFragment fragment = PosterCategoryFragment.newInstanceWithoutUrls("全部类型", all.getItems());
        // Inserting at index 0 in both lists keeps titles and pages aligned; the list passed in is
        // changed in place.
        list.add(0, all);
        fragments.add(0, fragment);

        pagerAdapter = new TemplatePagerAdapter(getSupportFragmentManager(), fragments, list);
        viewPager.setAdapter(pagerAdapter);
        // A page limit equal to the page count keeps every page's fragment alive, so switching
        // tabs does not rebuild the grids.
        if (pagerAdapter.getCount() > 0) {
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        }
        // setupWithViewPager creates the tabs from getPageTitle, so the custom views below can
        // only be set after it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);
        // Hides the built-in indicator; each custom tab view carries its own indicator, which the
        // listener toggles.
        tabLayout.setSelectedTabIndicatorHeight(0);

        // Tab 0 starts selected, and createTabView pre-highlights it because the listener is not
        // attached yet.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createTabView(i));
        }

        // Selection colours the tab name and shows its indicator; unselection reverts both, and
        // reselection does nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView nameText = tab.getCustomView().findViewById(R.id.name);
                nameText.setTextColor(Color.parseColor("#5e6aff"));
                View indicatorView = tab.getCustomView().findViewById(R.id.indicator);
                indicatorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView nameText = tab.getCustomView().findViewById(R.id.name);
                nameText.setTextColor(Color.parseColor("#000000"));
                View indicatorView = tab.getCustomView().findViewById(R.id.indicator);
                indicatorView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent gate this branch; the returned photo is
        // checked for null below.
        if (requestCode == REQUEST_CODE && data != null) {
            Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
            Photo clipPhoto = AlbumPicker.getResultPhoto(data);
            if (clipPhoto != null) {
                // Forwards the mini code URL straight from the intent, together with the picked
                // photo as a Parcelable.
                Router.getInstance().build("poster_define_self").withString("minicodeurl", getIntent().getStringExtra("minicodeurl")).withParcelable("image", clipPhoto).navigation(this);
            }
        }
    }

    /**
     * Pages come from fragments, while titles and count come from categories. Both lists must
     * share length and order, or getItem and getPageTitle disagree.
     */
    public class TemplatePagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<TemplateCategoryInfo> categories;
        private ArrayList<Fragment> fragments;

        public TemplatePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<TemplateCategoryInfo> categories) {
            super(fm);
            this.fragments = fragments;
            this.categories = categories;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        /**
         * Builds the custom tab view for one category. Only position 0 starts in the selected
         * colour with a visible indicator, matching the tab that is selected first.
         */
        public View createTabView(int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.decoration_poster_tab_item, null);
            TextView nameText = view.findViewById(R.id.name);
            View indicatorView = view.findViewById(R.id.indicator);
            nameText.setText(categories.get(position).getTitle());
            if (position == 0) {
                nameText.setTextColor(Color.parseColor("#5e6aff"));
                indicatorView.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }
}
