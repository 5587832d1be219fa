/*
 * Shows a product's videos and images as swipeable full-size pages, with a two-tab strip for
 * jumping between the video part and the image part when the list holds both kinds. setData stores
 * the callbacks, rebuilds the tabs and hands the list to the pager adapter. The adapter turns each
 * item into a video fragment (type 1) or an image fragment (any other type) and records it by
 * position in the fragments map. Tab taps move the pager, and page changes reselect the matching
 * tab and notify the PageChangeListener. setWindowType decides whether the tab strip is shown, and
 * setVideoMode and setData reach a video fragment only through the map entry at position 0.
 */
package com.quarinex.kwmodelvideoandimage.view;

import android.content.Context;
import android.content.ContextWrapper;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;
import com.quarinex.kwmodelvideoandimage.fragment.AutoImageFragment;
import com.quarinex.kwmodelvideoandimage.fragment.HugeVideoFragment;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 大视频和图片容器
 */

public class HugeVideoAndImageView extends FrameLayout implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private B2CVideo.VideoPlaybackListener itemListener;
    private View.OnClickListener clickListener;
    private B2CVideo.VideoWindowModeListener videoModeListener;
    private B2CVideo.VideoWindowListener videoWindowListener;
    private PageChangeListener pageChangeListener;

    private AnimationImageActivity.VisibilityListener pageScrollListener;

    private int windowType = 1;
    private String[] tabTitles = new String[]{"视频", "图片"};

    /**
     * Keeps the tabs in step with swipes: page 0 selects tab 0 and any later page selects tab 1,
     * so with one video followed by three images, page 3 highlights the second tab. This sync runs
     * only when exactly two tabs exist, which setData arranges only for mixed lists.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(position);
            }

            if (tabLayout.getTabCount() == 2) {
                tabLayout.getTabAt(position > 0 ? 1 : 0).select();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public HugeVideoAndImageView(Context context) {
        this(context, null);
    }

    public HugeVideoAndImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    /**
     * Fragments created by the adapter, keyed by page position; getItem replaces an entry whenever
     * it rebuilds that page.
     */
    private Map<Integer, KidBaseFragment> fragments = new HashMap<>();
    private LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    private void init() {
        View view = inflater.inflate(R.layout.media_huge_video_and_image_view, this, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        addView(view);
        // Stays hidden until setWindowType(3) shows it.
        tabLayout.setVisibility(GONE);
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager fires onPageSelected, which selects a tab that is already
                // selected, so the two listeners do not keep triggering each other.
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        View topSpace = new View(getContext());
        topSpace.setBackgroundColor(0XFFFFFF00);
        topSpace.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The adapter and page listener are attached only when hosted by a FragmentActivity,
        // directly or through context wrappers. In any other context, setData and
        // setViewPagerItemPosition find no adapter.
        FragmentActivity activity = findFragmentActivity(getContext());
        if (activity != null) {
            MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(activity.getSupportFragmentManager(), null);
            viewPager.setAdapter(mediaPagerAdapter);
            viewPager.addOnPageChangeListener(pageListener);
        }

    }

    private static FragmentActivity findFragmentActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setData(List<ProductImageOrVideoModel> imageOrVideoList, B2CVideo.VideoPlaybackListener itemListener, View.OnClickListener clickListener, B2CVideo.VideoWindowModeListener videoModeListener) {
        // A null or empty list leaves the current pages, tabs and listeners unchanged.
        if (imageOrVideoList == null || imageOrVideoList.isEmpty()) {
            return;
        }
        // The adapter reads these fields when it builds fragments, so they must be set before
        // notifyDataSetChanged below; fragments built earlier keep the listeners they were created
        // with.
        this.itemListener = itemListener;
        this.clickListener = clickListener;
        this.videoModeListener = videoModeListener;

        Set<String> mediaSet = new HashSet<>();
        // Tabs are added only when both a type-1 and a type-0 item appear. For example, two videos
        // and no images give a set of size 1 and no tabs, and items of any other type add nothing
        // to the set.
        tabLayout.removeAllTabs();
        for (ProductImageOrVideoModel productImageOrVideoModel : imageOrVideoList) {

            if (productImageOrVideoModel.getType() == 1) {
                mediaSet.add("视频");
            } else if (productImageOrVideoModel.getType() == 0) {
                mediaSet.add("图片");
            }
        }
        if (mediaSet.size() == 2) {
            // Adds tabTitles[0] and then tabTitles[1], so the first tab is the one onPageSelected
            // pairs with page 0.
            for (int i = 0; i < mediaSet.size(); i++) {
                String title = tabTitles[i];
                tabLayout.addTab(tabLayout.newTab().setText(title));
            }
        }

        MediaPagerAdapter mediaPagerAdapter = (MediaPagerAdapter) viewPager.getAdapter();
        mediaPagerAdapter.setList(imageOrVideoList);
        // Because getItemPosition returns POSITION_NONE, this drops every existing page and
        // rebuilds the pages from the new list.
        mediaPagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        // Keeps every page on both sides of the current one created; a list of 5 stays fully
        // built, so the fragments entries are not torn down under the pager's default of one
        // neighbour per side.
        viewPager.setOffscreenPageLimit(imageOrVideoList.size());
        // Only position 0 is checked, so fullscreen is set only when the first page holds a video
        // fragment.
        if (fragments.get(0) instanceof HugeVideoFragment) {
            ((HugeVideoFragment) fragments.get(0)).setFullscreen(true);
        }
    }

    /**
     * Window types other than 1 and 3 leave the tab strip as it was.
     */
    private void updateTabVisibility() {
        if (windowType == 3) {
            tabLayout.setVisibility(VISIBLE);
        } else if (windowType == 1) {
            tabLayout.setVisibility(GONE);
        }
    }

    public void setWindowType(int windowType) {
        this.windowType = windowType;
        updateTabVisibility();
    }

    public int getWindowType() {
        return windowType;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setViewPagerItemPosition(int position) {
        // A position at or past the page count is ignored, including a position left over from a
        // longer list.
        if (viewPager != null && viewPager.getAdapter().getCount() > position) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Forwards only to the fragment at position 0, and only when that fragment is a video
     * fragment; before any fragment is built the call does nothing.
     */
    public void setVideoMode(int mode) {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        KidBaseFragment fragment = fragments.get(0);
        if (!(fragment instanceof HugeVideoFragment)) {
            return;
        }
        ((HugeVideoFragment) fragment).setVideoMode(mode);
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public interface PageChangeListener {
        void onPageChanged(int position);
    }

    public void setPageScrollListener(AnimationImageActivity.VisibilityListener pageScrollListener) {
        this.pageScrollListener = pageScrollListener;
    }

    public void setVideoWindowModeChange(B2CVideo.VideoWindowModeListener videoModeListener) {
        this.videoModeListener = videoModeListener;
    }

    public void setVideoWindowListener(B2CVideo.VideoWindowListener videoWindowListener) {
        this.videoWindowListener = videoWindowListener;
    }

    /**
     * FragmentStatePagerAdapter saves and destroys the state of off-screen fragments and calls
     * getItem again to build them when their pages return.
     */
    private class MediaPagerAdapter extends FragmentStatePagerAdapter {

        private List<ProductImageOrVideoModel> productList;

        public MediaPagerAdapter(FragmentManager fm, List<ProductImageOrVideoModel> list) {
            super(fm);
            productList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Fields of the enclosing view are read here at creation time, so the listener setters
            // affect only fragments built afterwards.
            ProductImageOrVideoModel productItem = productList.get(position);
            KidBaseFragment baseFragment;
            if (productItem.getType() == 1) {
                baseFragment = HugeVideoFragment.newInstance(productItem, itemListener, clickListener, videoModeListener, videoWindowListener);
            } else {
                baseFragment = AutoImageFragment.newInstance(productItem, pageScrollListener, clickListener);
            }
            fragments.put(position, baseFragment);
            return baseFragment;
        }

        @Override
        public int getCount() {
            // A null list, as init passes in, yields zero pages.
            return productList == null ? 0 : productList.size();
        }

        public void setList(List<ProductImageOrVideoModel> productList) {
            this.productList = productList;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            //返回POSITION_NONE，使notifyDataSetChanged时重建页面
            return POSITION_NONE;

        }
    }

}
