/*
 * Builds the bottom bar by hand. showBottomTabs turns each model into a text tab and an empty page
 * slot. selectTab creates a tab's fragment the first time it is chosen, hides the other pages and
 * recolours the tabs. tabs, pages and the bar's children stay index-aligned, and selected holds
 * the index on show, or -1 before any. On create the cached tabs show at once, then the presenter
 * is asked for the config, the role, the params and the H5 check; its answers come back through
 * the MainContract.View methods.
 */
package com.quarinex.main.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.main.MainViewModel;
import com.quarinex.hhc.kit.KWebConfigCheck;
import com.quarinex.main.R;
import com.quarinex.main.main.fragment.MainTabPlaceholderFragment;
import com.quarinex.main.main.model.MainPopScreenTask;
import com.quarinex.main.main.presenter.MainContract;
import com.quarinex.main.main.presenter.MainPresenter;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;

import java.util.ArrayList;
import java.util.List;

import route.Route;

/**
 * The main screen: a bottom bar of the tabs the tab config gives (the cached ones first, the
 * built-in ones when the call fails), each tab's page the fragment its link routes to (a plain
 * page for a link no screen serves yet); the pop-up task of a tab when it is selected; the user's
 * role and department, the system params and the H5 module cache's check started on start.
 */
@Route(path = "main")
public class MainActivity extends BSBaseActivity<MainContract.View, MainPresenter> implements MainContract.View {

    private LinearLayout bottomBar;
    private final List<BottomBarModel> tabs = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();
    private int selected = -1;
    private String belongingDept;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomBar = findViewById(R.id.main_bottom_bar);
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment page : getSupportFragmentManager().getFragments()) {
                // Fragments the system restored into the tab container are not in pages, which
                // starts empty. They are removed here, or they would sit under the pages that
                // selectTab adds.
                if (page != null && page.getId() == R.id.main_tab_content) {
                    restored.remove(page);
                }
            }
            restored.commitNowAllowingStateLoss();
        }
        List<BottomBarModel> cached = mPresenter.getCacheTabs();
        if (cached != null && !cached.isEmpty()) {
            // The cached tabs give an immediate bar. A later showBottomTabs call rebuilds it and
            // keeps the selected link.
            showBottomTabs(cached);
        }
        mPresenter.getConfig();
        mPresenter.loadLoginUserRole();
        // Each refresh signal from the shared MainViewModel reloads the role and department.
        new ViewModelProvider(this).get(MainViewModel.class).getRefreshBelongStoreLiveData().observe(this, refresh -> mPresenter.loadLoginUserRole());
        mPresenter.loadSyParams();
        KWebConfigCheck.getInstance().startCheck(getApplicationContext(), true); // the H5 module cache
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see this intent rather than the one that started
        // the screen.
        setIntent(intent);
        if (intent.getBooleanExtra("isHome", false) && !tabs.isEmpty()) {
            // isHome jumps to the first tab, but only once tabs exist.
            selectTab(0);
        }
        if (intent.getBooleanExtra("refreshWXAppId", false)) {
            mPresenter.loadMiniPrograms();
        }
    }

    @Override
    public void showBottomTabs(List<BottomBarModel> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        // Read before the lists are cleared, so the rebuilt bar can reselect the same link.
        String selectedLink = selected >= 0 && selected < tabs.size() ? tabs.get(selected).getLink() : null;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction remove = fm.beginTransaction();
        for (Fragment page : pages) {
            if (page != null) {
                remove.remove(page);
            }
        }
        // All old pages are removed and committed at once, before pages is cleared, so no fragment
        // stays in the container without a slot.
        remove.commitNowAllowingStateLoss();
        tabs.clear();
        pages.clear();
        bottomBar.removeAllViews();
        selected = -1;
        int select = 0;
        for (int i = 0; i < models.size(); i++) {
            final BottomBarModel model = models.get(i);
            tabs.add(model);
            // A null slot means the page is created the first time the tab is selected.
            pages.add(null);
            TextView tab = new TextView(this);
            tab.setGravity(Gravity.CENTER);
            tab.setText(model.getContentText());
            tab.setTag(model.getLink());
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            bottomBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // The tab whose link matches the old one is reselected. With duplicate links the last
            // match wins, and with no match tab 0 is chosen. Example: with the old link order in
            // [home, order, mine] and new tabs [home, msg, order], select becomes 2.
            if (TextUtils.equals(model.getLink(), selectedLink)) {
                select = i;
            }
        }
        selectTab(select);
    }

    void selectTab(int index) {
        // An out-of-range index does nothing; on an empty bar that is every index.
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            if (page != null) {
                ft.hide(page);
            }
        }
        Fragment page = pages.get(index);
        if (page == null) {
            page = pageOf(tabs.get(index));
            pages.set(index, page);
            // The link doubles as the fragment tag.
            ft.add(R.id.main_tab_content, page, tabs.get(index).getLink());
        } else {
            ft.show(page);
        }
        // Committed now so the page is in place before selected and the colours change.
        ft.commitNowAllowingStateLoss();
        selected = index;
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            // Children and tabs were added together, so index i names the same tab in both.
            BottomBarModel model = tabs.get(i);
            ((TextView) bottomBar.getChildAt(i)).setTextColor(
                    colorOf(i == index ? model.getSelectedColor() : model.getTextColor()));
        }
        BottomBarModel tab = tabs.get(index);
        mPresenter.onPageSelected(tab.getContentText());
        if (!TextUtils.isEmpty(tab.getLink())) {
            // Pop-up tasks are asked for by link on every selection of a tab that has a link.
            mPresenter.loadPopTasks(tab.getLink());
        }
    }

    /** The fragment the tab's link routes to; a plain page when no fragment screen serves it. */
    private Fragment pageOf(BottomBarModel tab) {
        if (!TextUtils.isEmpty(tab.getLink())) {
            Postcard postcard = Router.getInstance().build(tab.getLink())
                    .withString("key_appTabCodes", tab.getAppTabCodes()).skip();
            // Only a route whose destination is a Fragment class is navigated. Any other
            // destination, or none, falls through to the placeholder page.
            if (postcard.getDestination() != null
                    && Fragment.class.isAssignableFrom(postcard.getDestination())) {
                Object page = postcard.navigation(this);
                if (page instanceof Fragment) {
                    return (Fragment) page;
                }
            }
        }
        return MainTabPlaceholderFragment.newInstance(tab.getContentText());
    }

    private static int colorOf(String hex) {
        try {
            // Colours are accepted with or without a leading #, and a null or unparsable value
            // falls back to dark gray. Example: FF5000 becomes #FF5000.
            return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (RuntimeException e) {
            return Color.DKGRAY;
        }
    }

    /** The tabs currently in the bottom bar. */
    public List<BottomBarModel> getTabs() {
        // Returns a copy, so callers cannot change the bar's own list.
        return new ArrayList<>(tabs);
    }

    @Override
    public List<BottomBarModel> getDefaultNav() {
        return mPresenter.getDefaultSevenStarNav();
    }

    @Override
    public void showBelongingDept(String belongingDept) {
        this.belongingDept = belongingDept;
        // Shared through MainViewModel so other observers receive the department. setValue must
        // run on the main thread.
        new ViewModelProvider(this).get(MainViewModel.class).getBelongStoreLiveData().setValue(belongingDept);
    }

    public String getBelongingDept() {
        return belongingDept;
    }

    @Override
    public void showPopScreenTask(final MainPopScreenTask task) {
        // No dialog is built for a screen that is closing.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(task.name)
                .setNegativeButton(android.R.string.cancel, null);
        // Without a link the dialog only has its cancel button.
        if (!TextUtils.isEmpty(task.link)) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) ->
                    Router.getInstance().build(task.link).navigation(MainActivity.this));
        }
        builder.show();
    }

    @Override
    public void onMiniProgramSelected() {
        // the chosen mini program is stored in the login by the dialog; pages read it when they share
    }
}
