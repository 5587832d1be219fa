/*
 * Lists a template's pages as swipeable tabs, one preview fragment per page, with the template's
 * name as the title. The template arrives as the serialized "info" extra. The pager adapter reads
 * pages from it lazily by position, and TabLayout takes each tab label from the adapter's page
 * titles.
 */
package com.quarinex.decoration.theme.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;

import route.Route;

/**
 * Preview of a whole template (the "info" extra): one tab per page, each page as the store would
 * see it (DecorationPreviewFragment, the store's copy when the template is the current one).
 */
@Route(path = "decoration_cms_preview")
public class DecorationPreviewActivity extends KidBaseActivity {
    public TitleBarLayout titleBarLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.decoration_activity_preview);
        titleBarLayout = findViewById(R.id.title_bar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        // Reads back the object passed through the Intent, so DecorationTemplatesInfo and its
        // pages must stay Serializable.
        DecorationTemplatesInfo template = (DecorationTemplatesInfo) getIntent().getSerializableExtra("info");
        // With no template or no pages there would be nothing to page through, so the screen
        // closes before any view is configured.
        if (template == null || template.getPages() == null || template.getPages().isEmpty()) {
            finish();
            return;
        }
        TitleBarHelper.setupTitleBar(titleBarLayout, this, template.getName());
        // The state adapter destroys off-screen fragments and keeps their saved state. With this
        // behaviour only the visible page's fragment is resumed.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The position is within 0..getCount()-1, so this lookup stays within the page
                // list.
                DecorationTemplatesInfo.TemplatePageInfo page = template.getPages().get(position);
                // the fragment shows the store's copy when this id is the stored current one
                return DecorationPreviewFragment.newInstanceWithCurrentId(template.getId(), page, null, false);
            }

            @Override
            public int getCount() {
                return template.getPages().size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return template.getPages().get(position).getName();
            }
        });
        // Called after setAdapter, so the tabs are built from the adapter's count and page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
