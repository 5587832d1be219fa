/*
 * Builds the emoji panel: a pager of emoji pages, a horizontal tab list with its indicator, and a
 * row of page dots. initView inflates the layout at construction. setup must then be given a
 * FragmentManager, a delegate for picked emojis and the JSON config. bindEmojiData parses the
 * config and creates an EmojiPanelController that keeps the pager, tabs and dots in step. Tab
 * clicks and page swipes both route through the controller, and each page is a PannelItemFragment
 * that lays its emojis in a grid and forwards picks to the delegate.
 */
package com.quarinex.kidim.base.ui.emoj;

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

import com.quarinex.kidim.R;
import com.quarinex.kidim.base.ui.emoj.bean.EmojiConfig;
import com.quarinex.kidim.base.ui.emoj.bean.EmojiPage;
import com.quarinex.kidim.base.ui.emoj.bean.EmojiTabItem;

import java.util.List;

import imsdk.AppContextHolder;

/**
 * 表情底部布局
 */

public class EmojiBottomPannel extends LinearLayout {

    private ViewPager viewPager;
    private RecyclerView tabRecycler;
    private EmojiTabIndicator tabIndicator;
    private LinearLayout pointContainer;
    private EmojiClickListener tabListener;
    private EmojiItemDelegate itemDelegate;
    private EmojiPagerAdapter pagerAdapter;
    private EmojiPanelController panelController;
    private Context context;

    public EmojiBottomPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Both listeners set here forward to panelController, which bindEmojiData creates from the
     * parsed config.
     */
    public void setup(FragmentManager fragmentManager, EmojiItemDelegate itemDelegate, String json) {
        this.itemDelegate = itemDelegate;
        tabListener = new EmojiClickListener() {
            @Override
            public void onEmojiClick(String emojiGroup) {
                panelController.selectEmoji(emojiGroup);
            }
        };

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                panelController.selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        bindEmojiData(fragmentManager, json);
    }

    private void bindEmojiData(FragmentManager fragmentManager, String json) {
        // The panel is made visible and its dots cleared before parsing, so a rebind starts fresh.
        // If the config is null, or has no pages or no tabs, no adapters are set and the panel
        // stays visible but empty.
        setVisibility(VISIBLE);
        pointContainer.removeAllViews();
        EmojiConfig config = EmojiConfigLoader.load(json);
        if (config == null) {
            return;
        }
        List<EmojiPage> pages = config.getEmojiPageList();
        List<EmojiTabItem> tabItems = config.getEmojTabItemList();

        if (pages == null || pages.size() == 0 || tabItems == null || tabItems.size() == 0) {
            return;
        }

        EmojiTabAdapter tabAdapter = new EmojiTabAdapter(tabItems, tabListener);

        // The controller is given the pager, indicator, tab adapter, dot container and pages, and
        // from then on owns page selection.
        panelController = new EmojiPanelController(viewPager, tabIndicator, tabAdapter, pointContainer, pages);

        // Pages the pager restores after a recreation are not made by getItem, so they get the delegate here.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof PannelItemFragment) {
                ((PannelItemFragment) fragment).setmEmojiItemDelegate(itemDelegate);
            }
        }
        // A new adapter is built on every bind.
        pagerAdapter = new EmojiPagerAdapter(fragmentManager, pages);
        viewPager.setAdapter(pagerAdapter);

        tabRecycler.setAdapter(tabAdapter);
        // The panel always opens on the first page.
        panelController.selectPage(0);
    }

    private void initView(Context context) {
        if (context == null) {
            return;
        }
        // Inflated with no parent, then added with match_parent size so it fills the panel.
        View contentView = inflate(context, R.layout.im_emoji_bottom_pannel, null);
        addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        viewPager = (ViewPager) findViewById(R.id.emojiViewPager);
        tabRecycler = (RecyclerView) findViewById(R.id.emojiTabRecylerVIew);
        pointContainer = (LinearLayout) findViewById(R.id.emojiPointLL);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tabRecycler.setLayoutManager(layoutManager);

        // The indicator shares the tab list's layout manager.
        tabIndicator = new EmojiTabIndicator(tabRecycler, layoutManager);

    }

    /**
     * Non-static, so getItem reads the panel's current itemDelegate each time it builds a page.
     */
    public class EmojiPagerAdapter extends FragmentStatePagerAdapter {
        List<EmojiPage> pages;

        public EmojiPagerAdapter(FragmentManager fm, List<EmojiPage> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            // The state pager adapter can destroy pages and build them again later; each page
            // built here gets the delegate.
            PannelItemFragment fragment = PannelItemFragment.newInstance(pages.get(position));
            fragment.setmEmojiItemDelegate(itemDelegate);
            return fragment;
        }

        @Override
        public int getCount() {
            // A null page list counts as zero pages.
            return pages == null ? 0 : pages.size();
        }
    }

    /**
     * Static, so the system can recreate it. The delegate is not kept in the arguments and lives
     * only in memory, so recreated fragments need it set again, as bindEmojiData does.
     */
    public static class PannelItemFragment extends Fragment {
        private EmojiItemDelegate emojiItemDelegate;


        public void setmEmojiItemDelegate(EmojiItemDelegate mEmojiItemDelegate) {
            this.emojiItemDelegate = mEmojiItemDelegate;
        }

        public static PannelItemFragment newInstance(EmojiPage emojiPage) {
            Bundle args = new Bundle();
            PannelItemFragment fragment = new PannelItemFragment();
            // The page travels as a Serializable in the arguments Bundle and is read back under
            // the same key in onViewCreated.
            args.putSerializable("", emojiPage);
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
            return inflater.inflate(R.layout.im_emoji_pannel_item, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            EmojiPage emojiPage = (EmojiPage) getArguments().getSerializable("");
            RecyclerView emojiRecyclerView = (RecyclerView) view.findViewById(R.id.emojiRecyclerView);
            // The grid's column count comes from the page itself, and the layout manager uses the
            // application context.
            emojiRecyclerView.setLayoutManager(new GridLayoutManager(AppContextHolder.getInstance().getContext(), emojiPage.getColums()));
            emojiRecyclerView.setAdapter(new EmojiGridAdapter(emojiPage, emojiItemDelegate));
        }
    }

    public interface EmojiClickListener {
        void onEmojiClick(String emojiType);
    }

    public interface EmojiItemDelegate {
        void onEmojiSelected(String type, String name);

        /** Screens without @-mentions (mass send) insert nothing at a position. */
        default void onEmojiSelectedAt(String type, String name, int atIndex, int length) {
        }
    }

}
