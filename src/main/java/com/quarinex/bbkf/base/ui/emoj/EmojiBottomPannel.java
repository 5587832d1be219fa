/*
 * A bottom emoji panel that inflates a pager, a row of page indicator points and a horizontal tab
 * list. setup must be called after construction. It wires tab picks to pageController.selectTab
 * and pager swipes to selectPage, then loads the configuration for a bizId. Each EmojiPage becomes
 * a PannelItemFragment that lays the page out as a grid and passes picks to the shared
 * EmojiItemDelegate. The controller is built only when the configuration has pages and tabs, and
 * it ties the pager, tab scroller, tab adapter and points together.
 */
package com.quarinex.bbkf.base.ui.emoj;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.base.ui.emoj.bean.EmojiConfig;
import com.quarinex.bbkf.base.ui.emoj.bean.EmojiPage;
import com.quarinex.bbkf.base.ui.emoj.bean.EmojiTabItem;

import app.ContextHolder;

import java.util.List;

public class EmojiBottomPannel extends LinearLayout {

    private ViewPager viewPager;
    private LinearLayout pointLayout;
    private RecyclerView tabRecyclerView;
    private EmojiTabScroller tabScroller;
    /**
     * Rebuilt on each load; the listeners set in setup reach it through this field.
     */
    private EmojiPageController pageController;
    private EmojiPagerAdapter pagerAdapter;
    private EmojiSelectListener selectListener;
    private EmojiItemDelegate itemDelegate;

    private Context context;
    public EmojiBottomPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(this.context);
    }

    /**
     * The delegate is stored first, so both getItem and the restored-fragment loop in
     * loadEmojiPages can hand it out.
     */
    public void setup(FragmentManager fm, EmojiItemDelegate emojiItemDelegate, String bizId) {

        itemDelegate = emojiItemDelegate;

        // A tab pick is reported by originName and turned into a page change by the controller.
        selectListener = new EmojiSelectListener() {
            @Override
            public void onEmojiSelected(String originName) {
                pageController.selectTab(originName);
            }
        };
        // This replaces any earlier page listener, so calling setup again leaves one listener in
        // place.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageController.selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        loadEmojiPages(fm,bizId);
    }

    /**
     * The panel is made visible and the points are cleared before the checks, so a missing config
     * or empty page or tab list leaves an empty panel.
     */
    private void loadEmojiPages(FragmentManager fm, String bizId) {
        setVisibility(VISIBLE);
        pointLayout.removeAllViews();

        EmojiConfig config = EmojiRepository.getEmojiConfig(bizId);
        if(config == null){
            return;
        }
        List<EmojiPage> pages = config.getEmojiPageList();
        List<EmojiTabItem> tabItems = config.getEmojTabItemList();
        if(pages == null || pages.size() == 0){
            return;
        }
        if(tabItems == null || tabItems.size() == 0){
            return;
        }

        EmojiTabAdapter tabItemAdapter = new EmojiTabAdapter(tabItems, selectListener);
        pageController = new EmojiPageController(viewPager, tabScroller, tabItemAdapter, pointLayout, pages);
        // Pages the pager restores after a recreation are not made by getItem, so they get the delegate here.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof PannelItemFragment) {
                ((PannelItemFragment) fragment).setmEmojiItemDelegate(itemDelegate);
            }
        }
        // The pager adapter is set after the controller exists, so page-change callbacks find it.
        pagerAdapter = new EmojiPagerAdapter(fm, pages);
        viewPager.setAdapter(pagerAdapter);
        tabRecyclerView.setAdapter(tabItemAdapter);
        // Page 0 is selected explicitly once both adapters are attached.
        pageController.selectPage(0);

    }

    /**
     * Views are looked up on this panel after addView, because the inflated tree is only reachable
     * once it is attached to the panel.
     */
    private void initView(Context context) {
        if(context == null){
            return;
        }
        View v = inflate(context, R.layout.bbkf_im_emoji_bottom_pannel, null);
        addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager = (ViewPager) findViewById(R.id.emojiViewPager);
        tabRecyclerView = (RecyclerView) findViewById(R.id.emojiTabRecylerVIew);
        pointLayout = (LinearLayout) findViewById(R.id.emojiPointLL);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(layoutManager);
        // The scroller shares the tab list's layout manager.
        tabScroller = new EmojiTabScroller(tabRecyclerView, layoutManager);

    }

    /**
     * Static, so the fragment manager can recreate it with no arguments. The page is kept in the
     * arguments bundle, but the delegate is only a field and is lost on recreation.
     */
    public static class PannelItemFragment extends Fragment{
        private EmojiItemDelegate itemDelegate;

        public void setmEmojiItemDelegate(EmojiItemDelegate emojiItemDelegate) {
            this.itemDelegate = emojiItemDelegate;
        }

        /**
         * Storing the page in the arguments keeps it across recreation; onViewCreated reads it
         * back under the same key.
         */
        public static PannelItemFragment newInstance(EmojiPage page){
            Bundle args = new Bundle();
            PannelItemFragment fragment = new PannelItemFragment();
            args.putSerializable("", page);
            fragment.setArguments(args);
            return fragment;
        }


        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getArguments();
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.bbkf_im_emoji_pannel_item, container, false);
            return v;
        }

        /**
         * The grid's column count comes from the page, and the delegate passed on is whatever was
         * set, which may be null.
         */
        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            Bundle bundle = getArguments();
            EmojiPage emojiPage = (EmojiPage) bundle.getSerializable("");
            RecyclerView gridRecyclerView = (RecyclerView) view.findViewById(R.id.emojiRecyclerView);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ContextHolder.getInstance().getContext(), emojiPage.getColums());
            gridRecyclerView.setLayoutManager(gridLayoutManager);
            EmojiGridAdapter gridAdapter = new EmojiGridAdapter(emojiPage, itemDelegate);
            gridRecyclerView.setAdapter(gridAdapter);

        }

    }


    /**
     * An inner class, so getItem reads the panel's current itemDelegate. Fragments for pages far
     * from the current one are destroyed and only their state is saved.
     */
    public class EmojiPagerAdapter extends FragmentStatePagerAdapter {
        List<EmojiPage> pages;
        public EmojiPagerAdapter(FragmentManager fm, List<EmojiPage> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = PannelItemFragment.newInstance(pages.get(position));
            ((PannelItemFragment) fragment).setmEmojiItemDelegate(itemDelegate);
            return fragment ;
        }

        @Override
        public int getCount() {
            // A null page list gives zero pages.
            return pages == null? 0 : pages.size();
        }
    }

    public interface EmojiSelectListener {
        void onEmojiSelected(String originName);
    }

    /**
     * Implemented by the host and passed to every page's grid adapter.
     */
    public interface EmojiItemDelegate {
        void onEmojiPicked(String originName, String transName);
        void onEmojiPickedDetail(String itemName, String originName, int drawResId, int drawSize);
    }


}
